/*
 * Binds the standalone music fragment's explanation container and permission button with
 * ButterKnife after the base class's bindings. A click on the button goes through a debouncing
 * listener to onRequestPermissionClicked. unbind clears the field, removes the click listener and
 * drops the stored button reference before clearing the base bindings.
 */
package bike.cobi.app.presentation.modules.music;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicStandaloneFragment_ViewBinding extends ModuleFragment_ViewBinding {
  private MusicStandaloneFragment target;

  private View view2131427454;

  @UiThread
  public MusicStandaloneFragment_ViewBinding(final MusicStandaloneFragment target, View source) {
    super(target, source);

    this.target = target;

    target.permissionRequestContainer = Utils.findRequiredView(source, R.id.ll_music_explanation_container, "field 'permissionRequestContainer'");
    View view;
    // Both lookups are required, so a layout without these ids fails here.
    view = Utils.findRequiredView(source, R.id.btn_music_permission_request, "method 'onRequestPermissionClicked'");
    view2131427454 = view;
    // The debouncing listener drops clicks that come too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRequestPermissionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MusicStandaloneFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.permissionRequestContainer = null;

    // Removing the listener stops clicks from reaching the fragment after the bindings are gone.
    view2131427454.setOnClickListener(null);
    view2131427454 = null;

    super.unbind();
  }
}
