/*
 * Butter Knife view binding for TransmissionCalibrationActivity. The constructor looks up five
 * views by id in the given root and assigns them to the activity's fields, and unbind clears those
 * fields again. The one-argument constructor searches the window's decor view, so the layout must
 * already be set.
 */
package bike.cobi.app.presentation.settings.screens.automatictransmission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.RoundedCobiButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransmissionCalibrationActivity_ViewBinding implements Unbinder {
  private TransmissionCalibrationActivity target;

  @UiThread
  public TransmissionCalibrationActivity_ViewBinding(TransmissionCalibrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransmissionCalibrationActivity_ViewBinding(TransmissionCalibrationActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing, and the typed lookups
    // also check the view's class.
    target.background = Utils.findRequiredView(source, R.id.background, "field 'background'");
    target.explanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'explanation'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_graphic, "field 'icon'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'button'", RoundedCobiButton.class);
    target.manufacturerLogo = Utils.findRequiredViewAsType(source, R.id.iv_manufacturer_logo, "field 'manufacturerLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmissionCalibrationActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.explanation = null;
    target.icon = null;
    target.button = null;
    target.manufacturerLogo = null;
  }
}
