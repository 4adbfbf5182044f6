/*
 * Connects the exit button in the thumb controller layout to onExitClicked, on top of the bindings
 * made by CachedWebViewActivity_ViewBinding, and undoes that wiring in unbind.
 */
package bike.cobi.app.presentation.settings.screens;

import android.support.annotation.UiThread;
import android.view.View;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.activity.CachedWebViewActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ThumbControllerWebViewActivity_ViewBinding extends CachedWebViewActivity_ViewBinding {
  private ThumbControllerWebViewActivity target;

  private View thumbControllerExitView;

  @UiThread
  public ThumbControllerWebViewActivity_ViewBinding(ThumbControllerWebViewActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThumbControllerWebViewActivity_ViewBinding(final ThumbControllerWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The exit view must exist in the layout, otherwise findRequiredView throws; the debouncing
    // listener filters rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.thumb_controller_exit, "method 'onExitClicked'");
    thumbControllerExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; clearing target first marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    thumbControllerExitView.setOnClickListener(null);
    thumbControllerExitView = null;

    super.unbind();
  }
}
