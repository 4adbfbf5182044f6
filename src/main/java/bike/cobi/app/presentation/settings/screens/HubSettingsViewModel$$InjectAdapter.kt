/*
 * Builds HubSettingsViewModel for the Dagger object graph and fills the members it inherits. The
 * linker first calls attach, which looks up one binding per constructor argument plus a members
 * binding for ReactiveViewModel. getDependencies then reports those bindings, split into
 * constructor bindings and members bindings. get, which needs attach to have run, builds the view
 * model from the six bindings and passes it to injectMembers. injectMembers hands the object to
 * the ReactiveViewModel members binding.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.peripherals.DeactivateActiveHub
import bike.cobi.domain.services.peripherals.IErrorCodeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.rxstatestore.IStore

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The first key names the provided type and the second, with the "members/" prefix, names its
 * members injection; the class object is the type that is built.
 */
class `HubSettingsViewModel$$InjectAdapter` :
        Binding<HubSettingsViewModel>(
                "bike.cobi.app.presentation.settings.screens.HubSettingsViewModel",
                "members/bike.cobi.app.presentation.settings.screens.HubSettingsViewModel",
                false,
                bike.cobi.app.presentation.settings.screens.HubSettingsViewModel::class.java),
        Provider<HubSettingsViewModel>, MembersInjector<HubSettingsViewModel> {
    /**
     * Each field stays null until attach resolves it, and get and injectMembers dereference them
     * with !!.
     */
    private var appGateway: Binding<MixedGateway>? = null
    private var activeHubSettingsService: Binding<ActiveHubSettingsService>? = null
    private var deactivateActiveHub: Binding<DeactivateActiveHub>? = null
    private var bookmarkingService: Binding<PeripheralBookmarkingService>? = null
    private var errorCodeService: Binding<IErrorCodeService>? = null
    private var appStateStore: Binding<IStore<AppState>>? = null
    private var supertype: Binding<ReactiveViewModel>? = null

    /**
     * Each lookup uses HubSettingsViewModel as the requesting type and this adapter's class
     * loader. Any lookup that yields null ends attach at once, so the fields after it stay unset.
     */
    override fun attach(linker: Linker) {
        appGateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<MixedGateway>? ?: return
        activeHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<ActiveHubSettingsService>? ?: return
        deactivateActiveHub = linker.requestBinding("bike.cobi.domain.services.peripherals.DeactivateActiveHub", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<DeactivateActiveHub>? ?: return
        bookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<PeripheralBookmarkingService>? ?: return
        errorCodeService = linker.requestBinding("bike.cobi.domain.services.peripherals.IErrorCodeService", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<IErrorCodeService>? ?: return
        appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader()) as Binding<IStore<AppState>>? ?: return
        // The "members/" key asks for the binding that injects ReactiveViewModel's members into an
        // existing object, not one that creates a new instance.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", HubSettingsViewModel::class.java, `HubSettingsViewModel$$InjectAdapter`::class.java.getClassLoader(), false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Constructor inputs go into getBindings and the superclass members binding goes into
     * injectMembersBindings, so the linker can tell the two kinds of dependency apart.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(appGateway)
        getBindings.add(activeHubSettingsService)
        getBindings.add(deactivateActiveHub)
        getBindings.add(bookmarkingService)
        getBindings.add(errorCodeService)
        getBindings.add(appStateStore)
        injectMembersBindings.add(supertype)
    }

    override fun get(): HubSettingsViewModel {
        // Arguments are fetched in the constructor's parameter order, and each get() asks the
        // dependency's own binding for an instance.
        val result = bike.cobi.app.presentation.settings.screens.HubSettingsViewModel(appGateway!!.get(), activeHubSettingsService!!.get(), deactivateActiveHub!!.get(), bookmarkingService!!.get(), errorCodeService!!.get(), appStateStore!!.get())
        // Runs after construction so the fields inherited from ReactiveViewModel are filled before
        // the object is returned.
        injectMembers(result)
        return result
    }

    /**
     * Has no members of its own to set and only delegates to the ReactiveViewModel members
     * binding.
     */
    override fun injectMembers(result: HubSettingsViewModel) {
        supertype!!.injectMembers(result)
    }

}
