/*
 * Binds the weight picker and unit label of a WeightPreference from its dialog view on top of the
 * parent class's bindings, and clears them on unbind.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.internal.Utils;

public class WeightPreference_ViewBinding extends NumberAndUnitPreference_ViewBinding {
  private WeightPreference target;

  @UiThread
  public WeightPreference_ViewBinding(WeightPreference target, View source) {
    super(target, source);

    this.target = target;

    // Both ids are required; the quoted field name appears in the error if a view is missing.
    target.weightNumberPicker = Utils.findRequiredViewAsType(source, R.id.preference_one_picker_value_picker, "field 'weightNumberPicker'", NumberPicker.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.preference_one_picker_unit_textview, "field 'unitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WeightPreference target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightNumberPicker = null;
    target.unitTextView = null;

    // This class's fields are cleared before the parent's bindings.
    super.unbind();
  }
}
