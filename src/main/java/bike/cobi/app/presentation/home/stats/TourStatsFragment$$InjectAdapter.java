/*
 * Dagger binding that builds TourStatsFragment and fills its injected fields. attach must run
 * first: it asks the linker for the two tour-statistics service bindings and the BaseFragment
 * members binding, which getDependencies then reports. get creates a fragment through the
 * no-argument constructor and hands it to injectMembers, which sets the two service fields and
 * then lets the supertype binding fill the inherited ones.
 */
package bike.cobi.app.presentation.home.stats;

import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService;
import bike.cobi.domain.services.tourstats.ITourStatsService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class TourStatsFragment$$InjectAdapter extends Binding<TourStatsFragment>
    implements Provider<TourStatsFragment>, MembersInjector<TourStatsFragment> {
    private Binding<ITourStatsRecorderService> tourRecorderService;
    private Binding<ITourStatsService> activeTourService;
    private Binding<BaseFragment> supertype;

    public TourStatsFragment$$InjectAdapter() {
        // The unprefixed key serves provision and the members/ key serves field injection; false
        // means each get call yields a new fragment rather than a shared one.
        super("bike.cobi.app.presentation.home.stats.TourStatsFragment", "members/bike.cobi.app.presentation.home.stats.TourStatsFragment", false, TourStatsFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        tourRecorderService =
            (Binding<ITourStatsRecorderService>) linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", TourStatsFragment.class, TourStatsFragment$$InjectAdapter.class.getClassLoader());
        activeTourService =
            (Binding<ITourStatsService>) linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsService", TourStatsFragment.class, TourStatsFragment$$InjectAdapter.class.getClassLoader());
        // Requests the superclass members binding so that BaseFragment's own injected fields are
        // set as well.
        supertype =
            (Binding<BaseFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", TourStatsFragment.class, TourStatsFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(tourRecorderService);
        injectMembersBindings.add(activeTourService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public TourStatsFragment get() {
        TourStatsFragment result = new TourStatsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TourStatsFragment object) {
        object.tourRecorderService = tourRecorderService.get();
        object.activeTourService = activeTourService.get();
        supertype.injectMembers(object);
    }

}
