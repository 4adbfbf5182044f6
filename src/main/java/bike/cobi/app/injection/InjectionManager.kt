package bike.cobi.app.injection

import bike.cobi.app.CobiApplication
import bike.cobi.app.injection.module.AnalyticsModule
import bike.cobi.app.injection.module.ApplicationModule
import bike.cobi.app.injection.module.BusinessModule
import bike.cobi.app.injection.module.DependenciesModule

import dagger.ObjectGraph

/**
 * Holds the application-wide Dagger object graph. The graph is built once in
 * CobiApplication.onCreate; every injected class then asks for its members here.
 */
object InjectionManager {

    private lateinit var applicationGraph: ObjectGraph

    /**
     * Builds the graph from the root module. Modules that need constructor arguments are handed in
     * as instances, the others are created by Dagger through the includes lists.
     */
    @JvmStatic
    fun initializeInjectionGraph(application: CobiApplication) {
        applicationGraph = ObjectGraph.create(
            DependenciesModule(),
            ApplicationModule(application),
            BusinessModule(application),
            AnalyticsModule(application)
        )
    }

    /**
     * Injects the fields of the given object; its runtime class must be listed in a module's injects.
     */
    @JvmStatic
    fun <T> injectModules(target: T): T = applicationGraph.inject(target)

    @JvmStatic
    fun getApplicationGraph(): ObjectGraph = applicationGraph
}
