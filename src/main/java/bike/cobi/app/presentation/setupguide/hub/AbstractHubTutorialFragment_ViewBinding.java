/*
 * Connects the tutorial fragment's view fields to views found by ID in the inflated layout, and
 * clears them again on unbind. The constructor fills each field after the base binding has run.
 * Unbind nulls the fields and then lets the base class clear its own.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class AbstractHubTutorialFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AbstractHubTutorialFragment target;

  @UiThread
  public AbstractHubTutorialFragment_ViewBinding(AbstractHubTutorialFragment target, View source) {
    super(target, source);

    this.target = target;

    // A plain lookup leaves the field null when the layout lacks that ID, and the fragment's null
    // checks handle that case.
    target.viewHub = source.findViewById(R.id.setup_guide_hub);
    target.viewHubShadow = source.findViewById(R.id.setup_guide_hub_shadow);
    target.viewHubButton = source.findViewById(R.id.setup_guide_hub_button);
    target.viewHubContainer = source.findViewById(R.id.setup_guide_hub_container);
    // Typed fields use findOptionalViewAsType, which also allows a missing view but checks that a
    // found view has the expected type, naming the field in the error.
    target.textViewTutorialInfo = Utils.findOptionalViewAsType(source, R.id.setup_guide_tutorial_info, "field 'textViewTutorialInfo'", TextView.class);
    target.viewTimer = source.findViewById(R.id.setup_guide_tutorial_timer);
    target.textViewTimerValueSeconds = Utils.findOptionalViewAsType(source, R.id.tutorial_timer_value_seconds, "field 'textViewTimerValueSeconds'", TextView.class);
    target.viewHandPointingHub = Utils.findOptionalViewAsType(source, R.id.setup_guide_tutorial_hand_pointing_hub, "field 'viewHandPointingHub'", ImageView.class);
    target.viewHandHoldingPhone = source.findViewById(R.id.setup_guide_tutorial_hand_with_phone);
  }

  @Override
  public void unbind() {
    AbstractHubTutorialFragment target = this.target;
    // A second unbind fails with this exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHub = null;
    target.viewHubShadow = null;
    target.viewHubButton = null;
    target.viewHubContainer = null;
    target.textViewTutorialInfo = null;
    target.viewTimer = null;
    target.textViewTimerValueSeconds = null;
    target.viewHandPointingHub = null;
    target.viewHandHoldingPhone = null;

    // Base fields are released only after this class has cleared its own.
    super.unbind();
  }
}
