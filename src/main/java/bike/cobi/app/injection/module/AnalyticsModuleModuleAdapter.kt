/*
 * Registers the analytics module's provider methods with a Dagger 1 object graph by string key and
 * links each one to the bindings it needs. getBindings puts one ProvidesBinding per provider
 * method into the map. The linker then calls attach on each to resolve its dependencies by key,
 * getDependencies reports those dependencies for graph checks, and get builds the value by calling
 * the matching AnalyticsModule method with the resolved dependencies. Keys are fully qualified
 * type names, so a key registered here, such as IAnalyticsService, is what other adapters request
 * to reach it. attach has to run before get or getDependencies, because both read lateinit fields
 * that only attach sets.
 */
package bike.cobi.app.injection.module

import bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver
import bike.cobi.app.privacy.FirebaseAnalyticsFactory
import bike.cobi.domain.plugins.IAnalyticsPlugin
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.peripherals.SensorService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.domain.services.preferences.IPreferencesService

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import javax.inject.Provider

/**
 * A manifest of types included in the object graph.
 */
class `AnalyticsModule$$ModuleAdapter` : ModuleAdapter<AnalyticsModule>(AnalyticsModule::class.java, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/) {
    /**
     * Contributes the seven bindings this module owns. Each key must equal the fully qualified
     * name of the provider's return type, or requests for that type will not find it.
     */
    override fun getBindings(map: BindingsGroup, module: AnalyticsModule) {
        // This starts the chain FirebaseAnalyticsFactory to FirebaseAnalytics to IAnalyticsPlugin
        // to IAnalyticsService; of those four, only the factory key is not registered in this map.
        map.contributeProvidesBinding("com.google.firebase.analytics.FirebaseAnalytics", `ProvideFirebaseAnalytics$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IAnalyticsPlugin", `ProvidesAnalyticsPlugin$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.analytics.IAnalyticsService", `ProvidesAnalyticsService$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver", `ProvidesAnalyticsNavigationObserver$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver", `ProvidesAnalyticsRideObserver$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver", `ProvidesAnalyticsSensorsObserver$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver", `ProvidesAnalyticsHubUpdateObserver$App_normalReleaseProvidesAdapter`(module))
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvideFirebaseAnalytics$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<FirebaseAnalytics>("com.google.firebase.analytics.FirebaseAnalytics", true, "bike.cobi.app.injection.module.AnalyticsModule", "provideFirebaseAnalytics\$App_normalRelease"), Provider<FirebaseAnalytics> {
        /**
         * Resolved binding for the factory; it holds no value until attach assigns it.
         */
        private lateinit var factory: Binding<FirebaseAnalyticsFactory>

        init {
            // Marks the binding as a library binding, matching library = true on the module, so it
            // is not reported when nothing in the graph uses it.
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Requests the factory by its type name, with this module as the requester. If the
            // linker returns null, the elvis return leaves the field unassigned for this call.
            factory = linker.requestBinding("bike.cobi.app.privacy.FirebaseAnalyticsFactory", AnalyticsModule::class.java, `ProvideFirebaseAnalytics$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<FirebaseAnalyticsFactory>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Declaring the factory lets the graph check and link it before get is called.
            getBindings.add(factory)
        }

        override fun get(): FirebaseAnalytics {
            // Resolves the factory and passes it to the module. The true flag in the superclass
            // call marks this binding as singleton, so the graph keeps the first FirebaseAnalytics
            // it builds.
            return module.provideFirebaseAnalytics(factory.get())
        }
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvidesAnalyticsPlugin$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<IAnalyticsPlugin>("bike.cobi.domain.plugins.IAnalyticsPlugin", true, "bike.cobi.app.injection.module.AnalyticsModule", "providesAnalyticsPlugin\$App_normalRelease"), Provider<IAnalyticsPlugin> {
        private lateinit var firebaseAnalytics: Binding<FirebaseAnalytics>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Depends on the FirebaseAnalytics key registered by this same module, so linking this
            // adapter pulls in the factory adapter above.
            firebaseAnalytics = linker.requestBinding("com.google.firebase.analytics.FirebaseAnalytics", AnalyticsModule::class.java, `ProvidesAnalyticsPlugin$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<FirebaseAnalytics>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(firebaseAnalytics)
        }

        override fun get(): IAnalyticsPlugin {
            // Wraps the resolved FirebaseAnalytics in AnalyticsPlugin through the module method.
            return module.providesAnalyticsPlugin(firebaseAnalytics.get())
        }
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvidesAnalyticsService$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<IAnalyticsService>("bike.cobi.domain.services.analytics.IAnalyticsService", true, "bike.cobi.app.injection.module.AnalyticsModule", "providesAnalyticsService\$App_normalRelease"), Provider<IAnalyticsService> {
        private lateinit var analyticsPlugin: Binding<IAnalyticsPlugin>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Asks for IAnalyticsPlugin, the key bound by the plugin adapter, which makes the
            // service the last link of the Firebase chain.
            analyticsPlugin = linker.requestBinding("bike.cobi.domain.plugins.IAnalyticsPlugin", AnalyticsModule::class.java, `ProvidesAnalyticsService$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IAnalyticsPlugin>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(analyticsPlugin)
        }

        override fun get(): IAnalyticsService {
            // The module method builds a new AnalyticsService on every call; sharing a single
            // instance comes from the true singleton flag passed to the superclass.
            return module.providesAnalyticsService(analyticsPlugin.get())
        }
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvidesAnalyticsNavigationObserver$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<AnalyticsNavigationObserver>("bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver", true, "bike.cobi.app.injection.module.AnalyticsModule", "providesAnalyticsNavigationObserver\$App_normalRelease"), Provider<AnalyticsNavigationObserver> {
        private lateinit var analyticsService: Binding<IAnalyticsService>
        private lateinit var navigationService: Binding<INavigationService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Requests run in order and each one ends attach early on null, so a missing
            // IAnalyticsService also leaves navigationService unassigned.
            analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", AnalyticsModule::class.java, `ProvidesAnalyticsNavigationObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IAnalyticsService>? ?: return
            navigationService = linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", AnalyticsModule::class.java, `ProvidesAnalyticsNavigationObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<INavigationService>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Both dependencies are reported so the graph links both of them before get uses them.
            getBindings.add(analyticsService)
            getBindings.add(navigationService)
        }

        override fun get(): AnalyticsNavigationObserver {
            // Argument order must match the parameters of providesAnalyticsNavigationObserver,
            // with the analytics service first.
            return module.providesAnalyticsNavigationObserver(analyticsService.get(), navigationService.get())
        }
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvidesAnalyticsRideObserver$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<AnalyticsRideObserver>("bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver", true, "bike.cobi.app.injection.module.AnalyticsModule", "providesAnalyticsRideObserver\$App_normalRelease"), Provider<AnalyticsRideObserver> {
        private lateinit var analyticsService: Binding<IAnalyticsService>
        private lateinit var intelligenceService: Binding<IIntelligenceService>
        private lateinit var preferencesService: Binding<IPreferencesService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Of these three keys, only IAnalyticsService is bound in this module; the
            // intelligence and preferences services must be found elsewhere in the graph, such as
            // in the included modules.
            analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", AnalyticsModule::class.java, `ProvidesAnalyticsRideObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IAnalyticsService>? ?: return
            intelligenceService = linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", AnalyticsModule::class.java, `ProvidesAnalyticsRideObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IIntelligenceService>? ?: return
            preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", AnalyticsModule::class.java, `ProvidesAnalyticsRideObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IPreferencesService>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // All three must be reported; leaving one out would let get run against a binding the
            // graph never checked.
            getBindings.add(analyticsService)
            getBindings.add(intelligenceService)
            getBindings.add(preferencesService)
        }

        override fun get(): AnalyticsRideObserver {
            // Passes the analytics, intelligence and preferences services in the order that
            // providesAnalyticsRideObserver declares them.
            return module.providesAnalyticsRideObserver(analyticsService.get(), intelligenceService.get(), preferencesService.get())
        }
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvidesAnalyticsSensorsObserver$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<AnalyticsSensorsObserver>("bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver", true, "bike.cobi.app.injection.module.AnalyticsModule", "providesAnalyticsSensorsObserver\$App_normalRelease"), Provider<AnalyticsSensorsObserver> {
        private lateinit var analyticsService: Binding<IAnalyticsService>
        private lateinit var sensorService: Binding<SensorService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", AnalyticsModule::class.java, `ProvidesAnalyticsSensorsObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IAnalyticsService>? ?: return
            // SensorService is requested by its concrete class name, so the graph needs a binding
            // under that exact key.
            sensorService = linker.requestBinding("bike.cobi.domain.services.peripherals.SensorService", AnalyticsModule::class.java, `ProvidesAnalyticsSensorsObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<SensorService>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(analyticsService)
            getBindings.add(sensorService)
        }

        override fun get(): AnalyticsSensorsObserver {
            // Each call hands the resolved services to the module, which builds the observer
            // around them.
            return module.providesAnalyticsSensorsObserver(analyticsService.get(), sensorService.get())
        }
    }

    /**
     * A {@linkplain Provides provides method} {@link Binding}.
     */
    class `ProvidesAnalyticsHubUpdateObserver$App_normalReleaseProvidesAdapter`(private val module: AnalyticsModule) : ProvidesBinding<AnalyticsHubUpdateObserver>("bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver", true, "bike.cobi.app.injection.module.AnalyticsModule", "providesAnalyticsHubUpdateObserver\$App_normalRelease"), Provider<AnalyticsHubUpdateObserver> {
        private lateinit var analyticsService: Binding<IAnalyticsService>
        private lateinit var cobiFirmwareUpdateService: Binding<ICOBIFirmwareUpdateService>
        private lateinit var cobiRearLightFirmwareUpdateService: Binding<COBIRearLightFirmwareUpdateService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", AnalyticsModule::class.java, `ProvidesAnalyticsHubUpdateObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<IAnalyticsService>? ?: return
            cobiFirmwareUpdateService = linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", AnalyticsModule::class.java, `ProvidesAnalyticsHubUpdateObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<ICOBIFirmwareUpdateService>? ?: return
            // The rear-light service is requested by its concrete class name, while the other
            // firmware service is requested by interface, so each needs a binding under exactly
            // that key.
            cobiRearLightFirmwareUpdateService = linker.requestBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", AnalyticsModule::class.java, `ProvidesAnalyticsHubUpdateObserver$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<COBIRearLightFirmwareUpdateService>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(analyticsService)
            getBindings.add(cobiFirmwareUpdateService)
            getBindings.add(cobiRearLightFirmwareUpdateService)
        }

        override fun get(): AnalyticsHubUpdateObserver {
            // The three resolved services go to the module in the order its provider method
            // declares them.
            return module.providesAnalyticsHubUpdateObserver(analyticsService.get(), cobiFirmwareUpdateService.get(), cobiRearLightFirmwareUpdateService.get())
        }
    }

    companion object {
        /**
         * No entry-point types are declared for injection through this module.
         */
        private val INJECTS = arrayOf<String>()
        /**
         * No classes receive static injection from this module.
         */
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>(
            DataModule::class.java,
            ApplicationModule::class.java,
            BusinessModule::class.java
        )
    }
}
