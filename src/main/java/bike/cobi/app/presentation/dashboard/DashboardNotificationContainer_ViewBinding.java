/*
 * Wires the container's three views and its tap handler. The constructor finds each required view
 * by id in the source, stores it in the container's bound field, and gives the container view a
 * click listener that calls onViewClicked. unbind clears the fields and that listener, and a
 * second unbind call throws.
 */
package bike.cobi.app.presentation.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardNotificationContainer_ViewBinding implements Unbinder {
  private DashboardNotificationContainer target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view2131427553;

  @UiThread
  public DashboardNotificationContainer_ViewBinding(DashboardNotificationContainer target) {
    // The container inflates its layout into itself, so it also serves as the lookup source.
    this(target, target);
  }

  @UiThread
  public DashboardNotificationContainer_ViewBinding(final DashboardNotificationContainer target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or has another type; the string names
    // the field in that error.
    target.viewNotification1 = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_view_1, "field 'viewNotification1'", DashboardNotificationView.class);
    target.viewNotification2 = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_view_2, "field 'viewNotification2'", DashboardNotificationView.class);
    target.textViewCounter = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_counter, "field 'textViewCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dashboard_notification_container, "method 'onViewClicked'");
    view2131427553 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardNotificationContainer target = this.target;
    // target is cleared before the fields, so a repeated unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNotification1 = null;
    target.viewNotification2 = null;
    target.textViewCounter = null;

    // Removing the listener drops the anonymous class's reference to the container.
    view2131427553.setOnClickListener(null);
    view2131427553 = null;
  }
}
