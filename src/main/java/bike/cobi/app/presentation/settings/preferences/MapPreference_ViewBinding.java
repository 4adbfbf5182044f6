/*
 * Binds MapPreference's title, summary, icon and progress views from a row view, and sends icon
 * taps to onIconClick through a debouncing listener that drops taps arriving in quick succession.
 * unbind clears the fields and the listener, and it can run only once.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapPreference_ViewBinding implements Unbinder {
  private MapPreference target;

  private View iconClickView;

  @UiThread
  public MapPreference_ViewBinding(final MapPreference target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, android.R.id.summary, "field 'summary'", TextView.class);
    // The icon lookup is kept in view so the same view receives both the field and the click
    // listener, and it is stored in iconClickView for unbind.
    view = Utils.findRequiredView(source, R.id.map_widget_icon, "field 'icon' and method 'onIconClick'");
    target.icon = Utils.castView(view, R.id.map_widget_icon, "field 'icon'", ImageView.class);
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapPreference target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.summary = null;
    target.icon = null;
    target.progress = null;

    // Removing the listener drops the anonymous listener's reference to target.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
  }
}
