/*
 * Lets a Dagger object graph create AirHubConnectedFragment and fill its viewModelFactory field.
 * The linker calls attach first to resolve the ViewModelFactory binding by its key string.
 * getDependencies then reports that binding, and get and injectMembers read it, so all three
 * depend on attach having stored it.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `AirHubConnectedFragment$$InjectAdapter` : Binding<AirHubConnectedFragment>
(
    "bike.cobi.app.presentation.setupguide.hub.AirHubConnectedFragment", 
    "members/bike.cobi.app.presentation.setupguide.hub.AirHubConnectedFragment",
     false, AirHubConnectedFragment::class.java), 
    Provider<AirHubConnectedFragment>, 
    MembersInjector<AirHubConnectedFragment>
{
    /**
     * A lateinit field, so get and injectMembers throw if attach has not set it.
     */
    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns early and the field stays unset.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", AirHubConnectedFragment::class.java,
            `AirHubConnectedFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Reported only as a members-injection dependency, since the fragment is built with its
        // no-argument constructor.
        injectMembersBindings.add(viewModelFactory)
    }

    /**
     * Builds a fragment with the no-argument constructor, then injects its field before returning
     * it.
     */
    override fun get(): AirHubConnectedFragment {
        var fragment = AirHubConnectedFragment()
        injectMembers(fragment)
        return fragment
    }

    override fun injectMembers(fragment: AirHubConnectedFragment) {
        fragment.viewModelFactory = viewModelFactory.get()
    }
}
