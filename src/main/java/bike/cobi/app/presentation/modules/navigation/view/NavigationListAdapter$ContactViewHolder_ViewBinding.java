/*
 * Wires a ContactViewHolder to its row: the constructor finds the photo, name and address views by
 * id and stores them in the holder, and unbind nulls those fields and releases the holder.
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

public class NavigationListAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private NavigationListAdapter.ContactViewHolder target;

  @UiThread
  public NavigationListAdapter$ContactViewHolder_ViewBinding(NavigationListAdapter.ContactViewHolder target,
      View view) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or names a view of another type; the
    // quoted field name appears in that error.
    target.contactImgView = Utils.findRequiredViewAsType(view, R.id.list_item_contact_img, "field 'contactImgView'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(view, R.id.list_item_contact_name, "field 'contactName'", TextView.class);
    target.contactAddress = Utils.findRequiredViewAsType(view, R.id.list_item_contact_data, "field 'contactAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationListAdapter.ContactViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactImgView = null;
    target.contactName = null;
    target.contactAddress = null;
  }
}
