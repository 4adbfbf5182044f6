/*
 * Binds the card's three text views: the constructor finds each required view by id and assigns it
 * to the card's field, and unbind clears them, refusing a second call.
 */
package bike.cobi.app.presentation.dashboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DashboardNotificationView_ViewBinding implements Unbinder {
  private DashboardNotificationView target;

  @UiThread
  public DashboardNotificationView_ViewBinding(DashboardNotificationView target) {
    // The card inflates its layout into itself, so it is also the lookup source.
    this(target, target);
  }

  @UiThread
  public DashboardNotificationView_ViewBinding(DashboardNotificationView target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not a TextView.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_title, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_subtitle, "field 'textViewSubtitle'", TextView.class);
    target.textViewErrorCode = Utils.findRequiredViewAsType(source, R.id.dashboard_notification_error_code, "field 'textViewErrorCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardNotificationView target = this.target;
    // target is cleared before the fields, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.textViewErrorCode = null;
  }
}
