/*
 * Wires the four views of the two-picker layout into a CadenceRangePreference's fields by id, and
 * clears them on unbind. Construction fails inside findRequiredViewAsType if any id is missing or
 * has the wrong type. unbind nulls target, so that it works only once.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CadenceRangePreference_ViewBinding implements Unbinder {
  private CadenceRangePreference target;

  @UiThread
  public CadenceRangePreference_ViewBinding(CadenceRangePreference target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when this view is absent.
    target.firstDescTextView = Utils.findRequiredViewAsType(source, R.id.preference_two_picker_first_desc, "field 'firstDescTextView'", TextView.class);
    target.secondDescTextView = Utils.findRequiredViewAsType(source, R.id.preference_two_picker_second_desc, "field 'secondDescTextView'", TextView.class);
    target.firstPicker =  Utils.findRequiredViewAsType(source, R.id.preference_two_picker_first_picker_value, "field 'firstPicker'", NumberPicker.class);
    target.secondPicker =  Utils.findRequiredViewAsType(source, R.id.preference_two_picker_second_picker_value, "field 'secondPicker'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CadenceRangePreference target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstDescTextView = null;
    target.secondDescTextView = null;
    target.firstPicker = null;
    target.secondPicker = null;
  }
}
