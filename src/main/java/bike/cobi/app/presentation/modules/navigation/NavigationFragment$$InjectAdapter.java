/*
 * Gives Dagger the field injection for NavigationFragment without reflection. The linker first
 * calls attach, which looks up one binding per injected field by its key string. getDependencies
 * then reports all of them as members-injection dependencies so the graph can be checked.
 * injectMembers copies each binding's instance into the matching package-visible field and hands
 * the inherited fields to the supertype binding. The binding fields stay null until attach runs,
 * so this order is required.
 */
package bike.cobi.app.presentation.modules.navigation;

import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.routing.IRoutingService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger members injector for {@link bike.cobi.app.presentation.modules.navigation.NavigationFragment}
 */
public final class NavigationFragment$$InjectAdapter extends Binding<NavigationFragment> implements MembersInjector<NavigationFragment> {
    /**
     * Each field holds the binding for the fragment field of the same name, filled only by attach.
     */
    private Binding<MapViewHandler> mapViewHandler;
    private Binding<INavigationService> navigationService;
    private Binding<IUserService> userManager;
    private Binding<IRoutingService> routingService;
    private Binding<COBIHubSettingsService> hubSettingsService;
    private Binding<PeripheralBookmarkingService> peripheralBookmarkingService;
    private Binding<ILocationPlugin> locationPlugin;
    private Binding<UnitConverter> unitConverter;
    private Binding<LastVisualAdviceCache> lastVisualAdviceCache;
    private Binding<ViewModelFactory> viewModelFactory;
    /**
     * Binding for RidingStateAwareFragment's own members, so the superclass's injected fields are
     * filled too.
     */
    private Binding<RidingStateAwareFragment> supertype;

    public NavigationFragment$$InjectAdapter() {
        // A null provide key means this adapter never constructs a fragment and only injects into
        // an existing one. false marks it as not a singleton.
        super(null, "members/bike.cobi.app.presentation.modules.navigation.NavigationFragment", false, NavigationFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Keys are fully qualified type names. NavigationFragment.class is passed as the requirer,
        // and this adapter's class loader resolves the types.
        mapViewHandler = (Binding<MapViewHandler>) linker.requestBinding("bike.cobi.app.presentation.modules.navigation.MapViewHandler", NavigationFragment.class, getClass().getClassLoader());
        navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", NavigationFragment.class, getClass().getClassLoader());
        userManager = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", NavigationFragment.class, getClass().getClassLoader());
        routingService = (Binding<IRoutingService>) linker.requestBinding("bike.cobi.domain.services.routing.IRoutingService", NavigationFragment.class, getClass().getClassLoader());
        hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", NavigationFragment.class, getClass().getClassLoader());
        peripheralBookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", NavigationFragment.class, getClass().getClassLoader());
        locationPlugin = (Binding<ILocationPlugin>) linker.requestBinding("bike.cobi.domain.plugins.location.ILocationPlugin", NavigationFragment.class, getClass().getClassLoader());
        unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", NavigationFragment.class, getClass().getClassLoader());
        lastVisualAdviceCache = (Binding<LastVisualAdviceCache>) linker.requestBinding("bike.cobi.app.presentation.modules.navigation.LastVisualAdviceCache", NavigationFragment.class, getClass().getClassLoader());
        viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", NavigationFragment.class, getClass().getClassLoader());
        // The extra flags pass mustHaveInjections as false and library as true. Linking then does
        // not demand that the superclass declare injectable fields.
        supertype = (Binding<RidingStateAwareFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.RidingStateAwareFragment", NavigationFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into the get set, since this
        // adapter only fills fields.
        injectMembersBindings.add(mapViewHandler);
        injectMembersBindings.add(navigationService);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(routingService);
        injectMembersBindings.add(hubSettingsService);
        injectMembersBindings.add(peripheralBookmarkingService);
        injectMembersBindings.add(locationPlugin);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(lastVisualAdviceCache);
        injectMembersBindings.add(viewModelFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(NavigationFragment object) {
        // Each get() resolves an instance from the graph when injection happens.
        object.mapViewHandler = mapViewHandler.get();
        object.navigationService = navigationService.get();
        object.userManager = userManager.get();
        object.routingService = routingService.get();
        object.hubSettingsService = hubSettingsService.get();
        object.peripheralBookmarkingService = peripheralBookmarkingService.get();
        object.locationPlugin = locationPlugin.get();
        object.unitConverter = unitConverter.get();
        object.lastVisualAdviceCache = lastVisualAdviceCache.get();
        object.viewModelFactory = viewModelFactory.get();
        // Superclass fields are injected last, after all of this class's own fields.
        supertype.injectMembers(object);
    }
}
