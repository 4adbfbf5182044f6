/*
 * Binds the views of a hub firmware-update screen into fields of the fragment and routes three
 * clickable views to its click methods. Each clickable view is both cast into a fragment field and
 * kept in a private field here. That lets unbind detach the listeners after it has nulled the
 * fragment's fields. Lookups throw when an id is missing, and casts throw when a view has another
 * class. unbind must be called at most once, because it nulls target and a second call fails its
 * guard.
 */
package bike.cobi.app.presentation.setupguide.hub;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.DashedProgressBar;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HubUpdateFragment_ViewBinding extends AbstractHubTutorialFragment_ViewBinding {
  /**
   * A null value marks the bindings as already cleared.
   */
  private HubUpdateFragment target;

  /**
   * These three fields exist only to detach the click listeners in unbind.
   */
  private View doesntWorkView;
  private View tryAgainView;
  private View nextView;

  @UiThread
  public HubUpdateFragment_ViewBinding(final HubUpdateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup with a class check, so a layout that uses another
    // widget type for this id fails at bind time.
    target.dottedIndicatorView = Utils.findRequiredViewAsType(source, R.id.hub_update_animated_dots, "field 'dottedIndicatorView'", DottedIndicatorView.class);
    target.viewCloudContainer = Utils.findRequiredView(source, R.id.hub_update_cloud_container, "field 'viewCloudContainer'");
    target.imageViewStatusIcon = Utils.findRequiredViewAsType(source, R.id.hub_update_status_icon, "field 'imageViewStatusIcon'", ImageView.class);
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.hub_update_status_text, "field 'textViewStatus'", TextView.class);
    target.textViewRemainingTime = Utils.findRequiredViewAsType(source, R.id.hub_update_remaining_time, "field 'textViewRemainingTime'", TextView.class);
    target.textViewError = Utils.findRequiredViewAsType(source, R.id.hub_update_error_message, "field 'textViewError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hub_update_doesnt_work, "field 'textViewDoesntWork' and method 'onClickDoesntWork'");
    // castView reuses the view that was already found and only checks its class, so the same
    // object both receives the listener and fills the field.
    target.textViewDoesntWork = Utils.castView(view, R.id.hub_update_doesnt_work, "field 'textViewDoesntWork'", TextView.class);
    doesntWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickDoesntWork();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.hub_update_progress_bar, "field 'progressBar'", DashedProgressBar.class);
    view = Utils.findRequiredView(source, R.id.hub_update_try_again, "field 'buttonTryAgain' and method 'onClickTryAgain'");
    // Both buttons are typed as Button, so a layout using another view class for either id throws
    // during the constructor.
    target.buttonTryAgain = Utils.castView(view, R.id.hub_update_try_again, "field 'buttonTryAgain'", Button.class);
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTryAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub_update_next, "field 'buttonNext' and method 'onClickNext'");
    target.buttonNext = Utils.castView(view, R.id.hub_update_next, "field 'buttonNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    HubUpdateFragment target = this.target;
    // Without this guard, a second unbind would call setOnClickListener on the nulled views and
    // fail less clearly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dottedIndicatorView = null;
    target.viewCloudContainer = null;
    target.imageViewStatusIcon = null;
    target.textViewStatus = null;
    target.textViewRemainingTime = null;
    target.textViewError = null;
    target.textViewDoesntWork = null;
    target.progressBar = null;
    target.buttonTryAgain = null;
    target.buttonNext = null;

    // Clearing the listeners removes the anonymous classes' references to the fragment.
    doesntWorkView.setOnClickListener(null);
    doesntWorkView = null;
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    // The superclass unbind runs after this class has cleared its own bindings.
    super.unbind();
  }
}
