/*
 * Wires HubHealthViewModel into a Dagger object graph by hand. attach() resolves one binding per
 * constructor parameter plus a members binding for ReactiveViewModel, and getDependencies()
 * reports them to the graph. get() then builds the view model from the resolved values and injects
 * the superclass members. attach() has to run before the other methods, because they read the
 * lateinit fields it fills.
 */
package bike.cobi.app.presentation.hubHealth

import android.content.res.Resources
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.hub.HubHealthNavEventBus
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.rx.SchedulerFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Registered under both the plain key and the members/ key of HubHealthViewModel, it acts as the
 * provider of new instances and as their members injector.
 */
@Suppress("UNCHECKED_CAST")
class `HubHealthViewModel$$InjectAdapter` : Binding<HubHealthViewModel>("bike.cobi.app.presentation.hubHealth.HubHealthViewModel", "members/bike.cobi.app.presentation.hubHealth.HubHealthViewModel", false, HubHealthViewModel::class.java), Provider<HubHealthViewModel>, MembersInjector<HubHealthViewModel> {

    /**
     * Each of these fields holds the binding for one constructor parameter of HubHealthViewModel,
     * declared in the same order.
     */
    private lateinit var healthService: Binding<HubHealthService>
    private lateinit var bookmarkingService: Binding<PeripheralBookmarkingService>
    private lateinit var hubSettingsService: Binding<COBIHubSettingsService>
    private lateinit var firmwareUpdateService: Binding<ICOBIFirmwareUpdateService>
    private lateinit var resources: Binding<Resources>
    private lateinit var schedulerFactory: Binding<SchedulerFactory>
    private lateinit var hubHealthNavEventBus: Binding<HubHealthNavEventBus>
    /**
     * Members-injection binding of ReactiveViewModel; it is used by injectMembers, not in the
     * constructor call.
     */
    private lateinit var supertype: Binding<ReactiveViewModel>

    /**
     * The keys are fully qualified type names and must match the types the graph binds. A null
     * result from any request ends the method early and leaves that field and all later ones
     * uninitialized.
     */
    override fun attach(linker: Linker) {
        healthService = linker.requestBinding("bike.cobi.domain.services.peripherals.HubHealthService", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<HubHealthService>? ?: return
        bookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<PeripheralBookmarkingService>? ?: return
        hubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<COBIHubSettingsService>? ?: return
        firmwareUpdateService = linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ICOBIFirmwareUpdateService>? ?: return
        resources = linker.requestBinding("android.content.res.Resources", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
        schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
        hubHealthNavEventBus = linker.requestBinding("bike.cobi.app.presentation.hub.HubHealthNavEventBus", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader) as Binding<HubHealthNavEventBus>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", HubHealthViewModel::class.java, `HubHealthViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Constructor bindings go into getBindings and the superclass binding into
     * injectMembersBindings, matching how get() and injectMembers() use them.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(healthService as Binding<*>)
        getBindings.add(bookmarkingService as Binding<*>)
        getBindings.add(hubSettingsService as Binding<*>)
        getBindings.add(firmwareUpdateService as Binding<*>)
        getBindings.add(resources as Binding<*>)
        getBindings.add(schedulerFactory as Binding<*>)
        getBindings.add(hubHealthNavEventBus as Binding<*>)

        injectMembersBindings.add(supertype as Binding<*>)
    }

    /**
     * Arguments follow the constructor order of HubHealthViewModel. The constructor, and with it
     * the init block that subscribes to the health status, runs before injectMembers, so members
     * injected into ReactiveViewModel are not yet set during init.
     */
    override fun get(): HubHealthViewModel {
        val result = HubHealthViewModel(
            healthService.get(),
            bookmarkingService.get(),
            hubSettingsService.get(),
            firmwareUpdateService.get(),
            resources.get(),
            schedulerFactory.get(),
            hubHealthNavEventBus.get())
        injectMembers(result)
        return result
    }

    /**
     * Only the superclass members are injected here; HubHealthViewModel receives everything else
     * through its constructor.
     */
    override fun injectMembers(object_: HubHealthViewModel) {
        supertype.injectMembers(object_)
    }
}
