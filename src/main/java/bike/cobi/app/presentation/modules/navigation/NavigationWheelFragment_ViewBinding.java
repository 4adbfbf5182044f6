/*
 * Butter Knife view binding for the wheel fragment. After the parent binding runs, it looks up the
 * no-location image and the rerouting loader in the source view and assigns them to the fragment.
 * On unbind it nulls both fields and then delegates to the parent.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.CobiLoader;

import butterknife.internal.Utils;

public class NavigationWheelFragment_ViewBinding extends NavigationFragment_ViewBinding {
  private NavigationWheelFragment target;

  @UiThread
  public NavigationWheelFragment_ViewBinding(NavigationWheelFragment target, View source) {
    super(target, source);

    this.target = target;

    target.iv_noLocation_img = Utils.findRequiredViewAsType(source, R.id.iv_nolocation_img, "field 'iv_noLocation_img'", CircularImageView.class);
    target.reroutingLoader = Utils.findRequiredViewAsType(source, R.id.wheel_loading_icon, "field 'reroutingLoader'", CobiLoader.class);
  }

  @Override
  public void unbind() {
    NavigationWheelFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_noLocation_img = null;
    target.reroutingLoader = null;

    // The parent unbind runs last, after this subclass's fields are released.
    super.unbind();
  }
}
