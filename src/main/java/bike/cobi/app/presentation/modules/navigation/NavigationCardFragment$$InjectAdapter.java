/*
 * Supplies the Dagger 1 binding for NavigationCardFragment. attach asks the Linker for one binding
 * per injected field plus one for ModuleFragment's members, and getDependencies reports those
 * bindings to the graph. get builds a fragment and fills it, and injectMembers assigns the fields.
 * attach must run before get or injectMembers, because every binding field stays null until it
 * does.
 */
package bike.cobi.app.presentation.modules.navigation;

import bike.cobi.app.presentation.modules.ModuleFragment;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.geocode.IGeocodeService;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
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

import javax.inject.Provider;

/**
 * Serves as the provider, so get() creates an instance, and as the members injector, so
 * injectMembers fills an existing instance.
 */
public final class NavigationCardFragment$$InjectAdapter extends Binding<NavigationCardFragment> implements Provider<NavigationCardFragment>, MembersInjector<NavigationCardFragment> {
    /**
     * Each Binding field resolves the dependency for the fragment field of the same name, and is
     * set in attach.
     */
    private Binding<IIntelligenceService> intelligenceService;
    private Binding<ILocationPlugin> locationPlugin;
    private Binding<INavigationService> navigationService;
    private Binding<COBIHubSettingsService> hubSettingsService;
    private Binding<PeripheralBookmarkingService> peripheralBookmarkingService;
    private Binding<IUserService> userService;
    private Binding<IRoutingService> routingService;
    private Binding<IGeocodeService> geocodeService;
    private Binding<UnitConverter> unitConverter;
    /**
     * Members-only binding for ModuleFragment, so the fields declared in the superclass are
     * injected as well.
     */
    private Binding<ModuleFragment> supertype;

    /**
     * The first key is used when a NavigationCardFragment is requested, and the
     * "members/"-prefixed key when only field injection is requested. false marks the binding as
     * not a singleton, so each get() returns a new fragment.
     */
    public NavigationCardFragment$$InjectAdapter() {
        super("bike.cobi.app.presentation.modules.navigation.NavigationCardFragment", "members/bike.cobi.app.presentation.modules.navigation.NavigationCardFragment", false, NavigationCardFragment.class);
    }
    
    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request names the dependency by its fully qualified type key and gives
        // NavigationCardFragment as the requiring class for error reporting.
        intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", NavigationCardFragment.class, getClass().getClassLoader());
        locationPlugin = (Binding<ILocationPlugin>) linker.requestBinding("bike.cobi.domain.plugins.location.ILocationPlugin", NavigationCardFragment.class, getClass().getClassLoader());
        navigationService = (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", NavigationCardFragment.class, getClass().getClassLoader());
        hubSettingsService = (Binding<COBIHubSettingsService>) linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", NavigationCardFragment.class, getClass().getClassLoader());
        peripheralBookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", NavigationCardFragment.class, getClass().getClassLoader());
        userService = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", NavigationCardFragment.class, getClass().getClassLoader());
        routingService = (Binding<IRoutingService>) linker.requestBinding("bike.cobi.domain.services.routing.IRoutingService", NavigationCardFragment.class, getClass().getClassLoader());
        geocodeService = (Binding<IGeocodeService>) linker.requestBinding("bike.cobi.domain.services.geocode.IGeocodeService", NavigationCardFragment.class, getClass().getClassLoader());
        unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", NavigationCardFragment.class, getClass().getClassLoader());
        // Requests the "members/" key, so only ModuleFragment's field injection is linked, not its
        // construction.
        supertype = (Binding<ModuleFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragment", NavigationCardFragment.class, getClass().getClassLoader(), false, true);
    }
    
    /**
     * Lists every binding as a members-injection dependency. getBindings stays empty because the
     * fragment is built with its no-argument constructor and needs no constructor arguments.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(intelligenceService);
        injectMembersBindings.add(locationPlugin);
        injectMembersBindings.add(navigationService);
        injectMembersBindings.add(hubSettingsService);
        injectMembersBindings.add(peripheralBookmarkingService);
        injectMembersBindings.add(userService);
        injectMembersBindings.add(routingService);
        injectMembersBindings.add(geocodeService);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(supertype);
    }
    
    /**
     * Constructs with the no-argument constructor, then injects, so the returned fragment already
     * has every service set.
     */
    @Override
    public NavigationCardFragment get() {
        NavigationCardFragment result = new NavigationCardFragment();
        injectMembers(result);
        return result;
    }
    
    @Override
    public void injectMembers(NavigationCardFragment object) {
        // The subclass fields are assigned first, and the ModuleFragment fields follow through the
        // supertype binding.
        object.intelligenceService = intelligenceService.get();
        object.locationPlugin = locationPlugin.get();
        object.navigationService = navigationService.get();
        object.hubSettingsService = hubSettingsService.get();
        object.peripheralBookmarkingService = peripheralBookmarkingService.get();
        object.userService = userService.get();
        object.routingService = routingService.get();
        object.geocodeService = geocodeService.get();
        object.unitConverter = unitConverter.get();
        // Delegates to the superclass binding so that inherited injected fields, such as those
        // updateUI uses, are populated.
        supertype.injectMembers(object);
    }
    
}
