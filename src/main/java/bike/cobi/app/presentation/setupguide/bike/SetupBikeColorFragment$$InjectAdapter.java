/*
 * Gives the injector a way to build SetupBikeColorFragment and to fill its two @Inject service
 * fields. attach asks the linker for three bindings by key: both services and the members binding
 * of AbstractSetupGuideFragment. getDependencies reports them, and injectMembers copies the
 * services into the fragment before handing it to the superclass binding. attach must run before
 * get or injectMembers, since the three binding fields stay null until then. get builds the
 * fragment with its no-argument constructor and then injects it.
 */
package bike.cobi.app.presentation.setupguide.bike;

import bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SetupBikeColorFragment$$InjectAdapter extends Binding<SetupBikeColorFragment> implements Provider<SetupBikeColorFragment>, MembersInjector<SetupBikeColorFragment> {
    private Binding<COBIHubSettingsService> hubSettingsService;
    private Binding<PeripheralBookmarkingService> bookmarkingService;
    private Binding<AbstractSetupGuideFragment> supertype;

    public SetupBikeColorFragment$$InjectAdapter() {
        // The provide key is the class name and the members key is the same name prefixed with
        // "members/". The false marks the binding as not a singleton.
        super("bike.cobi.app.presentation.setupguide.bike.SetupBikeColorFragment", "members/bike.cobi.app.presentation.setupguide.bike.SetupBikeColorFragment", false, SetupBikeColorFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        hubSettingsService = (Binding<COBIHubSettingsService>)linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", SetupBikeColorFragment.class, SetupBikeColorFragment$$InjectAdapter.class.getClassLoader());
        bookmarkingService = (Binding<PeripheralBookmarkingService>)linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", SetupBikeColorFragment.class, SetupBikeColorFragment$$InjectAdapter.class.getClassLoader());
        // The superclass is requested by its members key with relaxed flags, so it is linked only
        // for field injection and need not have injectable members of its own.
        supertype = (Binding<AbstractSetupGuideFragment>)linker.requestBinding("members/bike.cobi.app.presentation.setupguide.AbstractSetupGuideFragment", SetupBikeColorFragment.class, SetupBikeColorFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings go into the members-injection set and none into the get set, because
        // construction itself uses a plain constructor with no injected arguments.
        injectMembersBindings.add(hubSettingsService);
        injectMembersBindings.add(bookmarkingService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SetupBikeColorFragment get() {
        SetupBikeColorFragment result = new SetupBikeColorFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SetupBikeColorFragment object) {
        // The fragment's own fields are set first, then the superclass binding fills the inherited
        // fields on the same object.
        object.hubSettingsService = hubSettingsService.get();
        object.bookmarkingService = bookmarkingService.get();
        supertype.injectMembers(object);
    }
}
