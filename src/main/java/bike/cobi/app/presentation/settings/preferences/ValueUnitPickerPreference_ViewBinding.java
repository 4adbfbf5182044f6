/*
 * Binds the picker and unit label of a ValueUnitPickerPreference from its dialog view after the
 * parent class's bindings, and clears them again on unbind.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.internal.Utils;

public class ValueUnitPickerPreference_ViewBinding extends NumberAndUnitPreference_ViewBinding {
  private ValueUnitPickerPreference target;

  @UiThread
  public ValueUnitPickerPreference_ViewBinding(ValueUnitPickerPreference target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required; a layout lacking either id makes the lookup fail, naming the quoted
    // field.
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.preference_one_picker_value_picker, "field 'numberPicker'", NumberPicker.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.preference_one_picker_unit_textview, "field 'unitTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ValueUnitPickerPreference target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;
    target.unitTextView = null;

    // This class's fields are cleared before the parent's bindings.
    super.unbind();
  }
}
