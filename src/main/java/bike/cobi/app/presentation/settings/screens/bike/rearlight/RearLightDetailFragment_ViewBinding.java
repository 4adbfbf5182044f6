/*
 * Connects the fragment's peripheral image and check-for-update button to their layout views after
 * the superclass bindings are in place. It also routes clicks on that button to
 * onCheckForUpdateClicked. unbind undoes this once: it clears the fields and the click listener,
 * then hands off to the superclass.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.hub.CheckForUpdateFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RearLightDetailFragment_ViewBinding extends CheckForUpdateFragment_ViewBinding {
  private RearLightDetailFragment target;

  /**
   * The clicked view is kept so unbind can detach its click listener after the fragment's field
   * has been cleared.
   */
  private View view2131427481;

  @UiThread
  public RearLightDetailFragment_ViewBinding(final RearLightDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.imageViewPeripheral = Utils.findRequiredViewAsType(source, R.id.center_hub, "field 'imageViewPeripheral'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.check_update_button_rearlight_check_update, "field 'buttonCheckForUpdate' and method 'onCheckForUpdateClicked'");
    target.buttonCheckForUpdate = view;
    view2131427481 = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely after one another,
    // so a double tap starts a single update check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckForUpdateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RearLightDetailFragment target = this.target;
    // A second unbind fails, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPeripheral = null;
    target.buttonCheckForUpdate = null;

    view2131427481.setOnClickListener(null);
    view2131427481 = null;

    // The superclass bindings are released last, after this class's own views.
    super.unbind();
  }
}
