/*
 * ButterKnife binding that looks up the fragment's five status-bar views by id in the inflated
 * layout and assigns them to its fields; unbind clears them again. The constructor needs the
 * inflated source view. unbind may run only once per binding, and it hands off to the base class
 * binding after clearing its own fields.
 */
package bike.cobi.app.presentation.dashboard;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class StatusbarFragment_ViewBinding extends BaseFragment_ViewBinding {
  private StatusbarFragment target;

  @UiThread
  public StatusbarFragment_ViewBinding(StatusbarFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.imageViewError = Utils.findRequiredViewAsType(source, R.id.status_bar_error, "field 'imageViewError'", ImageView.class);
    target.imageViewStatusBattery = Utils.findRequiredViewAsType(source, R.id.status_bar_battery, "field 'imageViewStatusBattery'", ImageView.class);
    target.textViewBattery = Utils.findRequiredViewAsType(source, R.id.status_bar_battery_text, "field 'textViewBattery'", TextView.class);
    target.imageViewRearLight = Utils.findRequiredViewAsType(source, R.id.status_bar_rear_light, "field 'imageViewRearLight'", ImageView.class);
    target.imageViewFrontLight = Utils.findRequiredViewAsType(source, R.id.status_bar_front_light, "field 'imageViewFrontLight'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatusbarFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewError = null;
    target.imageViewStatusBattery = null;
    target.textViewBattery = null;
    target.imageViewRearLight = null;
    target.imageViewFrontLight = null;

    // The base class's bindings are released after this class's own fields are cleared.
    super.unbind();
  }
}
