/*
 * Provides the dependency-injection binding that builds NavigationSearchFragment instances and
 * fills their injected fields. attach must run first: it resolves one Dagger Binding per injected
 * field, plus a members binding for BaseFragment, through the Linker. getDependencies then reports
 * all of them as members-injection dependencies. get and injectMembers read those bindings, so
 * calling either before attach would hit null fields.
 */
package bike.cobi.app.presentation.modules.navigation;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.AppState;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rxstatestore.IStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as provider, members injector and binding for the fragment. Each Binding field below maps
 * one-to-one onto the injected field of the same name in NavigationSearchFragment.
 */
public final class NavigationSearchFragment$$InjectAdapter extends Binding<NavigationSearchFragment> implements Provider<NavigationSearchFragment>, MembersInjector<NavigationSearchFragment> {
    private Binding<INavigationService> navigationManager;
    private Binding<IRoutingService> routingManager;
    private Binding<IStore<AppState>> appState;
    private Binding<IGeocodeService> geocodeService;
    private Binding<ITrackService> trackService;
    private Binding<SchedulerFactory> schedulerFactory;
    private Binding<BaseFragment> supertype;

    public NavigationSearchFragment$$InjectAdapter() {
        // Passes the provide key (the plain class name) and the "members/" key for field
        // injection, non-singleton, with the fragment class as the requiring object.
        super("bike.cobi.app.presentation.modules.navigation.NavigationSearchFragment", "members/bike.cobi.app.presentation.modules.navigation.NavigationSearchFragment", false, NavigationSearchFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        navigationManager = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader());
        routingManager = (Binding<IRoutingService>) linker.requestBinding("bike.cobi.domain.services.routing.IRoutingService", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader());
        // The key spells out the full generic type, so only a binding registered for
        // IStore<AppState> matches, not a raw IStore.
        appState = (Binding<IStore<AppState>>) linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader());
        geocodeService = (Binding<IGeocodeService>) linker.requestBinding("bike.cobi.domain.services.geocode.IGeocodeService", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader());
        trackService = (Binding<ITrackService>) linker.requestBinding("bike.cobi.domain.services.track.ITrackService", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader());
        schedulerFactory = (Binding<SchedulerFactory>) linker.requestBinding("bike.cobi.rx.SchedulerFactory", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader());
        // Requests BaseFragment by its members key, so this binding injects the superclass's own
        // fields into an existing object and never creates a BaseFragment.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", NavigationSearchFragment.class, NavigationSearchFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(navigationManager);
        injectMembersBindings.add(routingManager);
        injectMembersBindings.add(appState);
        injectMembersBindings.add(geocodeService);
        injectMembersBindings.add(trackService);
        injectMembersBindings.add(schedulerFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NavigationSearchFragment get() {
        NavigationSearchFragment result = new NavigationSearchFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NavigationSearchFragment object) {
        object.navigationManager = navigationManager.get();
        object.routingManager = routingManager.get();
        object.appState = appState.get();
        object.geocodeService = geocodeService.get();
        object.trackService = trackService.get();
        object.schedulerFactory = schedulerFactory.get();
        // Injects the superclass fields after this class's own fields, through the BaseFragment
        // members binding.
        supertype.injectMembers(object);
    }
}
