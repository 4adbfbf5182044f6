/*
 * Dagger member-injection binding for ComponentsSettingFragment. attach asks the linker for the
 * ViewModelFactory binding, getDependencies reports it as a members dependency, and get or
 * injectMembers fill the fragment's viewModelFactory field from it. attach has to run before any
 * injection, because the binding field is lateinit.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `ComponentsSettingFragment$$InjectAdapter` : Binding<ComponentsSettingFragment>(
    "bike.cobi.app.presentation.settings.screens.ComponentsSettingFragment",
    "members/bike.cobi.app.presentation.settings.screens.ComponentsSettingFragment", false,
    ComponentsSettingFragment::class.java
), Provider<ComponentsSettingFragment>,
    MembersInjector<ComponentsSettingFragment> {
    private lateinit var viewModelFactory: Binding<ViewModelFactory>
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            ComponentsSettingFragment::class.java, `ComponentsSettingFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Only a members dependency is listed, because the fragment's no-argument constructor
        // takes nothing.
        injectMembersBindings.add(viewModelFactory)
    }

    /**
     * Creates the fragment with its no-argument constructor and fills its fields before returning
     * it.
     */
    override fun get(): ComponentsSettingFragment {
        val result = ComponentsSettingFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ComponentsSettingFragment) {
        `object`.viewModelFactory = viewModelFactory.get()
    }
}
