/*
 * Builds a ComponentsSettingViewModel for the Dagger 1 runtime. attach resolves five constructor
 * dependency bindings and a members binding for the ReactiveViewModel supertype. getDependencies
 * reports those bindings back to the linker. get builds the view model from the resolved bindings
 * and then runs member injection. attach must finish before get or injectMembers is called,
 * because both read lateinit fields that only attach fills in.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.preferences.PartNumberFormatService

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that creates a [ComponentsSettingViewModel] and injects the members
 * of its [ReactiveViewModel] supertype.
 */
class `ComponentsSettingViewModel$$InjectAdapter` : Binding<ComponentsSettingViewModel>("bike.cobi.app.presentation.settings.screens.ComponentsSettingViewModel",
        "members/bike.cobi.app.presentation.settings.screens.ComponentsSettingViewModel",
        false,
        ComponentsSettingViewModel::class.java), Provider<ComponentsSettingViewModel>, MembersInjector<ComponentsSettingViewModel> {
    /**
     * Resolved bindings for the five constructor arguments, set by attach and read by get in
     * constructor parameter order.
     */
    private lateinit var activeHubSettingsService: Binding<ActiveHubSettingsService>
    private lateinit var peripheralBookmarkingService: Binding<PeripheralBookmarkingService>
    private lateinit var logHandledError: Binding<ILogHandledError>
    private lateinit var timeService: Binding<TimeService>
    private lateinit var partNumberFormatService: Binding<PartNumberFormatService>
    /**
     * Members binding of the supertype, used only to inject the ReactiveViewModel members into an
     * already built instance.
     */
    private lateinit var supertype: Binding<ReactiveViewModel>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each request returns early on a null binding, which leaves this and every later field
        // unset. The six requests therefore keep their order, and get cannot be used after a
        // partial attach.
        activeHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService",
                ComponentsSettingViewModel::class.java,
                `ComponentsSettingViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ActiveHubSettingsService>? ?: return

        peripheralBookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService",
                ComponentsSettingViewModel::class.java,
                `ComponentsSettingViewModel$$InjectAdapter`::class.java.classLoader) as Binding<PeripheralBookmarkingService>? ?: return

        logHandledError = linker.requestBinding("bike.cobi.domain.ILogHandledError",
                ComponentsSettingViewModel::class.java,
                `ComponentsSettingViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ILogHandledError>? ?: return

        timeService = linker.requestBinding("bike.cobi.domain.services.TimeService", ComponentsSettingViewModel::class.java,
                `ComponentsSettingViewModel$$InjectAdapter`::class.java.classLoader) as Binding<TimeService>? ?: return

        partNumberFormatService = linker.requestBinding("bike.cobi.domain.services.preferences.PartNumberFormatService",
                ComponentsSettingViewModel::class.java,
                `ComponentsSettingViewModel$$InjectAdapter`::class.java.classLoader) as Binding<PartNumberFormatService>? ?: return

        // Requested under the members/ key, which binds injection into existing instances rather
        // than construction.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", ComponentsSettingViewModel::class.java,
                `ComponentsSettingViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Constructor dependencies go into the first set and the supertype members binding into the
     * second, matching how get and injectMembers use them.
     */
    override fun getDependencies(injectAdapters: MutableSet<Binding<*>>,
                                 set: MutableSet<Binding<*>>) {
        injectAdapters.add(activeHubSettingsService)
        injectAdapters.add(peripheralBookmarkingService)
        injectAdapters.add(logHandledError)
        injectAdapters.add(timeService)
        injectAdapters.add(partNumberFormatService)
        set.add(supertype)
    }

    /**
     * Takes one instance from each dependency binding in constructor parameter order, then injects
     * supertype members into the new object before returning it.
     */
    override fun get(): ComponentsSettingViewModel {
        val result = ComponentsSettingViewModel(
                activeHubSettingsService.get(),
                peripheralBookmarkingService.get(),
                logHandledError.get(),
                timeService.get(),
                partNumberFormatService.get())
        injectMembers(result)
        return result
    }

    /**
     * Only the supertype's members are injected here; the view model receives everything else
     * through its constructor.
     */
    override fun injectMembers(instance: ComponentsSettingViewModel) {
        supertype.injectMembers(instance)
    }
}
