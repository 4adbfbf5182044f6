/*
 * Connects the three fields of the cadence layout to their child views by resource id. unbind
 * clears all three, and a second unbind throws.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TransmissionControlLayout_ViewBinding implements Unbinder {
  private TransmissionControlLayout target;

  @UiThread
  public TransmissionControlLayout_ViewBinding(TransmissionControlLayout target) {
    // The layout itself is the root in which the children are searched.
    this(target, target);
  }

  @UiThread
  public TransmissionControlLayout_ViewBinding(TransmissionControlLayout target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or has a different view
    // type.
    target.minusButton = Utils.findRequiredViewAsType(source, R.id.img_cadence_minus, "field 'minusButton'", ImageView.class);
    target.plusButton = Utils.findRequiredViewAsType(source, R.id.img_cadence_plus, "field 'plusButton'", ImageView.class);
    target.unitLayout = Utils.findRequiredViewAsType(source, R.id.cadence_unit, "field 'unitLayout'", UnitLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransmissionControlLayout target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minusButton = null;
    target.plusButton = null;
    target.unitLayout = null;
  }
}
