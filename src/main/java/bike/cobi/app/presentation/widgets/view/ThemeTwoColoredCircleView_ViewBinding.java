/*
 * Connects the circle view's field to its child view by resource id. unbind clears the field
 * again, and a second unbind throws.
 */
package bike.cobi.app.presentation.widgets.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThemeTwoColoredCircleView_ViewBinding implements Unbinder {
  private ThemeTwoColoredCircleView target;

  @UiThread
  public ThemeTwoColoredCircleView_ViewBinding(ThemeTwoColoredCircleView target) {
    // The view itself is the root in which the child is searched.
    this(target, target);
  }

  @UiThread
  public ThemeTwoColoredCircleView_ViewBinding(ThemeTwoColoredCircleView target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result to
    // TwoColorCircleView. The string names the field in its error message.
    target.twoColorCircleView = Utils.findRequiredViewAsType(source, R.id.theme_color_circle_view, "field 'twoColorCircleView'", TwoColorCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeTwoColoredCircleView target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of silently nulling the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.twoColorCircleView = null;
  }
}
