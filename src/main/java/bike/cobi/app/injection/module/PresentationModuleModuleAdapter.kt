/*
 * Tells Dagger how to build PresentationModule: the adapter declares no injects, no static
 * injections and no includes, and newModule creates the module with its no-argument constructor.
 */
package bike.cobi.app.injection.module

import dagger.internal.ModuleAdapter

/**
 * A manifest of `@Provides` methods for PresentationModule: it has none.
 */
class `PresentationModule$$ModuleAdapter` : ModuleAdapter<PresentationModule>(PresentationModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true) {
    override fun newModule(): PresentationModule {
        return PresentationModule()
    }

    companion object {
        private val INJECTS = arrayOf<String>()

        private val STATIC_INJECTIONS = arrayOf<Class<*>>()

        private val INCLUDES = arrayOf<Class<*>>()
    }
}
