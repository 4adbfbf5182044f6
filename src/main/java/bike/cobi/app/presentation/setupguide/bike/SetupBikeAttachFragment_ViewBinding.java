/*
 * Looks up the attach fragment's four views by id in the source view and assigns them to its
 * fields, after the superclass binding has run. unbind nulls this binding's own reference and the
 * four fields, then lets the superclass clear its part.
 */
package bike.cobi.app.presentation.setupguide.bike;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment_ViewBinding;

import butterknife.internal.Utils;

public class SetupBikeAttachFragment_ViewBinding extends AbstractSetupGuideFragment_ViewBinding {
  private SetupBikeAttachFragment target;

  @UiThread
  public SetupBikeAttachFragment_ViewBinding(SetupBikeAttachFragment target, View source) {
    super(target, source);

    this.target = target;

    target.textViewTitle = Utils.findRequiredView(source, R.id.setup_bike_attach_title, "field 'textViewTitle'");
    target.viewDottedLine = Utils.findRequiredView(source, R.id.setup_bike_attach_dotted_line, "field 'viewDottedLine'");
    target.viewPhone = Utils.findRequiredView(source, R.id.setup_bike_attach_phone_landscape, "field 'viewPhone'");
    target.viewPhoneAttached = Utils.findRequiredView(source, R.id.setup_bike_attach_phone_attached, "field 'viewPhoneAttached'");
  }

  @Override
  public void unbind() {
    SetupBikeAttachFragment target = this.target;
    // The target reference is cleared next, so a second unbind on the same binding throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.viewDottedLine = null;
    target.viewPhone = null;
    target.viewPhoneAttached = null;

    // The superclass is unbound last, after this class's fields are already null.
    super.unbind();
  }
}
