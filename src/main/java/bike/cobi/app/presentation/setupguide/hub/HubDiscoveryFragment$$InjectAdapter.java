/*
 * Fills the fragment's injected fields through Dagger's binding graph. attach first asks the
 * linker for one binding per dependency. getDependencies then reports them, and get or
 * injectMembers pulls a value from each binding into the matching field before passing the object
 * on to the parent class's members binding. attach must run before get or injectMembers, because
 * until then every binding field is null and the calls would fail.
 */
package bike.cobi.app.presentation.setupguide.hub;

import bike.cobi.app.presentation.hub.HubHealthNavEventBus;
import bike.cobi.domain.services.mycobi.IMyCobiService;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.DevPreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HubDiscoveryFragment$$InjectAdapter extends Binding<HubDiscoveryFragment> implements Provider<HubDiscoveryFragment>, MembersInjector<HubDiscoveryFragment> {
    private Binding<PeripheralBookmarkingService> bookmarkingService;

    private Binding<COBIHubService> hubService;

    private Binding<IMyCobiService> cobiService;

    private Binding<DevPreferencesService> devPreferencesService;

    private Binding<HubHealthNavEventBus> hubHealthNavEventBus;

    private Binding<HubActivationEventTracker> eventTracker;

    private Binding<AbstractHubTutorialFragment> supertype;

    public HubDiscoveryFragment$$InjectAdapter() {
        // The first key is the one other bindings use to obtain a fragment, and the second,
        // prefixed with members/, is the key for field injection alone. The false flag marks the
        // binding as not a singleton, so each call to get builds a new fragment.
        super("bike.cobi.app.presentation.setupguide.hub.HubDiscoveryFragment", "members/bike.cobi.app.presentation.setupguide.hub.HubDiscoveryFragment", false, HubDiscoveryFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", HubDiscoveryFragment.class, getClass().getClassLoader());
        hubService = (Binding<COBIHubService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", HubDiscoveryFragment.class, getClass().getClassLoader());
        cobiService = (Binding<IMyCobiService>) linker.requestBinding("bike.cobi.domain.services.mycobi.IMyCobiService", HubDiscoveryFragment.class, getClass().getClassLoader());
        devPreferencesService = (Binding<DevPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", HubDiscoveryFragment.class, getClass().getClassLoader());
        hubHealthNavEventBus = (Binding<HubHealthNavEventBus>) linker.requestBinding("bike.cobi.app.presentation.hub.HubHealthNavEventBus", HubDiscoveryFragment.class, getClass().getClassLoader());
        eventTracker = (Binding<HubActivationEventTracker>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.HubActivationEventTracker", HubDiscoveryFragment.class, getClass().getClassLoader());
        // This requests the members key of the parent class. With these two flags, linking still
        // succeeds when the parent declares no injected members of its own.
        supertype = (Binding<AbstractHubTutorialFragment>) linker.requestBinding("members/bike.cobi.app.presentation.setupguide.hub.AbstractHubTutorialFragment", HubDiscoveryFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven bindings go into the members set and none into the get set. The fragment is
        // built with its no-argument constructor and takes injected values only through its
        // fields.
        injectMembersBindings.add(bookmarkingService);
        injectMembersBindings.add(hubService);
        injectMembersBindings.add(cobiService);
        injectMembersBindings.add(devPreferencesService);
        injectMembersBindings.add(hubHealthNavEventBus);
        injectMembersBindings.add(eventTracker);
        injectMembersBindings.add(supertype);
    }

    @Override
    public HubDiscoveryFragment get() {
        HubDiscoveryFragment result = new HubDiscoveryFragment();
        // Fields are filled right after construction, so a fragment returned by get already holds
        // every service.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HubDiscoveryFragment object) {
        object.bookmarkingService = bookmarkingService.get();
        object.hubService = hubService.get();
        object.cobiService = cobiService.get();
        object.devPreferencesService = devPreferencesService.get();
        object.hubHealthNavEventBus = hubHealthNavEventBus.get();
        object.eventTracker = eventTracker.get();
        // The parent's fields are filled after this class's own fields, using the same linked
        // graph.
        supertype.injectMembers(object);
    }
}
