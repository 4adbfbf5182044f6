/*
 * Dagger binding that builds NavigationFragmentCreator. attach resolves the ILocationPlugin
 * binding for the constructor and the members binding of ModuleFragmentCreator. get then
 * constructs a new creator with the plugin and injects the supertype members into it.
 * getDependencies reports the plugin as a construction dependency and the supertype binding as a
 * member-injection dependency.
 */
package bike.cobi.app.presentation.modules.navigation

import bike.cobi.app.presentation.modules.ModuleFragmentCreator
import bike.cobi.domain.plugins.location.ILocationPlugin
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that creates [NavigationFragmentCreator] and injects its members.
 */
class `NavigationFragmentCreator$$InjectAdapter` : Binding<NavigationFragmentCreator>(
        "bike.cobi.app.presentation.modules.navigation.NavigationFragmentCreator",
        "members/bike.cobi.app.presentation.modules.navigation.NavigationFragmentCreator",
        false,
        NavigationFragmentCreator::class.java
), Provider<NavigationFragmentCreator>, MembersInjector<NavigationFragmentCreator> {
    private var locationPlugin: Binding<ILocationPlugin>? = null
    private var supertype: Binding<ModuleFragmentCreator<*>>? = null

    /**
     * If either request returns null, attach returns early and the remaining field stays null, so
     * get would then fail at its !!.
     */
    override fun attach(linker: Linker) {
        locationPlugin = linker.requestBinding("bike.cobi.domain.plugins.location.ILocationPlugin", NavigationFragmentCreator::class.java, `NavigationFragmentCreator$$InjectAdapter`::class.java.getClassLoader()) as Binding<ILocationPlugin>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragmentCreator", NavigationFragmentCreator::class.java, `NavigationFragmentCreator$$InjectAdapter`::class.java.getClassLoader(), false, true) as Binding<ModuleFragmentCreator<*>>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(locationPlugin)
        injectMembersBindings.add(supertype)
    }

    override fun get(): NavigationFragmentCreator {
        val result = NavigationFragmentCreator(locationPlugin!!.get())
        injectMembers(result)
        return result
    }

    /**
     * The creator declares no injected fields of its own, so member injection is handed entirely
     * to the ModuleFragmentCreator binding.
     */
    override fun injectMembers(`object`: NavigationFragmentCreator) {
        supertype!!.injectMembers(`object`)
    }
}
