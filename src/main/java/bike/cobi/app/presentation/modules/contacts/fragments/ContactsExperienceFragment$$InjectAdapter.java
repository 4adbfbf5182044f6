/*
 * Creates and injects ContactsExperienceFragment through Dagger's runtime linker. attach requests
 * bindings for ITTSPlugin, ViewModelFactory and the members of the ContactsFragment supertype, and
 * getDependencies reports all three to the graph. get builds a fragment with the no-argument
 * constructor and injects it, and injectMembers sets ttsPlugin and viewModelFactory before letting
 * the supertype binding fill the inherited fields. Because a provider key is passed to super, the
 * graph can hand out whole fragments as well as inject existing ones.
 */
package bike.cobi.app.presentation.modules.contacts.fragments;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.plugins.ITTSPlugin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactsExperienceFragment$$InjectAdapter extends Binding<ContactsExperienceFragment> implements Provider<ContactsExperienceFragment>, MembersInjector<ContactsExperienceFragment> {
    private Binding<ITTSPlugin> ttsPlugin;
    private Binding<ViewModelFactory> viewModelFactory;
    private Binding<ContactsFragment> supertype;

    public ContactsExperienceFragment$$InjectAdapter() {
        super("bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceFragment", "members/bike.cobi.app.presentation.modules.contacts.fragments.ContactsExperienceFragment", false, ContactsExperienceFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        this.ttsPlugin = (Binding<ITTSPlugin>) linker.requestBinding("bike.cobi.domain.plugins.ITTSPlugin", ContactsExperienceFragment.class, getClass().getClassLoader());
        this.viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", ContactsExperienceFragment.class, getClass().getClassLoader());
        this.supertype = (Binding<ContactsFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.contacts.fragments.ContactsFragment", ContactsExperienceFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectAdapters) {
        injectAdapters.add(ttsPlugin);
        injectAdapters.add(viewModelFactory);
        injectAdapters.add(supertype);
    }

    @Override
    public ContactsExperienceFragment get() {
        ContactsExperienceFragment result = new ContactsExperienceFragment();
        // Members are injected straight after construction, so viewModelFactory is already set
        // when onCreate reads it.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ContactsExperienceFragment object) {
        object.ttsPlugin = this.ttsPlugin.get();
        object.viewModelFactory = this.viewModelFactory.get();
        this.supertype.injectMembers(object);
    }
}
