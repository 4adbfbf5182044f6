/*
 * Supplies HubAuthorizationFragment instances and fills their viewModelFactory field for the
 * Dagger object graph. attach asks the linker for the ViewModelFactory binding by its key,
 * getDependencies reports that binding as a members-injection dependency, and get or injectMembers
 * copy the resolved factory into the fragment. attach has to run before any injection, because the
 * binding field stays null until then.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `HubAuthorizationFragment$$InjectAdapter` : Binding<HubAuthorizationFragment>,
    Provider<HubAuthorizationFragment>, MembersInjector<HubAuthorizationFragment> {
    private var viewModelFactory: Binding<ViewModelFactory>? = null

    /**
     * Registers the provide key, the members key and a non-singleton flag, with the fragment class
     * as the requirer.
     */
    constructor() : super(
        "bike.cobi.app.presentation.setupguide.hub.HubAuthorizationFragment",
        "members/bike.cobi.app.presentation.setupguide.hub.HubAuthorizationFragment",
        false,
        HubAuthorizationFragment::class.java
    )

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            HubAuthorizationFragment::class.java, `HubAuthorizationFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): HubAuthorizationFragment {
        val result = HubAuthorizationFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(fragment: HubAuthorizationFragment) {
        // Throws NullPointerException if attach has not populated the binding yet.
        fragment.viewModelFactory = viewModelFactory!!.get()
    }
}
