/*
 * Builds HubUpdateViewModel through a Dagger Binding. attach requests bindings for the three
 * constructor arguments and for the members of ReactiveViewModel. getDependencies reports the
 * constructor bindings as get dependencies and the superclass binding as a members dependency. get
 * calls the constructor with the resolved values and then runs injectMembers. injectMembers hands
 * the new instance to the superclass binding, so fields declared in ReactiveViewModel are filled
 * too.
 */
package bike.cobi.app.presentation.setupguide.hub

import android.content.res.Resources
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `HubUpdateViewModel$$InjectAdapter` : Binding<HubUpdateViewModel>(
    "bike.cobi.app.presentation.setupguide.hub.HubUpdateViewModel",
    "members/bike.cobi.app.presentation.setupguide.hub.HubUpdateViewModel",
    false,
    HubUpdateViewModel::class.java
), Provider<HubUpdateViewModel>, MembersInjector<HubUpdateViewModel> {

    private lateinit var resources: Binding<Resources>
    private lateinit var firmwareUpdateService: Binding<COBIFirmwareUpdateService>

    private lateinit var eventTracker: Binding<HubActivationEventTracker>

    private lateinit var supertype: Binding<ReactiveViewModel>

    override fun attach(linker: Linker) {
        // Each request returns from attach on a null result, which skips the requests below it and
        // leaves their fields uninitialized.
        resources = linker.requestBinding(
            "android.content.res.Resources",
            HubUpdateViewModel::class.java,
            `HubUpdateViewModel$$InjectAdapter`::class.java.classLoader
        ) as Binding<Resources>? ?: return
        firmwareUpdateService = linker.requestBinding(
            "bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService",
            HubUpdateViewModel::class.java,
            `HubUpdateViewModel$$InjectAdapter`::class.java.classLoader
        ) as Binding<COBIFirmwareUpdateService>? ?: return
        eventTracker = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.HubActivationEventTracker",
            HubUpdateViewModel::class.java,
            `HubUpdateViewModel$$InjectAdapter`::class.java.classLoader
        ) as Binding<HubActivationEventTracker>? ?: return

        // The "members/" key asks for the binding that injects ReactiveViewModel's fields, not for
        // one that constructs a ReactiveViewModel.
        supertype = linker.requestBinding(
            "members/bike.cobi.app.presentation.ReactiveViewModel",
            HubUpdateViewModel::class.java,
            `HubUpdateViewModel$$InjectAdapter`::class.java.classLoader,
            false,
            true
        ) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // The constructor arguments go into getBindings because get needs them.
        getBindings.add(resources)
        getBindings.add(firmwareUpdateService)
        getBindings.add(eventTracker)
        // The superclass binding goes into injectMembersBindings because it is used only by
        // injectMembers.
        injectMembersBindings.add(supertype)
    }

    /**
     * The arguments are passed in the order the constructor declares: resources, firmware update
     * service, event tracker.
     */
    override fun get(): HubUpdateViewModel = HubUpdateViewModel(resources.get(), firmwareUpdateService.get(), eventTracker.get())
        .apply {
            injectMembers(this)
        }

    override fun injectMembers(target: HubUpdateViewModel) {
        // HubUpdateViewModel declares no injected fields itself, so only the superclass's members
        // are injected.
        supertype.injectMembers(target)
    }

}
