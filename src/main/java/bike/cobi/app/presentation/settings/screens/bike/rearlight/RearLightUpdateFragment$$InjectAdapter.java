/*
 * Dependency binding for RearLightUpdateFragment in Dagger 1's runtime graph. attach must run
 * first: it asks the Linker for the rear-light firmware update service, the bookmarking service
 * and HubUpdateFragment's members binding. getDependencies then reports all three as
 * member-injection needs. get and injectMembers fill the fragment's two fields before handing it
 * to the parent's binding for its own fields.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RearLightUpdateFragment$$InjectAdapter extends Binding<RearLightUpdateFragment> implements Provider<RearLightUpdateFragment>, MembersInjector<RearLightUpdateFragment> {
    private Binding<COBIRearLightFirmwareUpdateService> rearLightFirmwareUpdateService;
    private Binding<PeripheralBookmarkingService> bookmarkingService;
    private Binding<HubUpdateFragment> supertype;

    public RearLightUpdateFragment$$InjectAdapter() {
        // The fragment is registered under its class name as provider key and under a members/ key
        // for field injection; the false means each get call makes a new fragment rather than a
        // singleton.
        super("bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightUpdateFragment", "members/bike.cobi.app.presentation.settings.screens.bike.rearlight.RearLightUpdateFragment", false, RearLightUpdateFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        rearLightFirmwareUpdateService = (Binding<COBIRearLightFirmwareUpdateService>) linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", RearLightUpdateFragment.class, RearLightUpdateFragment$$InjectAdapter.class.getClassLoader());
        bookmarkingService = (Binding<PeripheralBookmarkingService>) linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", RearLightUpdateFragment.class, RearLightUpdateFragment$$InjectAdapter.class.getClassLoader());
        supertype = (Binding<HubUpdateFragment>) linker.requestBinding("members/bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment", RearLightUpdateFragment.class, RearLightUpdateFragment$$InjectAdapter.class.getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set and none into getBindings, because the fragment is
        // built with its no-argument constructor and takes nothing at construction.
        injectMembersBindings.add(rearLightFirmwareUpdateService);
        injectMembersBindings.add(bookmarkingService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public RearLightUpdateFragment get() {
        // A fresh instance gets its fields filled here, so a provided fragment is never returned
        // half injected.
        RearLightUpdateFragment result = new RearLightUpdateFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RearLightUpdateFragment object) {
        object.rearLightFirmwareUpdateService = rearLightFirmwareUpdateService.get();
        object.bookmarkingService = bookmarkingService.get();
        // Parent fields are injected last, after this class's own two, through the binding
        // requested with the members/ prefix.
        supertype.injectMembers(object);
    }

}
