/*
 * Wires a CoordinateViewHolder to its row: the constructor finds the image view and three text
 * views by id and stores them in the holder, and unbind clears those fields and releases the
 * holder so a second unbind fails.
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

public class NavigationListAdapter$CoordinateViewHolder_ViewBinding implements Unbinder {
  private NavigationListAdapter.CoordinateViewHolder target;

  @UiThread
  public NavigationListAdapter$CoordinateViewHolder_ViewBinding(
      NavigationListAdapter.CoordinateViewHolder target, View view) {
    this.target = target;

    target.coordinateImageView = Utils.findRequiredViewAsType(view, R.id.list_item_navigation_img, "field 'coordinateImageView'", ImageView.class);
    target.firstAddressLine = Utils.findRequiredViewAsType(view, R.id.list_item_navigation_text, "field 'firstAddressLine'", TextView.class);
    target.secondAddressLine = Utils.findRequiredViewAsType(view, R.id.list_item_navigation_summary, "field 'secondAddressLine'", TextView.class);
    // lastUseDate is the view with the distance id; the adapter writes either a relative past time
    // or an approximate distance there.
    target.lastUseDate = Utils.findRequiredViewAsType(view, R.id.list_item_navigation_distance, "field 'lastUseDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationListAdapter.CoordinateViewHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of clearing an
    // already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinateImageView = null;
    target.firstAddressLine = null;
    target.secondAddressLine = null;
    target.lastUseDate = null;
  }
}
