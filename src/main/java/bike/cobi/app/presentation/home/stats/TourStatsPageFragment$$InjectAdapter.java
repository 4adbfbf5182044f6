/*
 * Dagger binding that builds TourStatsPageFragment and fills its six injected fields: the user,
 * tour recorder, active tour and navigation services, the unit converter and Android Resources.
 * attach resolves each of these plus the BaseFragment members binding through the linker,
 * getDependencies declares them all as members-injection dependencies, and injectMembers assigns
 * them before handing the object to the superclass binding. get pairs the no-argument constructor
 * with injectMembers, so attach has to run before either, since the binding fields start out null.
 */
package bike.cobi.app.presentation.home.stats;

import android.content.res.Resources;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.navigation.INavigationService;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.tourstats.ITourStatsService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TourStatsPageFragment$$InjectAdapter extends Binding<TourStatsPageFragment>
    implements Provider<TourStatsPageFragment>, MembersInjector<TourStatsPageFragment> {
    private Binding<IUserService> userManager;
    private Binding<ITourStatsRecorderService> tourRecorderService;
    private Binding<ITourStatsService> activeTourService;
    private Binding<INavigationService> navigationService;
    private Binding<UnitConverter> unitConverter;
    private Binding<Resources> resources;
    private Binding<BaseFragment> supertype;

    public TourStatsPageFragment$$InjectAdapter() {
        // Provide key, members key prefixed with members/, not a singleton, and the fragment class
        // as the one requiring this binding.
        super("bike.cobi.app.presentation.home.stats.TourStatsPageFragment", "members/bike.cobi.app.presentation.home.stats.TourStatsPageFragment", false, TourStatsPageFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userManager =
            (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader());
        tourRecorderService =
            (Binding<ITourStatsRecorderService>) linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader());
        activeTourService =
            (Binding<ITourStatsService>) linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsService", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader());
        navigationService =
            (Binding<INavigationService>) linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader());
        unitConverter =
            (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader());
        // Resources is requested by its class name like any other key, so the object graph must
        // supply a binding for android.content.res.Resources.
        resources =
            (Binding<Resources>) linker.requestBinding("android.content.res.Resources", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader());
        // The two trailing arguments let BaseFragment have no injected members of its own and mark
        // the binding as coming from a library.
        supertype =
            (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", TourStatsPageFragment.class, TourStatsPageFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    /**
     * Nothing is listed under getBindings because construction takes no arguments; every
     * dependency is a field.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userManager);
        injectMembersBindings.add(tourRecorderService);
        injectMembersBindings.add(activeTourService);
        injectMembersBindings.add(navigationService);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(resources);
        injectMembersBindings.add(supertype);
    }

    @Override
    public TourStatsPageFragment get() {
        TourStatsPageFragment result = new TourStatsPageFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TourStatsPageFragment object) {
        object.userManager = userManager.get();
        object.tourRecorderService = tourRecorderService.get();
        object.activeTourService = activeTourService.get();
        object.navigationService = navigationService.get();
        object.unitConverter = unitConverter.get();
        object.resources = resources.get();
        // Subclass fields are set first, then the inherited BaseFragment fields.
        supertype.injectMembers(object);
    }

}
