/*
 * Does the view lookups for ContactViewHolder: the constructor finds each view in the source view
 * by its id and assigns it to the matching holder field, and unbind sets those fields back to null
 * so the holder drops its view references.
 */
package bike.cobi.app.presentation.modules.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactViewHolder_ViewBinding implements Unbinder {
    private ContactViewHolder target;

    @UiThread
    public ContactViewHolder_ViewBinding(ContactViewHolder target, View source) {
        this.target = target;

        // The required lookups fail when the id is missing or the view has the wrong type, and the
        // description string names the field in that failure.
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.name, "field 'textViewName'", TextView.class);
        target.imageViewContact = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageViewContact'", ImageView.class);
        target.viewContactFrame = Utils.findRequiredView(source, R.id.contacts_fullscreen_frame, "field 'viewContactFrame'");
        target.viewCallButtonFrame = Utils.findRequiredView(source, R.id.contacts_fullscreen_call_button_frame, "field 'viewCallButtonFrame'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewName = null;
        target.imageViewContact = null;
        target.viewContactFrame = null;
        target.viewCallButtonFrame = null;
    }
}
