/*
 * Dagger binding for HubStatusFragment. attach resolves the ViewModelFactory binding, which
 * getDependencies then reports as the only members dependency. injectMembers sets the fragment's
 * factory field, and get builds a fresh fragment and injects it. attach must run before get or
 * injectMembers, since the lateinit binding is read there.
 */
package bike.cobi.app.presentation.hub

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `HubStatusFragment$$InjectAdapter`
    : Binding<HubStatusFragment>(
    "bike.cobi.app.presentation.hub.HubStatusFragment",
    "members/bike.cobi.app.presentation.hub.HubStatusFragment",
    false, HubStatusFragment::class.java
    ),
    Provider<HubStatusFragment>,
    MembersInjector<HubStatusFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker?) {
        viewModelFactory = linker?.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            HubStatusFragment::class.java,
            `HubStatusFragment$$InjectAdapter`::class.java.getClassLoader()
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>?,
        injectMembersBindings: MutableSet<Binding<*>>?
    ) {
        injectMembersBindings?.add(viewModelFactory)
    }

    override fun get(): HubStatusFragment {
        val result = HubStatusFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(fragment: HubStatusFragment) {
        // No supertype binding is involved, so this single field is the only member set.
        fragment.viewModelFactory = viewModelFactory.get()
    }

}
