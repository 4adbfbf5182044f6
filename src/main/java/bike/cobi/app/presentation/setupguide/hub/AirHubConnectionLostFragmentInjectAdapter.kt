/*
 * Dagger 1 style binding that creates AirHubConnectionLostFragment and sets its viewModelFactory
 * field. attach must run first so that the linker resolves the factory binding. getDependencies
 * reports that binding to the graph. get() builds a new fragment and passes it to injectMembers,
 * which asks the factory binding for an instance.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/** Injects the ViewModelFactory into AirHubConnectionLostFragment */
class `AirHubConnectionLostFragment$$InjectAdapter` :
    Binding<AirHubConnectionLostFragment>
        (
        "bike.cobi.app.presentation.setupguide.hub.AirHubConnectionLostFragment",
        "members/bike.cobi.app.presentation.setupguide.hub.AirHubConnectionLostFragment",
        false,
        AirHubConnectionLostFragment::class.java
    ), Provider<AirHubConnectionLostFragment>, MembersInjector<AirHubConnectionLostFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // The binding is looked up by the factory's full class name, with the fragment class given
        // as the requester.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", AirHubConnectionLostFragment::class.java, javaClass.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(items: MutableSet<Binding<*>>, parents: MutableSet<Binding<*>>) {
        // The factory binding is the only dependency, and it is reported in parents.
        parents.add(viewModelFactory)
    }

    override fun get(): AirHubConnectionLostFragment  {
        val myAirHubConnectionLostFragment = AirHubConnectionLostFragment()
        injectMembers(myAirHubConnectionLostFragment)
        return myAirHubConnectionLostFragment
    }

    override fun injectMembers(injectReference: AirHubConnectionLostFragment) {
        // Each call asks the factory binding for a value and assigns it to the fragment's field.
        injectReference.viewModelFactory = viewModelFactory.get()
    }
}
