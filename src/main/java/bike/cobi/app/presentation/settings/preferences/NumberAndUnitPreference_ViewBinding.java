/*
 * Binds the optional unit and number text views into NumberAndUnitPreference and clears them on
 * unbind. The optional lookups leave a field null when the layout lacks its id, which matches the
 * @Nullable fields.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NumberAndUnitPreference_ViewBinding implements Unbinder {
  private NumberAndUnitPreference target;

  @UiThread
  public NumberAndUnitPreference_ViewBinding(NumberAndUnitPreference target, View source) {
    this.target = target;

    target.tv_unit = Utils.findOptionalViewAsType(source, R.id.text, "field 'tv_unit'", TextView.class);
    target.tv_number = Utils.findOptionalViewAsType(source, R.id.number, "field 'tv_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberAndUnitPreference target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unit = null;
    target.tv_number = null;
  }
}
