/*
 * Dagger binding that builds DfuLibraryHelper from its two constructor dependencies. The linker
 * calls attach first to resolve the Context and RuntimeEnvironmentImpl bindings. getDependencies
 * reports them to the graph, and get constructs a new helper from their current values each time.
 */
package bike.cobi.app.firmware

import android.content.Context

import bike.cobi.app.injection.module.RuntimeEnvironmentImpl

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `DfuLibraryHelper$$InjectAdapter` : Binding<DfuLibraryHelper>("bike.cobi.app.firmware.DfuLibraryHelper", "members/bike.cobi.app.firmware.DfuLibraryHelper", false, DfuLibraryHelper::class.java), Provider<DfuLibraryHelper> {
    private lateinit var context: Binding<Context>
    private lateinit var runtimeEnvironment: Binding<RuntimeEnvironmentImpl>

    override fun attach(linker: Linker) {
        // Bindings are looked up by fully qualified type name; a null result from the linker makes
        // attach return at once, leaving this and later fields unset.
        context = linker.requestBinding("android.content.Context", DfuLibraryHelper::class.java, `DfuLibraryHelper$$InjectAdapter`::class.java.classLoader) as Binding<Context>? ?: return
        runtimeEnvironment = linker.requestBinding("bike.cobi.app.injection.module.RuntimeEnvironmentImpl", DfuLibraryHelper::class.java, `DfuLibraryHelper$$InjectAdapter`::class.java.classLoader) as Binding<RuntimeEnvironmentImpl>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(context)
        getBindings.add(runtimeEnvironment)
    }

    /**
     * Each call builds a fresh helper; the lateinit fields must have been set by attach
     * beforehand, or reading them throws.
     */
    override fun get(): DfuLibraryHelper {
        return DfuLibraryHelper(context.get(), runtimeEnvironment.get())
    }

}
