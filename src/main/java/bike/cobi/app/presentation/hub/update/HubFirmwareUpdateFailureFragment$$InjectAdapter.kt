/*
 * Supplies HubFirmwareUpdateFailureFragment instances to the dagger.internal linker and fills
 * their viewModelFactory field. The linker calls attach first to resolve the ViewModelFactory
 * binding. getDependencies reports that binding. get and injectMembers then read it, so both rely
 * on attach having run.
 */
package bike.cobi.app.presentation.hub.update

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Looked up by name at runtime, so the class name must keep the $$InjectAdapter suffix.
class `HubFirmwareUpdateFailureFragment$$InjectAdapter` : Binding<HubFirmwareUpdateFailureFragment>(
    "bike.cobi.app.presentation.hub.update.HubFirmwareUpdateFailureFragment",
    "members/bike.cobi.app.presentation.hub.update.HubFirmwareUpdateFailureFragment",
    false,
    HubFirmwareUpdateFailureFragment::class.java
), Provider<HubFirmwareUpdateFailureFragment>, MembersInjector<HubFirmwareUpdateFailureFragment>
{
    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker) {
        // Resolves the binding by the factory's fully qualified class name, loaded through this
        // adapter's class loader.
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            HubFirmwareUpdateFailureFragment::class.java,
            `HubFirmwareUpdateFailureFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, dependencies: MutableSet<Binding<*>>) {
        // The factory is the only dependency. The bindings set stays untouched because the
        // fragment has no injected constructor.
        dependencies.add(viewModelFactory)
    }

    override fun get(): HubFirmwareUpdateFailureFragment {
        // The fragment is built with its no-arg constructor, and the field is injected afterwards.
        val fragment = HubFirmwareUpdateFailureFragment()
        injectMembers(fragment)
        return fragment;
    }

    override fun injectMembers(fragment: HubFirmwareUpdateFailureFragment) {
        // Reads a ViewModelFactory from the resolved binding on every call.
        fragment.viewModelFactory = viewModelFactory.get()
    }
}
