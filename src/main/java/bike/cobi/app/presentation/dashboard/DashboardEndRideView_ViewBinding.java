/*
 * Connects DashboardEndRideView to its inflated layout. The constructor looks up three views by id
 * into the target's fields. It also attaches a touch listener that forwards to onTouchStop and a
 * debounced click listener that calls onClickPause. The two listener views are kept so unbind can
 * detach them and null every reference. The single-argument constructor uses the target itself as
 * the view source.
 */
package bike.cobi.app.presentation.dashboard;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DashboardEndRideView_ViewBinding implements Unbinder {
  private DashboardEndRideView target;

  private View stopButtonView;

  private View pauseButtonView;

  @UiThread
  public DashboardEndRideView_ViewBinding(DashboardEndRideView target) {
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public DashboardEndRideView_ViewBinding(DashboardEndRideView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, and the description text names the field in
    // that error.
    target.viewCircularRevealBg = Utils.findRequiredView(source, R.id.end_ride_stop_circular_reveal, "field 'viewCircularRevealBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.endRideStopBtn, "field 'viewFlag' and method 'onTouchStop'");
    target.viewFlag = Utils.castView(view, R.id.endRideStopBtn, "field 'viewFlag'", ImageButton.class);
    stopButtonView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchStop(p0, p1);
      }
    });
    target.viewRoot = Utils.findRequiredView(source, R.id.end_ride_root, "field 'viewRoot'");
    view = Utils.findRequiredView(source, R.id.end_ride_button_pause, "method 'onClickPause'");
    pauseButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted, so a
    // quick double tap pauses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPause();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardEndRideView target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCircularRevealBg = null;
    target.viewFlag = null;
    target.viewRoot = null;

    // Listeners are detached before the views are dropped, so the views no longer reach the
    // target.
    stopButtonView.setOnTouchListener(null);
    stopButtonView = null;
    pauseButtonView.setOnClickListener(null);
    pauseButtonView = null;
  }
}
