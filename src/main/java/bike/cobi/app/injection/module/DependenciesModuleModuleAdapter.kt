/*
 * Runtime manifest for DependenciesModule. It contributes no bindings of its own, only the
 * KeyHandler injection key and the included BaseDependenciesModule. The final false matches the
 * annotation, which leaves library unset.
 */
package bike.cobi.app.injection.module

import dagger.internal.ModuleAdapter

/**
 * A manifest of `@Provides` methods for DependenciesModule.
 */
class `DependenciesModule$$ModuleAdapter` : ModuleAdapter<DependenciesModule>(DependenciesModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false) {
    override fun newModule(): DependenciesModule {
        return DependenciesModule()
    }

    companion object {
        /**
         * The members/ prefix requests field injection into an existing KeyHandler rather than
         * constructing one.
         */
        private val INJECTS = arrayOf("members/bike.cobi.app.KeyHandler")

        private val STATIC_INJECTIONS = arrayOf<Class<*>>()

        private val INCLUDES = arrayOf<Class<*>>(BaseDependenciesModule::class.java)
    }
}
