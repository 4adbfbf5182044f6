/*
 * Wires a TextViewHolder to its single text view, found by id when constructed and nulled again by
 * unbind, which may run once per binding.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NavigationListAdapter$TextViewHolder_ViewBinding implements Unbinder {
  private NavigationListAdapter.TextViewHolder target;

  @UiThread
  public NavigationListAdapter$TextViewHolder_ViewBinding(NavigationListAdapter.TextViewHolder target,
      View view) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(view, R.id.list_item_text_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationListAdapter.TextViewHolder target = this.target;
    // After the first unbind target is null, so a repeat throws here instead of touching the
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
