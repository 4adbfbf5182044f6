/*
 * Builds AssistanceIndicatorViewModel for a Dagger 1 object graph. The linker calls attach first,
 * which requests bindings for the three constructor dependencies and a members-only binding for
 * ReactiveViewModel. getDependencies hands those bindings back to the linker so it can resolve
 * them. get then constructs the view model from the resolved bindings and injects the superclass
 * members. get and injectMembers dereference the fields with !!, so attach must have filled every
 * field before either is called.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * The false flag marks the binding as not a singleton, so each get call builds a new view model.
 */
class `AssistanceIndicatorViewModel$$InjectAdapter` :
    Binding<AssistanceIndicatorViewModel>(
        "bike.cobi.app.presentation.dashboard.AssistanceIndicatorViewModel",
        "members/bike.cobi.app.presentation.dashboard.AssistanceIndicatorViewModel",
        false,
        AssistanceIndicatorViewModel::class.java), Provider<AssistanceIndicatorViewModel>,
    MembersInjector<AssistanceIndicatorViewModel> {
    private var gateway: Binding<MixedGateway>? = null
    private var peripheralBookmarkingService: Binding<PeripheralBookmarkingService>? = null
    private var cobiHubSettingsService: Binding<COBIHubSettingsService>? = null
    private var supertype : Binding<ReactiveViewModel>? = null

    override fun attach(linker: Linker) {
        // Each request ends attach early if the linker returns null, which leaves this and all
        // later fields unset.
        gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", AssistanceIndicatorViewModel::class.java, javaClass.classLoader) as Binding<MixedGateway>? ?: return
        peripheralBookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", AssistanceIndicatorViewModel::class.java, javaClass.classLoader) as Binding<PeripheralBookmarkingService>? ?: return
        cobiHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubSettingsService", AssistanceIndicatorViewModel::class.java, javaClass.classLoader) as Binding<COBIHubSettingsService>? ?: return
        // The members/ key requests only field injection for the ReactiveViewModel superclass, not
        // a way to construct it.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", AssistanceIndicatorViewModel::class.java, javaClass.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Constructor dependencies are reported as get bindings; the superclass binding is reported
     * only as a members-injection binding.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(gateway)
        getBindings.add(peripheralBookmarkingService)
        getBindings.add(cobiHubSettingsService)
        injectMembersBindings.add(supertype)
    }

    /**
     * The constructor arguments are passed in the same order in which attach requested them.
     */
    override fun get(): AssistanceIndicatorViewModel {
        val result = AssistanceIndicatorViewModel(gateway!!.get(), peripheralBookmarkingService!!.get(), cobiHubSettingsService!!.get())
        injectMembers(result)
        return result
    }

    /**
     * Only superclass members are injected, because AssistanceIndicatorViewModel's own
     * dependencies come through the constructor.
     */
    override fun injectMembers(viewModel: AssistanceIndicatorViewModel) {
        supertype!!.injectMembers(viewModel)
    }
}
