/*
 * A Dagger binding that creates and injects AirHubBluetoothOffFragment, supplying its
 * viewModelFactory field. The linker calls attach first to resolve the factory binding by its key,
 * and get and injectMembers read that binding afterwards.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `AirHubBluetoothOffFragment$$InjectAdapter` : Binding<AirHubBluetoothOffFragment> (
    "bike.cobi.app.presentation.setupguide.hub.AirHubBluetoothOffFragment",
    "members/bike.cobi.app.presentation.setupguide.hub.AirHubBluetoothOffFragment",
    false,
    AirHubBluetoothOffFragment::class.java),
    Provider<AirHubBluetoothOffFragment>,
    MembersInjector<AirHubBluetoothOffFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // The key is the factory's full class name; the fragment class and this adapter's class
        // loader are passed along for the lookup.
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            AirHubBluetoothOffFragment::class.java,
            `AirHubBluetoothOffFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return

    }

    override fun getDependencies(set: MutableSet<Binding<*>>, set1: MutableSet<Binding<*>>) {
        // Goes into the second set only, listing the factory as a member-injection dependency
        // rather than a constructor one.
        set1.add(viewModelFactory)
    }

    override fun get(): AirHubBluetoothOffFragment {
        // Built with the no-argument constructor and then filled in, the same way as a fragment
        // passed straight to injectMembers.
        return AirHubBluetoothOffFragment().also {
            injectMembers(it)
        }
    }

    override fun injectMembers(instance: AirHubBluetoothOffFragment) {
        instance.viewModelFactory = viewModelFactory.get()
    }
}
