/*
 * Dagger binding that builds StatusbarFragment instances and fills their injected fields. attach
 * looks up the three field bindings and the DashboardStatusFragment members binding by key through
 * the Linker, getDependencies reports them to the graph, and get or injectMembers reads them.
 * attach must run before get or injectMembers, since the binding fields stay null until then.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for bike.cobi.app.presentation.dashboard.StatusbarFragment
 *
 */
public final class StatusbarFragment$$InjectAdapter extends Binding<StatusbarFragment> implements Provider<StatusbarFragment>, MembersInjector<StatusbarFragment> {
    private Binding<IErrorCodeService> errorCodeService;
    private Binding<MixedGateway> gateway;
    private Binding<ViewModelFactory> viewModelFactory;
    private Binding<DashboardStatusFragment> supertype;

    public StatusbarFragment$$InjectAdapter() {
        // The first key provides StatusbarFragment and the second, prefixed "members/", injects an
        // existing one; false makes it a non-singleton, so each get builds a new fragment.
        super("bike.cobi.app.presentation.dashboard.StatusbarFragment", "members/bike.cobi.app.presentation.dashboard.StatusbarFragment", false, StatusbarFragment.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        errorCodeService = (Binding<IErrorCodeService>) linker.requestBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", StatusbarFragment.class, StatusbarFragment$$InjectAdapter.class.getClassLoader());
        gateway = (Binding<MixedGateway>) linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", StatusbarFragment.class, StatusbarFragment$$InjectAdapter.class.getClassLoader());
        viewModelFactory = (Binding<ViewModelFactory>) linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", StatusbarFragment.class, StatusbarFragment$$InjectAdapter.class.getClassLoader());
        // This asks for the superclass's members binding rather than a provided instance, so
        // DashboardStatusFragment's own fields can be filled onto the same object.
        supertype = (Binding<DashboardStatusFragment>) linker.requestBinding("members/bike.cobi.app.presentation.dashboard.DashboardStatusFragment", StatusbarFragment.class, StatusbarFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go to the members set and none to getBindings, because the no-argument
        // constructor needs no injected values.
        injectMembersBindings.add(errorCodeService);
        injectMembersBindings.add(gateway);
        injectMembersBindings.add(viewModelFactory);
        injectMembersBindings.add(supertype);
    }

    @Override
    public StatusbarFragment get() {
        // The plain constructor is used, then fields are set, so a fragment from get is fully
        // injected before it is returned.
        StatusbarFragment result = new StatusbarFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(StatusbarFragment object) {
        object.errorCodeService = errorCodeService.get();
        object.gateway = gateway.get();
        object.viewModelFactory = viewModelFactory.get();
        // The superclass fields are set after this class's own three fields.
        supertype.injectMembers(object);
    }

}
