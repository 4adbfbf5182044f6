/*
 * Binds the contacts experience screen's view fields from an inflated layout and clears them
 * again, on top of the base module binding. The constructor runs the parent binding first, then
 * looks up each view by id and stores it on the fragment. unbind nulls those same fields and then
 * calls the parent, and it can succeed only once per binding.
 */
package bike.cobi.app.presentation.modules.contacts.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.modules.ModuleFragment_ViewBinding;

import butterknife.internal.Utils;

import com.gtomato.android.ui.widget.CarouselView;

public class ContactsExperienceFragment_ViewBinding extends ModuleFragment_ViewBinding {
    private ContactsExperienceFragment target;

    @UiThread
    public ContactsExperienceFragment_ViewBinding(ContactsExperienceFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView throws, naming the field, when the layout has no view with this id. The
        // AsType variants also check that the view is of the given class.
        target.layoutNoContact = Utils.findRequiredView(source, R.id.no_contact_layout, "field 'layoutNoContact'");
        target.textViewNoContactTitle = Utils.findRequiredViewAsType(source, R.id.no_contact_title, "field 'textViewNoContactTitle'", TextView.class);
        target.textViewNoContactInfo = Utils.findRequiredViewAsType(source, R.id.no_contact_info, "field 'textViewNoContactInfo'", TextView.class);
        target.imageViewNoContact = Utils.findRequiredViewAsType(source, R.id.no_contact_image, "field 'imageViewNoContact'", ImageView.class);
        target.carouselView = Utils.findRequiredViewAsType(source, R.id.carousel, "field 'carouselView'", CarouselView.class);
    }

    @Override
    public void unbind() {
        ContactsExperienceFragment target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutNoContact = null;
        target.textViewNoContactTitle = null;
        target.textViewNoContactInfo = null;
        target.imageViewNoContact = null;
        target.carouselView = null;

        super.unbind();
    }
}
