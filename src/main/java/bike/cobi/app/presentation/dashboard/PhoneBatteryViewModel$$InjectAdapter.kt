/*
 * Dagger binding that builds PhoneBatteryViewModel. attach resolves the MixedGateway binding and
 * the ReactiveViewModel members binding, getDependencies reports them, and get constructs the view
 * model from the gateway before handing it to the supertype for member injection. attach must run
 * before get or injectMembers, since both dereference its fields with !!.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `PhoneBatteryViewModel$$InjectAdapter` : Binding<PhoneBatteryViewModel>(
    "bike.cobi.app.presentation.dashboard.PhoneBatteryViewModel",
    "members/bike.cobi.app.presentation.dashboard.PhoneBatteryViewModel", false,
    PhoneBatteryViewModel::class.java
),
    Provider<PhoneBatteryViewModel>, MembersInjector<PhoneBatteryViewModel> {
    private var gateway: Binding<MixedGateway>? = null
    private var supertype: Binding<ReactiveViewModel>? = null
    override fun attach(linker: Linker) {
        // If either request yields null, attach returns early and leaves the later field unset.
        gateway = linker.requestBinding(
            "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
            PhoneBatteryViewModel::class.java,
            `PhoneBatteryViewModel$$InjectAdapter`::class.java.getClassLoader()
        ) as Binding<MixedGateway>? ?: return
        supertype = linker.requestBinding(
            "members/bike.cobi.app.presentation.ReactiveViewModel",
            PhoneBatteryViewModel::class.java,
            `PhoneBatteryViewModel$$InjectAdapter`::class.java.getClassLoader(),
            false,
            true
        ) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>?>,
        injectMembersBindings: MutableSet<Binding<*>?>
    ) {
        // The gateway is needed to construct the instance; the supertype is needed only to inject
        // members into it.
        getBindings.add(gateway)
        injectMembersBindings.add(supertype)
    }

    override fun get(): PhoneBatteryViewModel {
        // Each call builds a new instance, and superclass members are injected after the
        // constructor has run.
        val result = PhoneBatteryViewModel(
            gateway!!.get()
        )
        injectMembers(result)
        return result
    }

    override fun injectMembers(
        `object`: PhoneBatteryViewModel
    ) {
        supertype!!.injectMembers(`object`)
    }
}
