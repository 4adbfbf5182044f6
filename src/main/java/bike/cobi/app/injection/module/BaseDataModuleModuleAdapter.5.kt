package bike.cobi.app.injection.module

import android.app.Application
import android.content.Context
import bike.cobi.domain.IStringResources
import bike.cobi.domain.config.IOverrideConfiguration
import bike.cobi.domain.config.IServicesConfiguration
import bike.cobi.domain.maps.AlertUsersAboutOfflineMapsIssueIfNeeded
import bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin
import bike.cobi.domain.plugins.navigation.INavigationPlugin
import bike.cobi.domain.plugins.tracking.IGoogleFitPlugin
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.lib.dao.GreenDAOManager
import bike.cobi.lib.dao.provider.LocationsProvider
import bike.cobi.lib.dao.provider.UserProvider
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.plugin.phone.AndroidContactsPlugin
import bike.cobi.plugin.skobbler.navigation.DetectAndResolveOfflineMapsIssue
import bike.cobi.plugin.skobbler.navigation.SkPackageManagerProxy
import bike.cobi.plugin.skobbler.navigation.SkVersioningManagerProxy
import bike.cobi.rx.SchedulerFactory
import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

/**
 * A [ModuleAdapter] for [BaseDataModule].
 */
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule>() {

    /**
     * Binds INavigationPlugin as a singleton, since the second constructor argument is true, so
     * the graph builds it at most once and reuses it. It needs twelve other bindings, which must
     * all resolve in attach before get can run.
     */
    class ProvideNavigationPluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<INavigationPlugin>("bike.cobi.domain.plugins.navigation.INavigationPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideNavigationPlugin"),
        Provider<INavigationPlugin> {
        /**
         * Every dependency field stays null until attach runs. get and getDependencies depend on
         * that order.
         */
        private var application: Binding<Application>? = null
        private var userProvider: Binding<UserProvider>? = null
        private var locationsProvider: Binding<LocationsProvider>? = null
        private var mapDownloadPlugin: Binding<IMapDownloadPlugin>? = null
        private var userPlugin: Binding<MyCobiPlugin>? = null
        private var devPreferencesService: Binding<DevPreferencesService>? = null
        private var filePlugin: Binding<IFilePlugin>? = null
        private var themeService: Binding<ThemeService>? = null
        private var preferencesPlugin: Binding<IPreferencesPlugin>? = null
        private var timeService: Binding<TimeService>? = null
        private var alertUsersAboutOfflineMapsIssueIfNeeded: Binding<AlertUsersAboutOfflineMapsIssueIfNeeded>? = null
        private var gateway: Binding<MixedGateway>? = null

        init {
            // A library binding is not reported as unused when nothing in the graph asks for
            // INavigationPlugin.
            setLibrary(true)
        }

        /**
         * The linker resolves each key to its binding here. A key with no binding in the graph
         * fails linking, not later in get.
         */
        override fun attach(linker: Linker) {
            // The key is the fully qualified type name and must match the provider's key exactly.
            // Renaming or moving a class without updating this string breaks the lookup. The
            // module class is passed as the requester so failures name BaseDataModule.
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<Application>
            userProvider = linker.requestBinding("bike.cobi.lib.dao.provider.UserProvider", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<UserProvider>
            locationsProvider = linker.requestBinding("bike.cobi.lib.dao.provider.LocationsProvider", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<LocationsProvider>
            mapDownloadPlugin = linker.requestBinding("bike.cobi.domain.plugins.navigation.IMapDownloadPlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<IMapDownloadPlugin>
            userPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>
            devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService",
                BaseDataModule::class.java, ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<IFilePlugin>
            themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<ThemeService>
            preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>
            timeService = linker.requestBinding("bike.cobi.domain.services.TimeService", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<TimeService>
            alertUsersAboutOfflineMapsIssueIfNeeded =
                linker.requestBinding("bike.cobi.domain.maps.AlertUsersAboutOfflineMapsIssueIfNeeded", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<AlertUsersAboutOfflineMapsIssueIfNeeded>
            gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<MixedGateway>
        }

        /**
         * Lists every binding that get uses, so graph validation sees the full dependency set.
         * injectBindings is left empty because a provides method has no member injection. A field
         * added to attach but not here escapes validation.
         */
        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(application)
            bindings.add(userProvider)
            bindings.add(locationsProvider)
            bindings.add(mapDownloadPlugin)
            bindings.add(userPlugin)
            bindings.add(devPreferencesService)
            bindings.add(filePlugin)
            bindings.add(themeService)
            bindings.add(preferencesPlugin)
            bindings.add(timeService)
            bindings.add(alertUsersAboutOfflineMapsIssueIfNeeded)
            bindings.add(gateway)
        }

        /**
         * Arguments must follow the parameter order of provideNavigationPlugin. Swapping two of
         * the same type would still compile. Each !! throws if attach has not run.
         */
        override fun get(): INavigationPlugin {
            return module.provideNavigationPlugin(application!!.get(), userProvider!!.get(), locationsProvider!!.get(),
                mapDownloadPlugin!!.get(), userPlugin!!.get(), devPreferencesService!!.get(), filePlugin!!.get(),
                themeService!!.get(), preferencesPlugin!!.get(), timeService!!.get(), alertUsersAboutOfflineMapsIssueIfNeeded!!.get(),
                gateway!!.get())
        }
    }

    /**
     * Not a singleton, since the flag is false. The adapter caches nothing, so every get calls
     * provideDetectAndResolveOfflineMapsIssue again. It exposes the concrete
     * DetectAndResolveOfflineMapsIssue binding under the interface key.
     */
    class ProvideDetectAndResolveOfflineMapsIssueProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IDetectAndResolveOfflineMapsIssue>("bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue", false,
            "bike.cobi.app.injection.module.BaseDataModule", "provideDetectAndResolveOfflineMapsIssue"), Provider<IDetectAndResolveOfflineMapsIssue> {
        private var impl: Binding<DetectAndResolveOfflineMapsIssue>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The concrete class is requested by its own key, so DetectAndResolveOfflineMapsIssue
            // must be injectable or provided elsewhere in the graph.
            impl = linker.requestBinding("bike.cobi.plugin.skobbler.navigation.DetectAndResolveOfflineMapsIssue", BaseDataModule::class.java,
                ProvideDetectAndResolveOfflineMapsIssueProvidesAdapter::class.java.classLoader) as Binding<DetectAndResolveOfflineMapsIssue>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(impl)
        }

        override fun get(): IDetectAndResolveOfflineMapsIssue {
            return module.provideDetectAndResolveOfflineMapsIssue(impl!!.get())
        }
    }

    /**
     * No dependencies, so attach and getDependencies keep their inherited behaviour. It is not a
     * singleton, so each get calls provideSkVersioningManagerProxy again.
     */
    class ProvideSkVersioningManagerProxyProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<SkVersioningManagerProxy>("bike.cobi.plugin.skobbler.navigation.SkVersioningManagerProxy", false,
            "bike.cobi.app.injection.module.BaseDataModule", "provideSkVersioningManagerProxy"), Provider<SkVersioningManagerProxy> {
        init {
            setLibrary(true)
        }

        override fun get(): SkVersioningManagerProxy {
            return module.provideSkVersioningManagerProxy()
        }
    }

    /**
     * It has the same shape as the versioning proxy adapter: no dependencies, not a singleton, and
     * a fresh module call on each get.
     */
    class ProvideSkPackageManagerProxyProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<SkPackageManagerProxy>("bike.cobi.plugin.skobbler.navigation.SkPackageManagerProxy", false,
            "bike.cobi.app.injection.module.BaseDataModule", "provideSkPackageManagerProxy"), Provider<SkPackageManagerProxy> {
        init {
            setLibrary(true)
        }

        override fun get(): SkPackageManagerProxy {
            return module.provideSkPackageManagerProxy()
        }
    }

    /**
     * A singleton bound to the Context key. That key is separate from android.app.Application, so
     * the graph needs its own Context binding even though an Application is one.
     */
    class ProvideStringResourcesProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IStringResources>("bike.cobi.domain.IStringResources", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideStringResources"), Provider<IStringResources> {
        private var context: Binding<Context>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            context = linker.requestBinding("android.content.Context", BaseDataModule::class.java,
                ProvideStringResourcesProvidesAdapter::class.java.classLoader) as Binding<Context>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(context)
        }

        override fun get(): IStringResources {
            return module.provideStringResources(context!!.get())
        }
    }

    /**
     * A singleton that depends only on the Application key, not on Context.
     */
    class ProvideGoogleFitPluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IGoogleFitPlugin>("bike.cobi.domain.plugins.tracking.IGoogleFitPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideGoogleFitPlugin"), Provider<IGoogleFitPlugin> {
        private var application: Binding<Application>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java,
                ProvideGoogleFitPluginProvidesAdapter::class.java.classLoader) as Binding<Application>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(application)
        }

        override fun get(): IGoogleFitPlugin {
            return module.provideGoogleFitPlugin(application!!.get())
        }
    }

    /**
     * The method name string differs from the bound type, IPeripheralBookmarkingPlugin. It must
     * still name the module method, because it is what the graph reports for this binding. The
     * call itself is the direct one in get.
     */
    class ProvidePeripheralStoragePluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IPeripheralBookmarkingPlugin>("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "providePeripheralStoragePlugin"), Provider<IPeripheralBookmarkingPlugin> {
        /**
         * The same GreenDAOManager key is also requested by the hub settings adapter, so both
         * plugins receive whatever that one binding supplies.
         */
        private var persistence: Binding<GreenDAOManager>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            persistence = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java,
                ProvidePeripheralStoragePluginProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(persistence)
        }

        override fun get(): IPeripheralBookmarkingPlugin {
            return module.providePeripheralStoragePlugin(persistence!!.get())
        }
    }

    /**
     * Supplies the DevPreferencesService key that the navigation adapter requests. The method name
     * says Debug while the type says Dev. Renaming either the method or this string without the
     * other breaks the link to the module method.
     */
    class ProvideDebugPreferencesServiceProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<DevPreferencesService>("bike.cobi.domain.services.preferences.DevPreferencesService", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideDebugPreferencesService"), Provider<DevPreferencesService> {
        /**
         * Three of these four dependencies are bound in this same module: the connectivity
         * configuration, the services configuration and, indirectly, the preferences plugin they
         * share.
         */
        private var preferencesPlugin: Binding<IPreferencesPlugin>? = null
        private var connectivityConfiguration: Binding<IConnectivityConfiguration>? = null
        private var overrideConfiguration: Binding<IOverrideConfiguration>? = null
        private var servicesConfiguration: Binding<IServicesConfiguration>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java,
                ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>
            connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration",
                BaseDataModule::class.java, ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IConnectivityConfiguration>
            overrideConfiguration = linker.requestBinding("bike.cobi.domain.config.IOverrideConfiguration", BaseDataModule::class.java,
                ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IOverrideConfiguration>
            servicesConfiguration = linker.requestBinding("bike.cobi.domain.config.IServicesConfiguration", BaseDataModule::class.java,
                ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IServicesConfiguration>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(preferencesPlugin)
            bindings.add(connectivityConfiguration)
            bindings.add(overrideConfiguration)
            bindings.add(servicesConfiguration)
        }

        /**
         * Arguments follow the order of provideDebugPreferencesService: preferences, connectivity,
         * override, then services configuration.
         */
        override fun get(): DevPreferencesService {
            return module.provideDebugPreferencesService(preferencesPlugin!!.get(), connectivityConfiguration!!.get(),
                overrideConfiguration!!.get(), servicesConfiguration!!.get())
        }
    }

    /**
     * A singleton that exposes the concrete AndroidContactsPlugin under the IContactsPlugin key.
     * The concrete type must be resolvable on its own key.
     */
    class ProvideContactsPluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IContactsPlugin>("bike.cobi.domain.plugins.IContactsPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideContactsPlugin"), Provider<IContactsPlugin> {
        private var impl: Binding<AndroidContactsPlugin>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.plugin.phone.AndroidContactsPlugin", BaseDataModule::class.java,
                ProvideContactsPluginProvidesAdapter::class.java.classLoader) as Binding<AndroidContactsPlugin>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(impl)
        }

        override fun get(): IContactsPlugin {
            return module.provideContactsPlugin(impl!!.get())
        }
    }

    /**
     * A singleton that builds the telephone plugin from the Context key, like the string resources
     * adapter.
     */
    class ProvideTelephonePluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<ITelephonePlugin>("bike.cobi.domain.plugins.ITelephonePlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideTelephonePlugin"), Provider<ITelephonePlugin> {
        private var context: Binding<Context>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            context = linker.requestBinding("android.content.Context", BaseDataModule::class.java,
                ProvideTelephonePluginProvidesAdapter::class.java.classLoader) as Binding<Context>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(context)
        }

        override fun get(): ITelephonePlugin {
            return module.provideTelephonePlugin(context!!.get())
        }
    }

    /**
     * A singleton that needs both persistence and a SchedulerFactory. Both must be bound, or
     * linking fails before any get.
     */
    class ProvideCOBIHubSettingsPluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<ICOBIHubSettingsPlugin>("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideCOBIHubSettingsPlugin"), Provider<ICOBIHubSettingsPlugin> {
        private var persistence: Binding<GreenDAOManager>? = null
        private var schedulerFactory: Binding<SchedulerFactory>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            persistence = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java,
                ProvideCOBIHubSettingsPluginProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
            schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", BaseDataModule::class.java,
                ProvideCOBIHubSettingsPluginProvidesAdapter::class.java.classLoader) as Binding<SchedulerFactory>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(persistence)
            bindings.add(schedulerFactory)
        }

        override fun get(): ICOBIHubSettingsPlugin {
            // Argument order matches provideCOBIHubSettingsPlugin: persistence first, then the
            // scheduler factory.
            return module.provideCOBIHubSettingsPlugin(persistence!!.get(), schedulerFactory!!.get())
        }
    }

    /**
     * A singleton built from the shared IPreferencesPlugin binding. DevPreferencesService depends
     * on this key, so this adapter must stay registered for that one to link.
     */
    class ProvideConnectivityConfigurationProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IConnectivityConfiguration>("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideConnectivityConfiguration"), Provider<IConnectivityConfiguration> {
        private var preferencesPlugin: Binding<IPreferencesPlugin>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java,
                ProvideConnectivityConfigurationProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(preferencesPlugin)
        }

        override fun get(): IConnectivityConfiguration {
            return module.provideConnectivityConfiguration(preferencesPlugin!!.get())
        }
    }

    /**
     * A singleton built from the shared IPreferencesPlugin binding. Like the connectivity
     * configuration, it feeds the DevPreferencesService provider.
     */
    class ProvideServicesConfigurationProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IServicesConfiguration>("bike.cobi.domain.config.IServicesConfiguration", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideServicesConfiguration"), Provider<IServicesConfiguration> {
        private var preferencesPlugin: Binding<IPreferencesPlugin>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java,
                ProvideServicesConfigurationProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(preferencesPlugin)
        }

        override fun get(): IServicesConfiguration {
            return module.provideServicesConfiguration(preferencesPlugin!!.get())
        }
    }

}
