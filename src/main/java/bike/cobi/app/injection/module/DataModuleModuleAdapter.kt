/*
 * Registers DataModule's single provider with Dagger's runtime binding graph. newModule builds the
 * module instance, and getBindings wraps that instance in ProvideHubStatusSimulatorProvidesAdapter
 * under the IHubStatusSimulator key. The adapter's get then calls back into the module on each
 * request. The constructor flags mirror the @Module annotation, with the final true matching
 * library = true.
 */
package bike.cobi.app.injection.module

import bike.cobi.domain.services.preferences.IHubStatusSimulator

import dagger.internal.BindingsGroup
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import javax.inject.Provider

/**
 * A manifest of `@Provides` methods for DataModule.
 */
class `DataModule$$ModuleAdapter` : ModuleAdapter<DataModule>(DataModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true) {
    override fun newModule(): DataModule {
        return DataModule()
    }

    override fun getBindings(map: BindingsGroup, module: DataModule) {
        // The key string must equal the fully qualified type name, because the linker matches
        // bindings by this exact string.
        map.contributeProvidesBinding("bike.cobi.domain.services.preferences.IHubStatusSimulator", ProvideHubStatusSimulatorProvidesAdapter(module))
    }

    /**
     * Adapter for the @Provides method
     * IHubStatusSimulator DataModule.provideHubStatusSimulator().
     */
    class ProvideHubStatusSimulatorProvidesAdapter
    (private val module: DataModule) : ProvidesBinding<IHubStatusSimulator>("bike.cobi.domain.services.preferences.IHubStatusSimulator", false, "bike.cobi.app.injection.module.DataModule", "provideHubStatusSimulator"), Provider<IHubStatusSimulator> {

        // Marks the binding as library, so the graph does not report it as unused when nothing
        // injects IHubStatusSimulator.
        init {
            setLibrary(true)
        }

        // Nothing is cached here: each get calls the module method again.
        override fun get(): IHubStatusSimulator {
            return module.provideHubStatusSimulator()
        }

    }

    companion object {
        private val INJECTS = arrayOf<String>()

        private val STATIC_INJECTIONS = arrayOf<Class<*>>()

        private val INCLUDES = arrayOf<Class<*>>(BaseDataModule::class.java)
    }
}
