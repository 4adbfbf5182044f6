/*
 * Wires a KomootViewHolder to its row: the constructor finds the image, name and distance views by
 * id and stores them in the holder, and unbind nulls them again.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationListAdapter$KomootViewHolder_ViewBinding implements Unbinder {
  private NavigationListAdapter.KomootViewHolder target;

  @UiThread
  public NavigationListAdapter$KomootViewHolder_ViewBinding(NavigationListAdapter.KomootViewHolder target,
      View view) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(view, R.id.list_item_komoot_img, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(view, R.id.list_item_komoot_text, "field 'name'", TextView.class);
    // The adapter fills this view with the route distance in the user's distance unit.
    target.distance = Utils.findRequiredViewAsType(view, R.id.list_item_komoot_distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationListAdapter.KomootViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws at the check above.
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.distance = null;
  }
}
