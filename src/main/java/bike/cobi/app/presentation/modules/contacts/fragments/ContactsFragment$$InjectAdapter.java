/*
 * Provides the members adapter for the dependency-injection framework, which fills
 * ContactsFragment's five injected fields and then those of its superclass. attach must run first,
 * because each binding field stays null until the linker resolves it by the type's full name.
 * getDependencies then reports all six bindings as member-injection dependencies. injectMembers
 * copies each binding's current value into the fragment and hands the same object to the
 * RidingStateAwareFragment adapter.
 */
package bike.cobi.app.presentation.modules.contacts.fragments;

import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.domain.AppState;
import bike.cobi.domain.plugins.IContactsPlugin;
import bike.cobi.domain.plugins.ITelephonePlugin;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.rxstatestore.IStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ContactsFragment$$InjectAdapter extends Binding<ContactsFragment> implements MembersInjector<ContactsFragment> {
	private Binding<IContactsPlugin> contactsPlugin;
	private Binding<ITelephonePlugin> telephonePlugin;
	private Binding<ThemeService> themeService;
	private Binding<IPreferencesService> preferencesService;
	private Binding<IStore<AppState>> appStateStore;
	private Binding<RidingStateAwareFragment> supertype;

	public ContactsFragment$$InjectAdapter() {
		// The provide key is null and only a members/ key is given, so this binding injects fields
		// but never creates a ContactsFragment. The false marks it as not a singleton.
		super(null, "members/bike.cobi.app.presentation.modules.contacts.fragments.ContactsFragment", false, bike.cobi.app.presentation.modules.contacts.fragments.ContactsFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		contactsPlugin = (Binding<IContactsPlugin>) linker.requestBinding("bike.cobi.domain.plugins.IContactsPlugin", ContactsFragment.class, ContactsFragment$$InjectAdapter.class.getClassLoader());
		telephonePlugin = (Binding<ITelephonePlugin>) linker.requestBinding("bike.cobi.domain.plugins.ITelephonePlugin", ContactsFragment.class, ContactsFragment$$InjectAdapter.class.getClassLoader());
		themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", ContactsFragment.class, ContactsFragment$$InjectAdapter.class.getClassLoader());
		preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", ContactsFragment.class, ContactsFragment$$InjectAdapter.class.getClassLoader());
		appStateStore = (Binding<IStore<AppState>>) linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ContactsFragment.class, ContactsFragment$$InjectAdapter.class.getClassLoader());
		// The superclass is requested by its members/ key with two extra flags. The leading false
		// lets linking succeed even if RidingStateAwareFragment declares no injected members.
		supertype = (Binding<RidingStateAwareFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.RidingStateAwareFragment", ContactsFragment.class, ContactsFragment$$InjectAdapter.class.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Every binding goes into the members set and none into the get set, because this adapter
		// only fills fields.
		injectMembersBindings.add(contactsPlugin);
		injectMembersBindings.add(telephonePlugin);
		injectMembersBindings.add(themeService);
		injectMembersBindings.add(preferencesService);
		injectMembersBindings.add(appStateStore);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(ContactsFragment object) {
		object.contactsPlugin = contactsPlugin.get();
		object.telephonePlugin = telephonePlugin.get();
		object.themeService = themeService.get();
		object.preferencesService = preferencesService.get();
		object.appStateStore = appStateStore.get();
		// The superclass fields are filled after this class's own fields, on the same object.
		supertype.injectMembers(object);
	}

}
