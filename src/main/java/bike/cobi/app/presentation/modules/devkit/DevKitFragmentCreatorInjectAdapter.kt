/*
 * Dagger 1 binding that builds DevKitFragmentCreator for the object graph. attach asks the linker
 * for the members binding of ModuleFragmentCreator. get then calls the no-argument constructor and
 * hands the new object to that binding, so members declared on the parent class get injected.
 */
package bike.cobi.app.presentation.modules.devkit

import bike.cobi.app.presentation.modules.ModuleFragmentCreator

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `DevKitFragmentCreator$$InjectAdapter` : Binding<DevKitFragmentCreator>("bike.cobi.app.presentation.modules.devkit.DevKitFragmentCreator", "members/bike.cobi.app.presentation.modules.devkit.DevKitFragmentCreator", false, DevKitFragmentCreator::class.java), Provider<DevKitFragmentCreator>, MembersInjector<DevKitFragmentCreator> {

    private lateinit var supertype: Binding<ModuleFragmentCreator<*>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Returns early if the linker yields null. Otherwise it keeps the parent's members
        // binding, which injectMembers later relies on.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragmentCreator", DevKitFragmentCreator::class.java, `DevKitFragmentCreator$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ModuleFragmentCreator<*>>? ?: return
    }

    override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings : MutableSet<Binding<*>>) {
        // Only a members dependency is reported, because the constructor takes no arguments and
        // needs no get bindings.
        injectMembersBindings.add(supertype)
    }

    override fun get(): DevKitFragmentCreator {
        val result = DevKitFragmentCreator()
        // Injection has to follow construction so that parent-class fields are filled before the
        // creator is returned.
        injectMembers(result)
        return result
    }

    override fun injectMembers(registry: DevKitFragmentCreator) {
        supertype.injectMembers(registry)
    }

}
