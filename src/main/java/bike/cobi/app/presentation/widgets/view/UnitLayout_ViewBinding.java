/*
 * Connects UnitLayout's six view fields to the child views with matching ids, and disconnects them
 * again on unbind. ButterKnife.bind finds this class by its name.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UnitLayout_ViewBinding implements Unbinder {
  private UnitLayout target;

  @UiThread
  public UnitLayout_ViewBinding(UnitLayout target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public UnitLayout_ViewBinding(UnitLayout target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.textViewBigFirst = Utils.findRequiredViewAsType(source, R.id.unit_big_first, "field 'textViewBigFirst'", TextView.class);
    target.textViewBigSecond = Utils.findRequiredViewAsType(source, R.id.unit_big_second, "field 'textViewBigSecond'", TextView.class);
    target.textViewSmall = Utils.findRequiredViewAsType(source, R.id.unit_small, "field 'textViewSmall'", TextView.class);
    target.textViewUnit = Utils.findRequiredViewAsType(source, R.id.unit_text, "field 'textViewUnit'", TextView.class);
    target.textViewDot = Utils.findRequiredViewAsType(source, R.id.unit_dot, "field 'textViewDot'", TextView.class);
    target.smallLayout = Utils.findRequiredView(source, R.id.unit_small_layout, "field 'smallLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitLayout target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references held by the layout.
    target.textViewBigFirst = null;
    target.textViewBigSecond = null;
    target.textViewSmall = null;
    target.textViewUnit = null;
    target.textViewDot = null;
    target.smallLayout = null;
  }
}
