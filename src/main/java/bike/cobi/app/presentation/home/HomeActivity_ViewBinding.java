/*
 * Fills four view fields of the home activity from a view hierarchy and clears them again in
 * unbind. The single-argument constructor uses the window's decor view as the root, so lookups
 * search the whole window. A second unbind throws because target is already null.
 */
package bike.cobi.app.presentation.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the window's top view, so ids are found anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.uploadStatusIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_status, "field 'uploadStatusIcon'", ImageView.class);
    target.scrollViewHome = Utils.findRequiredViewAsType(source, R.id.home_scrollview, "field 'scrollViewHome'", ScrollView.class);
    target.connectionBarContainer = Utils.findRequiredViewAsType(source, R.id.homeConnectionBarContainer, "field 'connectionBarContainer'", ViewGroup.class);
    target.viewTransition = Utils.findRequiredView(source, R.id.home_transition_view, "field 'viewTransition'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A null target means unbind already ran; failing here keeps a double unbind from passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadStatusIcon = null;
    target.scrollViewHome = null;
    target.connectionBarContainer = null;
    target.viewTransition = null;
  }
}
