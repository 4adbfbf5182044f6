/*
 * Supplies HubSelectorFragment through a Dagger Binding. attach resolves the ViewModelFactory
 * binding through the linker, and getDependencies reports that binding. injectMembers copies the
 * factory's value into the fragment's field. get builds a new fragment with the no-argument
 * constructor and injects it the same way.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger injection adapter for [HubSelectorFragment].
 *
 * Injects the fragment's view model factory.
 */
class `HubSelectorFragment$$InjectAdapter` : Binding<HubSelectorFragment>(
    "bike.cobi.app.presentation.setupguide.hub.HubSelectorFragment",
    "members/bike.cobi.app.presentation.setupguide.hub.HubSelectorFragment",
    false,
    HubSelectorFragment::class.java
), Provider<HubSelectorFragment>, MembersInjector<HubSelectorFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker) {
        // If the linker returns null, attach returns early and this field stays uninitialized.
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            HubSelectorFragment::class.java,
            `HubSelectorFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Listed as a members-injection dependency because the factory is set on a field after
        // construction, not passed to the constructor.
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): HubSelectorFragment = HubSelectorFragment().apply {
        injectMembers(this)
    }

    override fun injectMembers(target: HubSelectorFragment) {
        // Each call reads a value from the factory binding and overwrites the fragment's field.
        target.viewModelFactory = viewModelFactory.get()
    }

}
