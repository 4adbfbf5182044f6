package bike.cobi.app.injection.module

import android.app.Application
import bike.cobi.app.firmware.NordicDFUStepCreator
import bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper
import bike.cobi.app.tts.TTSPluginConfigurationImpl
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin
import bike.cobi.domain.plugins.location.ILocationPlugin
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.mycobi.ApiSyncService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.RemainingTimeEstimator
import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateServiceState
import bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.domain.services.weather.IWeatherService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

// Nested Dagger provider adapters for the module's bindings. Each one resolves its
// dependencies at attach time and hands them to the matching provide method.
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule> {

    /**
     * Each adapter binds one key string to one provide method of the module. The key must spell
     * the fully qualified type exactly as consumers request it, or linking reports the binding as
     * missing. The false flag makes it unscoped, so every injection of INrfUpdateStepCreator gets
     * a fresh step creator.
     */
    class ProvideNrfUpdateStepCreatorProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<INrfUpdateStepCreator>(
            "bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator",
            false,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideNrfUpdateStepCreator"
    ), Provider<INrfUpdateStepCreator> {

        /**
         * This is lateinit because the linker assigns it only in attach. Calling get() before
         * linking throws UninitializedPropertyAccessException instead of passing null into the
         * module.
         */
        private lateinit var impl: Binding<NordicDFUStepCreator>

        init {
            // A library binding may go unused by every injection root without the full-graph check
            // flagging it. Every adapter here sets it, so any of these provide methods can be
            // dropped by consumers freely.
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The requested key is the concrete NordicDFUStepCreator, not the interface. That
            // class therefore needs its own binding, for example an injectable constructor. The
            // module class is passed as the requester and the adapter's class loader is used to
            // locate that binding.
            impl = linker.requestBinding(
                    "bike.cobi.app.firmware.NordicDFUStepCreator",
                    BaseDataModule::class.java,
                    ProvideNrfUpdateStepCreatorProvidesAdapter::class.java.classLoader
            ) as Binding<NordicDFUStepCreator>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            // Reporting the binding here lets the graph check and initialise it before get() runs.
            // A dependency left out of this set would not take part in linking checks.
            injectableBindings.add(impl)
        }

        /**
         * Argument order must match the parameter order of provideNrfUpdateStepCreator. The same
         * holds for every get() below.
         */
        override fun get(): INrfUpdateStepCreator = module.provideNrfUpdateStepCreator(
                impl.get()
        )
    }

    /**
     * The key keeps its generic argument in the string, so only requests for exactly
     * IStore<FirmwareUpdateServiceState> resolve here. The false flag means each consumer gets its
     * own store instance, not a shared one.
     */
    class ProvideFirmwareStateStoreProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<IStore<FirmwareUpdateServiceState>>(
            "bike.cobi.rxstatestore.IStore<bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateServiceState>",
            false,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideFirmwareStateStore"
    ), Provider<IStore<FirmwareUpdateServiceState>> {

        init {
            setLibrary(true)
        }

        /**
         * With no dependencies, attach and getDependencies keep their base behaviour.
         */
        override fun get(): IStore<FirmwareUpdateServiceState> = module.provideFirmwareStateStore(
        )
    }

    /**
     * The true flag makes this a singleton: the linker calls provideHubFirmwareUpdateService at
     * most once and reuses the result. The concrete COBIFirmwareUpdateService key is what the
     * interface binding further down requests.
     */
    class ProvideHubFirmwareUpdateServiceProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<COBIFirmwareUpdateService>(
            "bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideHubFirmwareUpdateService"
    ), Provider<COBIFirmwareUpdateService> {

        private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>

        private lateinit var myCobiPlugin: Binding<MyCobiPlugin>

        private lateinit var filePlugin: Binding<IFilePlugin>

        private lateinit var connectivityConfiguration: Binding<IConnectivityConfiguration>

        private lateinit var gateway: Binding<MixedGateway>

        private lateinit var remainingTimeEstimator: Binding<RemainingTimeEstimator>

        init {
            setLibrary(true)
        }

        /**
         * Attach order has no effect on the result. Each field only has to be filled before get()
         * is called. Two MixedGateway requests in this module, here and in the intelligence
         * service adapter, resolve to the same key.
         */
        override fun attach(linker: Linker) {
            connectivityPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.connectivity.IConnectivityPlugin",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IConnectivityPlugin>
            myCobiPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>
            filePlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.IFilePlugin",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IFilePlugin>
            connectivityConfiguration = linker.requestBinding(
                    "bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IConnectivityConfiguration>
            gateway = linker.requestBinding(
                    "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MixedGateway>
            remainingTimeEstimator = linker.requestBinding(
                    "bike.cobi.domain.services.peripherals.firmwareupdate.RemainingTimeEstimator",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<RemainingTimeEstimator>
        }

        /**
         * These six entries mirror the six fields assigned in attach. Adding a parameter to the
         * provide method needs a field, a request, an entry here and an argument in get().
         */
        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(connectivityPlugin)
            injectableBindings.add(myCobiPlugin)
            injectableBindings.add(filePlugin)
            injectableBindings.add(connectivityConfiguration)
            injectableBindings.add(gateway)
            injectableBindings.add(remainingTimeEstimator)
        }

        /**
         * Six arguments, in the order provideHubFirmwareUpdateService declares them.
         */
        override fun get(): COBIFirmwareUpdateService = module.provideHubFirmwareUpdateService(
                connectivityPlugin.get(),
                myCobiPlugin.get(),
                filePlugin.get(),
                connectivityConfiguration.get(),
                gateway.get(),
                remainingTimeEstimator.get()
        )
    }

    /**
     * This binding depends on the concrete singleton key provided above. Injecting
     * ICOBIFirmwareUpdateService therefore reaches that single COBIFirmwareUpdateService instance
     * rather than building a second one.
     */
    class ProvideCOBIFirmwareUpdateServiceProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<ICOBIFirmwareUpdateService>(
            "bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideCOBIFirmwareUpdateService"
    ), Provider<ICOBIFirmwareUpdateService> {

        private lateinit var cobiFirmwareUpdateService: Binding<COBIFirmwareUpdateService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // If the hub adapter's key string changed, this request would no longer find it.
            cobiFirmwareUpdateService = linker.requestBinding(
                    "bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService",
                    BaseDataModule::class.java,
                    ProvideCOBIFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<COBIFirmwareUpdateService>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(cobiFirmwareUpdateService)
        }

        override fun get(): ICOBIFirmwareUpdateService = module.provideCOBIFirmwareUpdateService(
                cobiFirmwareUpdateService.get()
        )
    }

    /**
     * A singleton. Several adapters request MyCobiPlugin and ICOBIHubSettingsPlugin, and all of
     * them share whatever single binding the graph holds for those keys.
     */
    class ProvideApiSyncServiceProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<ApiSyncService>(
            "bike.cobi.domain.services.mycobi.ApiSyncService",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideApiSyncService"
    ), Provider<ApiSyncService> {

        private lateinit var myCobiPlugin: Binding<MyCobiPlugin>

        private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>

        /**
         * The field name differs from the requested type, IPeripheralBookmarkingPlugin. The type
         * is what the key and the provide method use.
         */
        private lateinit var peripheralStoragePlugin: Binding<IPeripheralBookmarkingPlugin>

        private lateinit var schedulerFactory: Binding<SchedulerFactory>

        private lateinit var isDeveloperService: Binding<IsDeveloperService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            myCobiPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>
            hubSettingsPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.ICOBIHubSettingsPlugin",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<ICOBIHubSettingsPlugin>
            peripheralStoragePlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IPeripheralBookmarkingPlugin>
            schedulerFactory = linker.requestBinding(
                    "bike.cobi.rx.SchedulerFactory",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<SchedulerFactory>
            isDeveloperService = linker.requestBinding(
                    "bike.cobi.domain.services.user.IsDeveloperService",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IsDeveloperService>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(myCobiPlugin)
            injectableBindings.add(hubSettingsPlugin)
            injectableBindings.add(peripheralStoragePlugin)
            injectableBindings.add(schedulerFactory)
            injectableBindings.add(isDeveloperService)
        }

        /**
         * Five arguments, matching provideApiSyncService's parameter order.
         */
        override fun get(): ApiSyncService = module.provideApiSyncService(
                myCobiPlugin.get(),
                hubSettingsPlugin.get(),
                peripheralStoragePlugin.get(),
                schedulerFactory.get(),
                isDeveloperService.get()
        )
    }

    /**
     * Resolving this binding chains through this module's own bindings: IIntelligencePlugin is
     * requested here, and that binding in turn needs ILocationPlugin, which needs
     * GoogleApiLocationSettingsActivityHelper.
     */
    class ProvideIntelligenceServiceProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<IIntelligenceService>(
            "bike.cobi.domain.services.intelligence.IIntelligenceService",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideIntelligenceService"
    ), Provider<IIntelligenceService> {

        private lateinit var intelligencePlugin: Binding<IIntelligencePlugin>

        private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>

        private lateinit var weatherService: Binding<IWeatherService>

        /**
         * The MyCobiPlugin key is shared with the other adapters. Only the field name differs.
         */
        private lateinit var userPlugin: Binding<MyCobiPlugin>

        private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>

        private lateinit var appGateway: Binding<MixedGateway>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            intelligencePlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.intelligence.IIntelligencePlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IIntelligencePlugin>
            connectivityPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.connectivity.IConnectivityPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IConnectivityPlugin>
            weatherService = linker.requestBinding(
                    "bike.cobi.domain.services.weather.IWeatherService",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IWeatherService>
            userPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>
            hubSettingsPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.ICOBIHubSettingsPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<ICOBIHubSettingsPlugin>
            appGateway = linker.requestBinding(
                    "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MixedGateway>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(intelligencePlugin)
            injectableBindings.add(connectivityPlugin)
            injectableBindings.add(weatherService)
            injectableBindings.add(userPlugin)
            injectableBindings.add(hubSettingsPlugin)
            injectableBindings.add(appGateway)
        }

        /**
         * Six arguments in provideIntelligenceService's parameter order. Each get() on a singleton
         * dependency returns its cached instance.
         */
        override fun get(): IIntelligenceService = module.provideIntelligenceService(
                intelligencePlugin.get(),
                connectivityPlugin.get(),
                weatherService.get(),
                userPlugin.get(),
                hubSettingsPlugin.get(),
                appGateway.get()
        )
    }

    /**
     * A singleton. Its helper dependency is satisfied by the adapter that follows, which provides
     * the same key string.
     */
    class ProvideLocationPluginProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<ILocationPlugin>(
            "bike.cobi.domain.plugins.location.ILocationPlugin",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideLocationPlugin"
    ), Provider<ILocationPlugin> {

        private lateinit var application: Binding<Application>

        private lateinit var googleApiLocationSettingsActivityHelper:
                Binding<GoogleApiLocationSettingsActivityHelper>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            application = linker.requestBinding(
                    "android.app.Application",
                    BaseDataModule::class.java,
                    ProvideLocationPluginProvidesAdapter::class.java.classLoader
            ) as Binding<Application>
            // The key string must match the one declared by
            // ProvideGoogleApiSettingsRequestListenerProvidesAdapter, since that adapter is the
            // provider within this module.
            googleApiLocationSettingsActivityHelper = linker.requestBinding(
                    "bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper",
                    BaseDataModule::class.java,
                    ProvideLocationPluginProvidesAdapter::class.java.classLoader
            ) as Binding<GoogleApiLocationSettingsActivityHelper>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(application)
            injectableBindings.add(googleApiLocationSettingsActivityHelper)
        }

        override fun get(): ILocationPlugin = module.provideLocationPlugin(
                application.get(),
                googleApiLocationSettingsActivityHelper.get()
        )
    }

    /**
     * The method is named for a request listener, but the key it binds is
     * GoogleApiLocationSettingsActivityHelper. Consumers request it by that type name.
     */
    class ProvideGoogleApiSettingsRequestListenerProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<GoogleApiLocationSettingsActivityHelper>(
            "bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideGoogleApiSettingsRequestListener"
    ), Provider<GoogleApiLocationSettingsActivityHelper> {

        init {
            setLibrary(true)
        }

        /**
         * This takes no arguments. As a singleton, this one helper instance is what the location
         * plugin receives.
         */
        override fun get(): GoogleApiLocationSettingsActivityHelper =
                module.provideGoogleApiSettingsRequestListener()
    }

    /**
     * A singleton that depends on the location plugin binding above. Changing the ILocationPlugin
     * key would break both this adapter and the intelligence service chain.
     */
    class ProvideIntelligencePluginProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<IIntelligencePlugin>(
            "bike.cobi.domain.plugins.intelligence.IIntelligencePlugin",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideIntelligencePlugin"
    ), Provider<IIntelligencePlugin> {

        private lateinit var application: Binding<Application>

        private lateinit var locationPlugin: Binding<ILocationPlugin>

        private lateinit var devPreferencesService: Binding<DevPreferencesService>

        private lateinit var userPlugin: Binding<MyCobiPlugin>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            application = linker.requestBinding(
                    "android.app.Application",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<Application>
            locationPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.location.ILocationPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<ILocationPlugin>
            devPreferencesService = linker.requestBinding(
                    "bike.cobi.domain.services.preferences.DevPreferencesService",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<DevPreferencesService>
            userPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(application)
            injectableBindings.add(locationPlugin)
            injectableBindings.add(devPreferencesService)
            injectableBindings.add(userPlugin)
        }

        /**
         * Four arguments, matching provideIntelligencePlugin's parameter order.
         */
        override fun get(): IIntelligencePlugin = module.provideIntelligencePlugin(
                application.get(),
                locationPlugin.get(),
                devPreferencesService.get(),
                userPlugin.get()
        )
    }

    class ProvideTTSPluginProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<ITTSPlugin>(
            "bike.cobi.domain.plugins.ITTSPlugin",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideTTSPlugin"
    ), Provider<ITTSPlugin> {

        private lateinit var application: Binding<Application>

        /**
         * As with the step creator, the concrete TTSPluginConfigurationImpl key is requested. That
         * class therefore needs its own injectable binding.
         */
        private lateinit var ttsPluginConfigurationImpl: Binding<TTSPluginConfigurationImpl>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            application = linker.requestBinding(
                    "android.app.Application",
                    BaseDataModule::class.java,
                    ProvideTTSPluginProvidesAdapter::class.java.classLoader
            ) as Binding<Application>
            ttsPluginConfigurationImpl = linker.requestBinding(
                    "bike.cobi.app.tts.TTSPluginConfigurationImpl",
                    BaseDataModule::class.java,
                    ProvideTTSPluginProvidesAdapter::class.java.classLoader
            ) as Binding<TTSPluginConfigurationImpl>
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(application)
            injectableBindings.add(ttsPluginConfigurationImpl)
        }

        /**
         * The application and configuration are passed in provideTTSPlugin's parameter order.
         */
        override fun get(): ITTSPlugin = module.provideTTSPlugin(
                application.get(),
                ttsPluginConfigurationImpl.get()
        )
    }

    /**
     * A singleton with no dependencies. The module builds it on first request and reuses it
     * afterwards.
     */
    class ProvideMapDownloadPluginProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<IMapDownloadPlugin>(
            "bike.cobi.domain.plugins.navigation.IMapDownloadPlugin",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideMapDownloadPlugin"
    ), Provider<IMapDownloadPlugin> {

        init {
            setLibrary(true)
        }

        override fun get(): IMapDownloadPlugin = module.provideMapDownloadPlugin()
    }
}
