/*
 * Assigns MapViewHandler's locator buttons and compass views from a source view and clears them on
 * unbind.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MapViewHandler_ViewBinding implements Unbinder {
  private MapViewHandler target;

  @UiThread
  public MapViewHandler_ViewBinding(MapViewHandler target, View source) {
    this.target = target;

    // Optional lookup: locatorButtons stays null if the layout lacks this id.
    target.locatorButtons = Utils.findOptionalViewAsType(source, R.id.locatorButtons, "field 'locatorButtons'", ViewGroup.class);
    // Plain lookup with no type check; also null when absent.
    target.viewCompass = source.findViewById(R.id.map_compass);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewHandler target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locatorButtons = null;
    target.viewCompass = null;
  }
}
