package bike.cobi.app.injection.module

import bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackageCreator
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.ITourStatsRecorderPlugin
import bike.cobi.domain.plugins.ITrackProviderRepository
import bike.cobi.domain.plugins.ITrackUploader
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.SupportedAirFirmwareVersion
import bike.cobi.domain.services.peripherals.SupportedProFirmwareVersion
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService
import bike.cobi.domain.services.tourstats.ITourStatsService
import bike.cobi.domain.services.tourstats.TourStatsRecorderService
import bike.cobi.domain.services.track.ITrackServiceConfig
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.utils.JsonConverter
import bike.cobi.lib.dao.provider.TourProvider
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.plugin.track.provider.komoot.KomootRouteProvider
import bike.cobi.plugin.track.provider.strava.StravaRouteProvider
import bike.cobi.rxstatestore.IStore

import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

import javax.inject.Provider

// Module adapter for BaseDataModule. It holds the provider adapters for track
// plugins and uploaders, track service config, firmware versions, tour recording
// and statistics, rear light and hub firmware update services, and JSON conversion.
// Each adapter links its module method's dependencies in attach() and calls it from get().
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule> {

    /**
     * Binds ITrackProviderRepository as a singleton (the second ProvidesBinding argument is true),
     * so provideTrackPlugin runs once and later get() calls reuse that instance. The key string
     * must match the type's name exactly, or injection points won't resolve to this binding.
     */
    class ProvideTrackPluginProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITrackProviderRepository>("bike.cobi.domain.plugins.ITrackProviderRepository", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTrackPlugin"),
        Provider<ITrackProviderRepository> {
        private lateinit var stravaRouteProvider: Binding<StravaRouteProvider>
        private lateinit var komootRouteProvider: Binding<KomootRouteProvider>

        /**
         * Marking the binding as library stops Dagger from reporting it as unused when no
         * injection point in the graph asks for it.
         */
        init {
            setLibrary(true)
        }

        /**
         * attach() must run before get(). Until then, the lateinit fields are unset, and get()
         * would throw UninitializedPropertyAccessException.
         */
        override fun attach(linker: Linker) {
            // The requested key is the concrete StravaRouteProvider, not an interface. A binding
            // must exist for that exact class name, or linking fails. The cast is unchecked, so a
            // binding of another type would fail only later, when get() is called.
            stravaRouteProvider = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaRouteProvider", BaseDataModule::class.java, ProvideTrackPluginProvidesAdapter::class.java.getClassLoader()) as Binding<StravaRouteProvider>
            komootRouteProvider = linker.requestBinding("bike.cobi.plugin.track.provider.komoot.KomootRouteProvider", BaseDataModule::class.java, ProvideTrackPluginProvidesAdapter::class.java.getClassLoader()) as Binding<KomootRouteProvider>
        }

        /**
         * Graph validation sees only the bindings added here. A binding read in get() but left out
         * of this set would escape checks for missing or circular dependencies.
         */
        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(stravaRouteProvider)
            get.add(komootRouteProvider)
        }

        /**
         * The arguments go in the module method's parameter order. Each one is resolved through
         * its own binding at the moment of the call.
         */
        override fun get(): ITrackProviderRepository {
            return module.provideTrackPlugin(stravaRouteProvider.get(), komootRouteProvider.get())
        }
    }

    /**
     * Exposes WorkManagerTrackUploaderImpl under the ITrackUploader key as a singleton. Code that
     * asks for the interface gets whatever provideTrackUploaderProvider returns for that
     * implementation.
     */
    class ProvideTrackUploaderProviderProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITrackUploader>("bike.cobi.domain.plugins.ITrackUploader", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTrackUploaderProvider"),
        Provider<ITrackUploader> {
        private lateinit var impl: Binding<WorkManagerTrackUploaderImpl>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl", BaseDataModule::class.java, ProvideTrackUploaderProviderProvidesAdapter::class.java.getClassLoader()) as Binding<WorkManagerTrackUploaderImpl>
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(impl)
        }

        override fun get(): ITrackUploader {
            return module.provideTrackUploaderProvider(impl.get())
        }
    }

    /**
     * A singleton built from the regular and the developer preference services. Any later change
     * to those services is seen only through the references the config kept, because this binding
     * is not rebuilt.
     */
    class ProvideTrackServiceConfigProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITrackServiceConfig>("bike.cobi.domain.services.track.ITrackServiceConfig", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTrackServiceConfig"),
        Provider<ITrackServiceConfig> {
        private lateinit var preferencesService: Binding<IPreferencesService>
        private lateinit var devPreferencesService: Binding<DevPreferencesService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", BaseDataModule::class.java, ProvideTrackServiceConfigProvidesAdapter::class.java.getClassLoader()) as Binding<IPreferencesService>
            devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideTrackServiceConfigProvidesAdapter::class.java.getClassLoader()) as Binding<DevPreferencesService>
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(preferencesService)
            get.add(devPreferencesService)
        }

        override fun get(): ITrackServiceConfig {
            return module.provideTrackServiceConfig(preferencesService.get(), devPreferencesService.get())
        }
    }

    /**
     * The singleton flag is false here, so every get() calls provideSupportedProFirmwareVersion
     * again. Callers cannot rely on getting the same instance twice.
     */
    class ProvideSupportedProFirmwareVersionProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<SupportedProFirmwareVersion>("bike.cobi.domain.services.peripherals.SupportedProFirmwareVersion", false, "bike.cobi.app.injection.module.BaseDataModule", "provideSupportedProFirmwareVersion"),
        Provider<SupportedProFirmwareVersion> {
        init {
            setLibrary(true)
        }

        /**
         * No dependencies, so there is no attach() or getDependencies() override. The base class
         * defaults leave nothing to link.
         */
        override fun get(): SupportedProFirmwareVersion {
            return module.provideSupportedProFirmwareVersion()
        }
    }

    /**
     * Also non-singleton: each injection gets a fresh result from
     * provideSupportedAirFirmwareVersion.
     */
    class ProvideSupportedAirFirmwareVersionProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<SupportedAirFirmwareVersion>("bike.cobi.domain.services.peripherals.SupportedAirFirmwareVersion", false, "bike.cobi.app.injection.module.BaseDataModule", "provideSupportedAirFirmwareVersion"),
        Provider<SupportedAirFirmwareVersion> {
        init {
            setLibrary(true)
        }

        override fun get(): SupportedAirFirmwareVersion {
            return module.provideSupportedAirFirmwareVersion()
        }
    }

    /**
     * Binds the ITourStatsRecorderService interface to the concrete TourStatsRecorderService, as a
     * singleton. Requests for either key reach the same implementation class, but through
     * different bindings.
     */
    class ProvideTourRecorderServiceProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITourStatsRecorderService>("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTourRecorderService"),
        Provider<ITourStatsRecorderService> {
        private lateinit var impl: Binding<TourStatsRecorderService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.domain.services.tourstats.TourStatsRecorderService", BaseDataModule::class.java, ProvideTourRecorderServiceProvidesAdapter::class.java.getClassLoader()) as Binding<TourStatsRecorderService>
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(impl)
        }

        override fun get(): ITourStatsRecorderService {
            return module.provideTourRecorderService(impl.get())
        }
    }

    /**
     * Depends on ITourStatsRecorderPlugin, which this same module provides through
     * ProvideRecorderPluginProvidesAdapter. Removing that binding would leave this key unresolved
     * at link time.
     */
    class ProvideActiveTourServiceProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITourStatsService>("bike.cobi.domain.services.tourstats.ITourStatsService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideActiveTourService"),
        Provider<ITourStatsService> {
        private lateinit var tourStatsRecorderPlugin: Binding<ITourStatsRecorderPlugin>
        private lateinit var intelligencePlugin: Binding<IIntelligencePlugin>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // This key matches the one ProvideRecorderPluginProvidesAdapter registers. Both
            // strings must stay identical for the link to succeed.
            tourStatsRecorderPlugin = linker.requestBinding("bike.cobi.domain.plugins.ITourStatsRecorderPlugin", BaseDataModule::class.java, ProvideActiveTourServiceProvidesAdapter::class.java.getClassLoader()) as Binding<ITourStatsRecorderPlugin>
            intelligencePlugin = linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", BaseDataModule::class.java, ProvideActiveTourServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IIntelligencePlugin>
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(tourStatsRecorderPlugin)
            get.add(intelligencePlugin)
        }

        override fun get(): ITourStatsService {
            return module.provideActiveTourService(tourStatsRecorderPlugin.get(), intelligencePlugin.get())
        }
    }

    /**
     * A singleton recorder plugin built on TourProvider. The active tour service receives this one
     * shared instance.
     */
    class ProvideRecorderPluginProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITourStatsRecorderPlugin>("bike.cobi.domain.plugins.ITourStatsRecorderPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideRecorderPlugin"),
        Provider<ITourStatsRecorderPlugin> {
        private lateinit var tourProvider: Binding<TourProvider>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            tourProvider = linker.requestBinding("bike.cobi.lib.dao.provider.TourProvider", BaseDataModule::class.java, ProvideRecorderPluginProvidesAdapter::class.java.getClassLoader()) as Binding<TourProvider>
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(tourProvider)
        }

        override fun get(): ITourStatsRecorderPlugin {
            return module.provideRecorderPlugin(tourProvider.get())
        }
    }

    /**
     * A singleton with six dependencies. All six must be bound elsewhere in the graph before the
     * linker accepts this binding.
     */
    class ProvideRearlightFirmwareUpdateServiceProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<COBIRearLightFirmwareUpdateService>("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideRearlightFirmwareUpdateService"),
        Provider<COBIRearLightFirmwareUpdateService> {
        private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>
        private lateinit var bookmarkingPlugin: Binding<IPeripheralBookmarkingPlugin>
        private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>
        private lateinit var api: Binding<MyCobiPlugin>
        private lateinit var filePlugin: Binding<IFilePlugin>
        private lateinit var connectivityConfiguration: Binding<IConnectivityConfiguration>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityPlugin>
            bookmarkingPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IPeripheralBookmarkingPlugin>
            hubSettingsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<ICOBIHubSettingsPlugin>
            // This requests the concrete MyCobiPlugin, while the hub checker below requests
            // IMyCobiPlugin. These are separate keys, so each needs its own binding.
            api = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<MyCobiPlugin>
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IFilePlugin>
            connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityConfiguration>
        }

        /**
         * The set must list the same six bindings that get() reads. Keep the two in step when
         * adding a parameter.
         */
        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(connectivityPlugin)
            get.add(bookmarkingPlugin)
            get.add(hubSettingsPlugin)
            get.add(api)
            get.add(filePlugin)
            get.add(connectivityConfiguration)
        }

        override fun get(): COBIRearLightFirmwareUpdateService {
            return module.provideRearlightFirmwareUpdateService(connectivityPlugin.get(), bookmarkingPlugin.get(), hubSettingsPlugin.get(), api.get(), filePlugin.get(), connectivityConfiguration.get())
        }
    }

    /**
     * Not a singleton, so each injection calls provideHubFirmwareAvailabilityChecker with freshly
     * resolved dependencies. Any state held by the checker is per instance.
     */
    class ProvideHubFirmwareAvailabilityCheckerProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<HubFirmwareAvailabilityChecker>("bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker", false, "bike.cobi.app.injection.module.BaseDataModule", "provideHubFirmwareAvailabilityChecker"),
        Provider<HubFirmwareAvailabilityChecker> {
        private lateinit var cobiApiPlugin: Binding<IMyCobiPlugin>
        private lateinit var filePlugin: Binding<IFilePlugin>
        private lateinit var airFirmwarePackageCreator: Binding<AirFirmwareUpdatePackageCreator>
        private lateinit var activeHubSettingsService: Binding<ActiveHubSettingsService>
        private lateinit var appGateway: Binding<MixedGateway>
        private lateinit var peripheralBookmarkingService: Binding<PeripheralBookmarkingService>
        private lateinit var connectivityConfiguration: Binding<IConnectivityConfiguration>
        private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>
        private lateinit var appStateStore: Binding<IStore<AppState>>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            cobiApiPlugin = linker.requestBinding("bike.cobi.domain.plugins.IMyCobiPlugin", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IMyCobiPlugin>
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IFilePlugin>
            airFirmwarePackageCreator = linker.requestBinding("bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackageCreator", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<AirFirmwareUpdatePackageCreator>
            activeHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<ActiveHubSettingsService>
            appGateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<MixedGateway>
            peripheralBookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<PeripheralBookmarkingService>
            connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityConfiguration>
            connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityPlugin>
            // A generic key is written as the full type with its argument, "IStore<AppState>". An
            // IStore bound for another state type does not satisfy it.
            appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IStore<AppState>>
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(cobiApiPlugin)
            get.add(filePlugin)
            get.add(airFirmwarePackageCreator)
            get.add(activeHubSettingsService)
            get.add(appGateway)
            get.add(peripheralBookmarkingService)
            get.add(connectivityConfiguration)
            get.add(connectivityPlugin)
            get.add(appStateStore)
        }

        /**
         * The nine arguments follow provideHubFirmwareAvailabilityChecker's parameter order.
         * Reordering them here without changing that method would fail to compile only where the
         * types differ.
         */
        override fun get(): HubFirmwareAvailabilityChecker {
            return module.provideHubFirmwareAvailabilityChecker(cobiApiPlugin.get(), filePlugin.get(), airFirmwarePackageCreator.get(), activeHubSettingsService.get(), appGateway.get(), peripheralBookmarkingService.get(), connectivityConfiguration.get(), connectivityPlugin.get(), appStateStore.get())
        }
    }

    /**
     * Non-singleton with no dependencies: every get() returns whatever provideJsonConverter builds
     * on that call.
     */
    class ProvideJsonConverterProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<JsonConverter>("bike.cobi.domain.utils.JsonConverter", false, "bike.cobi.app.injection.module.BaseDataModule", "provideJsonConverter"),
        Provider<JsonConverter> {
        init {
            setLibrary(true)
        }

        override fun get(): JsonConverter {
            return module.provideJsonConverter()
        }
    }
}
