/*
 * Attaches SetupPinCodeFragment's views to its fields after the parent binding has bound its own,
 * and clears them on unbind before the parent does. Every lookup is required and typed, so a
 * missing view or one of the wrong class fails here rather than later in the fragment.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.internal.Utils;

public class SetupPinCodeFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding {
  private SetupPinCodeFragment target;

  @UiThread
  public SetupPinCodeFragment_ViewBinding(SetupPinCodeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.containerPin = Utils.findRequiredView(source, R.id.setup_pin_code_container, "field 'containerPin'");
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.setup_pin_code_info, "field 'textViewInfo'", TextView.class);
    target.imageViewThumbController = Utils.findRequiredViewAsType(source, R.id.setup_pin_code_thumb_controller_icon, "field 'imageViewThumbController'", ImageView.class);
    // The array runs from the first to the fourth digit view, so index 0 is the slot the pin entry
    // fills first.
    target.imageViewDigits = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.setup_pin_code_digit_first, "field 'imageViewDigits'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.setup_pin_code_digit_second, "field 'imageViewDigits'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.setup_pin_code_digit_third, "field 'imageViewDigits'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.setup_pin_code_digit_fourth, "field 'imageViewDigits'", ImageView.class));
  }

  @Override
  public void unbind() {
    SetupPinCodeFragment target = this.target;
    // A second unbind fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerPin = null;
    target.textViewInfo = null;
    target.imageViewThumbController = null;
    target.imageViewDigits = null;

    super.unbind();
  }
}
