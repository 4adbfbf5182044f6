/*
 * Supplies and injects AirHubNoInternetFragment through Dagger's Binding API. It is keyed by the
 * fragment's class name for provision and by that name prefixed with members/ for member
 * injection. Its one dependency, the ViewModelFactory binding, is looked up in attach, listed in
 * getDependencies and read in injectMembers.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `AirHubNoInternetFragment$$InjectAdapter`() : Binding<AirHubNoInternetFragment>("bike.cobi.app.presentation.setupguide.hub.AirHubNoInternetFragment", "members/bike.cobi.app.presentation.setupguide.hub.AirHubNoInternetFragment", false, AirHubNoInternetFragment::class.java), Provider<AirHubNoInternetFragment>, MembersInjector<AirHubNoInternetFragment> {
    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Every later method reads this lateinit field, so attach has to run first. If
        // requestBinding yields null, the elvis returns and the field stays unset.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", AirHubNoInternetFragment::class.java, `AirHubNoInternetFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(allNeededModules: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): AirHubNoInternetFragment {
        // Each call creates a fresh fragment and injects its members before handing it back.
        val result = AirHubNoInternetFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(member: AirHubNoInternetFragment) {
        member.viewModelFactory = viewModelFactory.get()
    }

}
