/*
 * Supplies Dagger with AirHubPermissionNeededFragment instances and fills their factory field. The
 * linker calls attach first, which resolves the ViewModelFactory binding. After that, get and
 * injectMembers read that binding to build or populate a fragment.
 */
package bike.cobi.app.presentation.setupguide.hub

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger Adapter for AirHub Permission Needed Fragment. Injects View Model Factory into, and provides
 * the Fragment.
 */
class `AirHubPermissionNeededFragment$$InjectAdapter` : Binding<AirHubPermissionNeededFragment>(
        "bike.cobi.app.presentation.setupguide.hub.AirHubPermissionNeededFragment",
        "members/bike.cobi.app.presentation.setupguide.hub.AirHubPermissionNeededFragment", false,
        AirHubPermissionNeededFragment::class.java
), MembersInjector<AirHubPermissionNeededFragment>, Provider<AirHubPermissionNeededFragment> {

    /**
     * Assigned only in attach. getDependencies, get and injectMembers all read it, so attach must
     * have run before any of them is called.
     */
    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker?) {
        viewModelFactory = linker?.requestBinding(
                "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
                AirHubPermissionNeededFragment::class.java,
                javaClass.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        // The factory is reported only as a members-injection dependency, because the fragment
        // receives it through a field rather than through its constructor.
        injectMembersBindings?.add(viewModelFactory)
    }

    /**
     * Creates the fragment with its no-argument constructor, then sets its injected field through
     * injectMembers.
     */
    override fun get() = AirHubPermissionNeededFragment().apply { injectMembers(this) }

    override fun injectMembers(instance: AirHubPermissionNeededFragment?) {
        instance?.viewModelFactory = viewModelFactory.get()
    }
}
