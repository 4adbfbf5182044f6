/*
 * Dagger binding that builds DriveModeNameResolver through its injected constructor: attach
 * resolves the Resources binding, getDependencies reports it, and get passes it to the
 * constructor.
 */
package bike.cobi.app.infrastructure

import android.content.res.Resources
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `DriveModeNameResolver$$InjectAdapter` : Binding<DriveModeNameResolver>("bike.cobi.app.infrastructure.DriveModeNameResolver", "members/bike.cobi.app.infrastructure.DriveModeNameResolver", true, DriveModeNameResolver::class.java), Provider<DriveModeNameResolver> {

    private var resources: Binding<Resources>? = null


    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        resources = linker.requestBinding("android.content.res.Resources", DriveModeNameResolver::class.java, javaClass.classLoader) as Binding<Resources>?
    }


    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(resources)
    }


    override fun get(): DriveModeNameResolver {
        // The binding is marked singleton in its constructor call; attach must have run first, or
        // resources is still null.
        return DriveModeNameResolver(resources!!.get())
    }

}
