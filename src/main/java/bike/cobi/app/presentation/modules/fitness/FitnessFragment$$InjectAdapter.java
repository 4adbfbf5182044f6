/*
 * Connects FitnessFragment's injected fields to Dagger bindings. attach looks up one binding per
 * field by its key string through the Linker, and it also looks up the members binding of
 * RidingStateAwareFragment. getDependencies reports those bindings so the graph can link and check
 * them. injectMembers reads each binding's value into the fragment's package-visible fields and
 * then passes the object to the supertype binding, so the superclass's own fields get filled as
 * well. attach has to run before the other two methods, because each binding field stays null
 * until it does.
 */
package bike.cobi.app.presentation.modules.fitness;

import android.content.res.Resources;

import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.domain.AppState;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.rxstatestore.IStore;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Injection adapter for {@link FitnessFragment}
 */
public final class FitnessFragment$$InjectAdapter extends Binding<FitnessFragment> implements MembersInjector<FitnessFragment> {

    /**
     * Holds one binding per injected field of FitnessFragment, named after that field; each is
     * null until attach assigns it.
     */
    private Binding<IIntelligenceService> intelligenceService;
    private Binding<PeripheralBookmarkingService> autoConnectService;
    private Binding<IPreferencesService> preferenceService;
    private Binding<IStore<AppState>> appState;
    private Binding<Resources> appResources;
    /**
     * Members binding of the superclass; it injects the fields that RidingStateAwareFragment
     * declares rather than providing a value.
     */
    private Binding<RidingStateAwareFragment> supertype;

    public FitnessFragment$$InjectAdapter() {
        // Passes no provide key and only a members key, so this binding fills in an existing
        // fragment instead of creating one; false means it is not a singleton.
        super(null, "members/bike.cobi.app.presentation.modules.fitness.FitnessFragment", false, FitnessFragment.class);
    }

    /**
     * Attach Binding's and requests {@link dagger.internal.Binding} for the fields requiring dependency injection.
     * 
     * @param linker the linker.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        intelligenceService = (Binding<IIntelligenceService>)linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", FitnessFragment.class, getClass().getClassLoader());
        autoConnectService = (Binding<PeripheralBookmarkingService>)linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", FitnessFragment.class, getClass().getClassLoader());
        preferenceService = (Binding<IPreferencesService>)linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", FitnessFragment.class, getClass().getClassLoader());
        // The key keeps the full generic type, so it must match the key under which
        // IStore<AppState> is provided or linking fails.
        appState = (Binding<IStore<AppState>>)linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", FitnessFragment.class, getClass().getClassLoader());
        appResources = (Binding<Resources>)linker.requestBinding("android.content.res.Resources", FitnessFragment.class, getClass().getClassLoader());
        // The two extra flags relax checks for the superclass lookup: it may have no injected
        // members of its own, and it is treated as a library binding.
        supertype = (Binding<RidingStateAwareFragment>)linker.requestBinding("members/bike.cobi.app.presentation.modules.RidingStateAwareFragment", FitnessFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Add injection parameter Binding's to the {@code injectMembersBindings} Set.
     * 
     * @param injectMembersBindings the list of all Binding's requiring injection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectConstructorBindings) {
        // Only the members set is filled; the constructor set stays empty because the fragment is
        // never built by constructor injection.
        injectMembersBindings.add(intelligenceService);
        injectMembersBindings.add(autoConnectService);
        injectMembersBindings.add(preferenceService);
        injectMembersBindings.add(appState);
        injectMembersBindings.add(appResources);
        injectMembersBindings.add(supertype);
    }

    /**
     * Injects any {@link javax.inject.Inject} annotated fields in the given instance, 
     * satisfying the dependencies of all existing Binding's.
     * 
     * @param object the instance to populate fields to inject.
     */
    @Override
    public void injectMembers(FitnessFragment object) {
        // Each get() asks the linked binding for its current value and assigns it directly, which
        // is why the fragment's fields cannot be private.
        object.intelligenceService = intelligenceService.get();
        object.autoConnectService = autoConnectService.get();
        object.preferenceService = preferenceService.get();
        object.appState = appState.get();
        object.appResources = appResources.get();
        // Superclass injection runs last, after this class's own fields are set.
        supertype.injectMembers(object);
    }

}
