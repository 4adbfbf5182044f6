/*
 * Binds the views of a check-for-update screen from the inflated source view into fields of the
 * fragment, and sends taps on the next button to its onNextOrTryAgainClicked. The constructor runs
 * the superclass binding before its own lookups. unbind reverses the work: it clears each field,
 * detaches the click listener and then calls the superclass unbind last. Because unbind also nulls
 * the stored target, a second call throws instead of repeating the work.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;
import bike.cobi.app.presentation.widgets.view.CobiLoader;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CheckForUpdateFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, and that null is what its guard uses to detect a
   * repeated call.
   */
  private CheckForUpdateFragment target;

  /**
   * The button view is kept here as well because unbind nulls the fragment's buttonNext field
   * before the listener is removed.
   */
  private View buttonNextView;

  @UiThread
  public CheckForUpdateFragment_ViewBinding(final CheckForUpdateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageViewBattery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'imageViewBattery'", ImageView.class);
    target.textViewBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'textViewBattery'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.check_update_info_text, "field 'textViewInfo'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.check_update_title, "field 'textViewTitle'", TextView.class);
    // The description string only appears in the exception that the lookup throws when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.check_update_button_next, "field 'buttonNext' and method 'onNextOrTryAgainClicked'");
    target.buttonNext = Utils.castView(view, R.id.check_update_button_next, "field 'buttonNext'", RoundedCobiButton.class);
    buttonNextView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so one tap
    // triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNextOrTryAgainClicked();
      }
    });
    target.hubImageView = Utils.findRequiredViewAsType(source, R.id.center_hub, "field 'hubImageView'", ImageView.class);
    target.stateView = Utils.findRequiredView(source, R.id.layout_hubstate, "field 'stateView'");
    target.cobiLoader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'cobiLoader'", CobiLoader.class);
  }

  @Override
  public void unbind() {
    CheckForUpdateFragment target = this.target;
    // Failing fast here keeps a second unbind from dereferencing the already-nulled button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBattery = null;
    target.textViewBattery = null;
    target.textViewInfo = null;
    target.textViewTitle = null;
    target.buttonNext = null;
    target.hubImageView = null;
    target.stateView = null;
    target.cobiLoader = null;

    // Removing the listener drops the anonymous class, which holds a reference to the fragment.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;

    super.unbind();
  }
}
