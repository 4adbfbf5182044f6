/*
 * Dagger 1 binding that builds NavigationFullscreenFragment instances and fills their injected
 * fields. attach() must run first: it looks up one binding per injected field, plus the members
 * binding of NavigationFragment, through the Linker. getDependencies() reports those bindings to
 * the graph. get() constructs a fragment and passes it to injectMembers(), which sets the five
 * fields of this class and then lets the supertype binding inject the inherited members.
 */
package bike.cobi.app.presentation.modules.navigation;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.services.intelligence.IIntelligenceService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NavigationFullscreenFragment$$InjectAdapter extends Binding<NavigationFullscreenFragment> implements Provider<NavigationFullscreenFragment>, MembersInjector<NavigationFullscreenFragment> {
    private Binding<IPreferencesService> preferencesService;
    private Binding<ViewModelFactory> viewModelFactory;
    private Binding<IIntelligenceService> intelligenceService;
    private Binding<IUserService> userManager;
    private Binding<UnitConverter> unitConverter;
    private Binding<NavigationFragment> supertype;

    public NavigationFullscreenFragment$$InjectAdapter() {
        // Arguments are the provide key, the members key (prefixed "members/"), false for not a
        // singleton, and the class whose members are injected.
        super("bike.cobi.app.presentation.modules.navigation.NavigationFullscreenFragment", "members/bike.cobi.app.presentation.modules.navigation.NavigationFullscreenFragment", false, NavigationFullscreenFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", NavigationFullscreenFragment.class, getClass().getClassLoader());
        viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", NavigationFullscreenFragment.class, getClass().getClassLoader());
        intelligenceService = (Binding<IIntelligenceService>) linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", NavigationFullscreenFragment.class, getClass().getClassLoader());
        userManager = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", NavigationFullscreenFragment.class, getClass().getClassLoader());
        unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", NavigationFullscreenFragment.class, getClass().getClassLoader());
        // The supertype is requested by its members key, so it injects fields into an existing
        // object rather than providing one; the two extra flags relax the lookup for the
        // superclass.
        supertype = (Binding<NavigationFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.navigation.NavigationFragment", NavigationFullscreenFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every binding goes into the members-injection set and none into getBindings, because the
        // fragment is built with its no-argument constructor and receives all dependencies as
        // fields.
        injectMembersBindings.add(preferencesService);
        injectMembersBindings.add(viewModelFactory);
        injectMembersBindings.add(intelligenceService);
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public NavigationFullscreenFragment get() {
        NavigationFullscreenFragment result = new NavigationFullscreenFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(NavigationFullscreenFragment object) {
        object.preferencesService = preferencesService.get();
        object.viewModelFactory = viewModelFactory.get();
        object.intelligenceService = intelligenceService.get();
        object.userManager = userManager.get();
        object.unitConverter = unitConverter.get();
        // Runs after this class's own fields are assigned, so the NavigationFragment fields are
        // filled on the same instance last.
        supertype.injectMembers(object);
    }
}
