/*
 * Dagger binding adapter that builds NewBikeSettingsFragment and fills its injected factory field.
 * attach resolves the ViewModelFactory binding from the linker, getDependencies reports it as a
 * members-injection dependency, injectMembers copies the bound instance into the fragment, and get
 * creates a fragment and injects it. attach must run before the other methods, because they read
 * the lateinit binding.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by the class name "<injected class>$$InjectAdapter"
class `NewBikeSettingsFragment$$InjectAdapter`() : Binding<NewBikeSettingsFragment>(
    "bike.cobi.app.presentation.settings.screens.NewBikeSettingsFragment",
    "members/bike.cobi.app.presentation.settings.screens.NewBikeSettingsFragment",
    false,
    NewBikeSettingsFragment::class.java
), Provider<NewBikeSettingsFragment>, MembersInjector<NewBikeSettingsFragment>
{
    private lateinit var viewModelFactory : Binding<ViewModelFactory>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null binding makes attach return early and leaves the field uninitialized.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", NewBikeSettingsFragment::class.java, `NewBikeSettingsFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(viewModelFactory)
    }

    override fun injectMembers(fragment: NewBikeSettingsFragment) {
        fragment.viewModelFactory = viewModelFactory.get()
    }

    override fun get(): NewBikeSettingsFragment {
        val fragment = NewBikeSettingsFragment()
        injectMembers(fragment)
        return fragment
    }
}
