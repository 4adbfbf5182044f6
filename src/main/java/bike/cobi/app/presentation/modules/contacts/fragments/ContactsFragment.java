/*
 * Base for the contacts module screens. It filters the contact list held in app state, recalls the
 * last chosen contact and handles the edit-contacts menu item. onViewCreated subscribes to changes
 * of the store's contacts, filters each new list and passes it on the main thread to
 * onContactsFetched, which subclasses override. For the edit item, the contacts plugin first
 * checks permissions. Once access is granted, the fragment either shows an explanation dialog or
 * opens the system contacts app, depending on a stored flag.
 */
package bike.cobi.app.presentation.modules.contacts.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.domain.AppState;
import bike.cobi.domain.entities.contacts.Contact;
import bike.cobi.domain.plugins.IContactsPlugin;
import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.services.modules.ContactsModule;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.social.ContactsFilterKt;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.rxstatestore.IStore;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import javax.inject.Inject;

public abstract class ContactsFragment extends RidingStateAwareFragment<ContactsModule> {

	@Inject IContactsPlugin contactsPlugin;
	@Inject ITelephonePlugin telephonePlugin;
	@Inject ThemeService themeService;
	@Inject IPreferencesService preferencesService;
	@Inject IStore<AppState> appStateStore;

	private void startContactsApp() {
		// FLAG_ACTIVITY_NEW_TASK starts the contacts app in a task of its own.
		startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	protected List<Contact> filterContacts(List<Contact> contacts) {
		return ContactsFilterKt.filter(contacts, true, false, false);
	}

	protected int getLastSelectedContactIndex(List<Contact> availableContacts) {
		// With ids a, b, c and a stored id of b, the loop returns 1. An id that is not present, or
		// an empty list, gives 0, so the index is only valid for a non-empty list.
		String lastContactId = preferencesService.getStringPreference("KEY_LAST_CONTACT_ID", "");

		for (int i = 0; i < availableContacts.size(); i++) {
			if (availableContacts.get(i).getId().equals(lastContactId)) {
				return i;
			}
		}

		// return 0 as default
		return 0;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_edit_contacts:
				contactsPlugin.checkPermissions(true);
				// Permissions are checked before the state is read. If access is still missing,
				// the item goes straight to the superclass and nothing is opened.
				if (!appStateStore.getState().getContactsAccessGranted()) {
					return super.onOptionsItemSelected(item);
				}
				// The flag defaults to true, so the dialog keeps appearing until the positive
				// button is chosen once. The negative button writes true again.
				if (preferencesService.getBooleanPreference("KEY_CONTACTS_SHOW_DIALOGUE", true)) {
					new MaterialDialog.Builder(getActivity())
							.title(R.string.contacts_edit_title)
							.content(R.string.contacts_edit_explanation)
							.positiveText(R.string.contacts_edit_positive)
							.negativeText(R.string.contacts_edit_negative)
							.callback(new MaterialDialog.ButtonCallback() {
								@Override
								public void onNegative(MaterialDialog dialog) {
									super.onNegative(dialog);
									preferencesService.setBooleanPreference("KEY_CONTACTS_SHOW_DIALOGUE", true);
								}

								@Override
								public void onPositive(MaterialDialog dialog) {
									preferencesService.setBooleanPreference("KEY_CONTACTS_SHOW_DIALOGUE", false);
									startContactsApp();
								}
							})
							.show();
				} else {
					startContactsApp();
				}

				break;
		}

		// Every item reaches the superclass, the handled edit item included, and its result is
		// returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// observeDistinct emits only when the contacts value changes. Filtering runs before the
		// switch to the main scheduler, so only onContactsFetched runs on the main thread.
		viewSubscriptions.add(
				appStateStore
						.observeDistinct(AppState::getContacts)
						.map(this::filterContacts)
						.observeOn(schedulerFactory.getMain())
						.subscribe(this::onContactsFetched)
		);
	}

	/**
	 * Does nothing here; subclasses override it to show the filtered list.
	 */
	protected void onContactsFetched(List<Contact> contacts) {
	}

	protected void updateFallbackImage(ImageView imageView, boolean isConnected) {
		// A connected state uses the active theme's fallback image, and any other state uses the
		// default theme's.
		imageView.setImageBitmap(EnumResUtil.getContactsFallbackImage(isConnected ? themeService.getActiveThemeSync() : themeService.getDefaultTheme()));
	}
}
