/*
 * Binds the four views of the two-picker dialog into HeightPreference after the parent binding has
 * filled the number and unit views, and clears them on unbind. Each lookup is required, so a
 * layout missing any of these ids fails at bind time instead of leaving a field null.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.internal.Utils;

public class HeightPreference_ViewBinding extends NumberAndUnitPreference_ViewBinding {
  private HeightPreference target;

  @UiThread
  public HeightPreference_ViewBinding(HeightPreference target, View source) {
    super(target, source);
    this.target = target;

    target.tv_bigunitdesc = Utils.findRequiredViewAsType(source, R.id.preference_two_picker_first_desc, "field 'tv_bigunitdesc'", TextView.class);
    target.tv_smallunitdesc = Utils.findRequiredViewAsType(source, R.id.preference_two_picker_second_desc, "field 'tv_smallunitdesc'", TextView.class);
    target.bigUnitNumberPicker = Utils.findRequiredViewAsType(source, R.id.preference_two_picker_first_picker_value, "field 'bigUnitNumberPicker'", NumberPicker.class);
    target.smallUnitNumberPicker = Utils.findRequiredViewAsType(source, R.id.preference_two_picker_second_picker_value, "field 'smallUnitNumberPicker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    HeightPreference target = this.target;
    // A second unbind throws because target is cleared on the first call. The subclass fields are
    // nulled before the parent's unbind clears the inherited ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bigunitdesc = null;
    target.tv_smallunitdesc = null;
    target.bigUnitNumberPicker = null;
    target.smallUnitNumberPicker = null;

    super.unbind();
  }
}
