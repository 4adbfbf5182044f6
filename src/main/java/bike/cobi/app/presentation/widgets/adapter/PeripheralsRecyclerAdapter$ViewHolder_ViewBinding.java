/*
 * Binds the four TextView fields of a PeripheralsRecyclerAdapter.ViewHolder to views found by id
 * in a source view, and nulls them again on unbind. The constructor fills the fields in one pass;
 * unbind releases the holder's view references and its own reference to the holder.
 */
package bike.cobi.app.presentation.widgets.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PeripheralsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PeripheralsRecyclerAdapter.ViewHolder target;

    @UiThread
    public PeripheralsRecyclerAdapter$ViewHolder_ViewBinding(PeripheralsRecyclerAdapter.ViewHolder target,
                                          View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        target.subheader = Utils.findRequiredViewAsType(source, R.id.subheader, "field 'subheader'", TextView.class);
        target.details_btn = Utils.findRequiredViewAsType(source, R.id.details_btn, "field 'details_btn'", TextView.class);
        target.bond_btn = Utils.findRequiredViewAsType(source, R.id.bond_btn, "field 'bond_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PeripheralsRecyclerAdapter.ViewHolder target = this.target;
        // The held target is cleared before the fields, so a second unbind finds it null and
        // throws IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.subheader = null;
        target.details_btn = null;
        target.bond_btn = null;
    }
}
