/*
 * Wires a LinkViewHolder to its row, storing the link text and image views found by id in the
 * holder; unbind nulls both fields and releases the holder.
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

public class NavigationListAdapter$LinkViewHolder_ViewBinding implements Unbinder {
  private NavigationListAdapter.LinkViewHolder target;

  @UiThread
  public NavigationListAdapter$LinkViewHolder_ViewBinding(NavigationListAdapter.LinkViewHolder target,
      View view) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, naming the field in the
    // message.
    target.linkText = Utils.findRequiredViewAsType(view, R.id.list_item_link_text, "field 'linkText'", TextView.class);
    target.linkImage = Utils.findRequiredViewAsType(view, R.id.list_item_link_img, "field 'linkImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationListAdapter.LinkViewHolder target = this.target;
    // The holder is released first, so only the first unbind call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkText = null;
    target.linkImage = null;
  }
}
