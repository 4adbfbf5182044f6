/*
 * Injects HubFirmwareUpdateFragment's viewModelFactory field for Dagger 1. attach asks the linker
 * for the ViewModelFactory binding, getDependencies reports it as a members-injection dependency,
 * and injectMembers copies its value into the fragment. attach must run before the other methods,
 * because they read the lateinit binding.
 */
package bike.cobi.app.presentation.hub.update

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger 1 finds this adapter by its generated class name.
@ExperimentalUnsignedTypes
class `HubFirmwareUpdateFragment$$InjectAdapter` :
        Binding<HubFirmwareUpdateFragment>(
                "bike.cobi.app.presentation.hub.update.HubFirmwareUpdateFragment",
                "members/bike.cobi.app.presentation.hub.update.HubFirmwareUpdateFragment",
                false,
                HubFirmwareUpdateFragment::class.java
        ), Provider<HubFirmwareUpdateFragment>, MembersInjector<HubFirmwareUpdateFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding(
                "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", HubFirmwareUpdateFragment::class.java,
                `HubFirmwareUpdateFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    /**
     * getBindings is left untouched because the fragment has no constructor dependencies.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(viewModelFactory)
    }

    /**
     * Builds a fresh fragment and injects its field before returning it.
     */
    override fun get() = HubFirmwareUpdateFragment().also(::injectMembers)

    override fun injectMembers(fragment: HubFirmwareUpdateFragment) {
        fragment.viewModelFactory = viewModelFactory.get()
    }
}
