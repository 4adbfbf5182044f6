/*
 * Feeds a list of contacts to a carousel. Each row is inflated from the contact layout into a
 * ContactViewHolder and bound with the contact's name and either its photo URI or a fallback image
 * picked for the active theme. onUpdateCenterViewHolder shows the frame of the centred item and
 * hides it on the others. The list is kept by reference and can be swapped with setContacts, after
 * which the caller must notify the adapter.
 */
package bike.cobi.app.presentation.modules.contacts.contactlist;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.modules.contacts.ContactViewHolder;
import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.domain.entities.contacts.Contact;
import bike.cobi.domain.services.theming.ThemeService;

import java.util.List;

import javax.inject.Inject;

public class ContactsCarouselAdapter extends CarouselView.CarouselAdapter<RecyclerView.ViewHolder> {
    @Inject
    ThemeService themeService;

    private List<Contact> contacts;


    public ContactsCarouselAdapter(List<Contact> contacts) {
        // Injection runs first, so themeService is set before any bind needs it for the fallback
        // image.
        InjectionManager.injectModules(this);
        this.contacts = contacts;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Contact contact = contacts.get(position);
        // The cast holds because onCreateViewHolder only ever creates ContactViewHolder instances.
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.textViewName.setText(contact.getName());

        if(contact.getPhotoUrl() != null) {
            viewHolder.imageViewContact.setImageURI(Uri.parse(contact.getPhotoUrl()));
        } else {
            // A contact without a photo URL gets a fallback bitmap that depends on the active
            // theme, read synchronously during binding.
            viewHolder.imageViewContact.setImageBitmap(EnumResUtil.getContactsFallbackImage(themeService.getActiveThemeSync()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact, parent, false);
        return new ContactViewHolder(v);
    }

    @Override
    protected void onUpdateCenterViewHolder(RecyclerView.ViewHolder holder, boolean isCenter) {
        ContactViewHolder viewHolder = (ContactViewHolder) holder;
        viewHolder.updateView(isCenter);
    }

    public void setContacts(List<Contact> contacts) {
        // Does not notify observers; the fragment calls notifyDataSetChanged right after this.
        this.contacts = contacts;
    }
}
