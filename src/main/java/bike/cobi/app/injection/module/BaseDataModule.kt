/*
 * Builds the application's dependency graph as a Dagger module: each `@Provides` method turns
 * already-resolved dependencies into one service, plugin, store or configuration object, and
 * Dagger calls these methods in dependency order. `@Singleton` methods run once per component, so
 * the GreenDAO manager, the Room database, the preference plugin and the `MyCobiPlugin` are shared
 * by everything that injects them. Unscoped methods run again for every injection point and return
 * a fresh object each time. Many methods only bind an interface to an implementation type that
 * Dagger builds elsewhere, so the implementation's own scope decides whether it is shared.
 */
package bike.cobi.app.injection.module

import android.app.Application
import android.arch.persistence.room.Room
import android.content.Context
import android.content.res.Resources

import bike.cobi.app.CobiApplication
import bike.cobi.app.LogHandledError
import bike.cobi.app.ReleaseInfoProvider
import bike.cobi.app.ShouldTakeThisLog
import bike.cobi.app.firmware.NordicDFUStepCreator
import bike.cobi.app.http.HttpClientModule
import bike.cobi.app.infrastructure.Config
import bike.cobi.app.infrastructure.ConnectivityConfiguration
import bike.cobi.app.infrastructure.UserAgentProvider
import bike.cobi.app.manualurls.ManualUrlComposerImpl
import bike.cobi.app.presentation.home.HubBatteryTextCreator
import bike.cobi.app.presentation.modules.KnownModulesProvider
import bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper
import bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl
import bike.cobi.app.tts.TTSPluginConfigurationImpl
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.createAppStateStore
import bike.cobi.domain.logNecessaryAppStateChanges
import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.IStringResources
import bike.cobi.domain.config.IOverrideConfiguration
import bike.cobi.domain.config.IServicesConfiguration
import bike.cobi.domain.entities.connectivity.update.FirmwareUpdatePackage
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackageCreator
import bike.cobi.domain.manualurls.IManualUrlComposer
import bike.cobi.domain.maps.AlertUsersAboutOfflineMapsIssueIfNeeded
import bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.IRoutingPlugin
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.plugins.ITourStatsRecorderPlugin
import bike.cobi.domain.plugins.ITrackProviderRepository
import bike.cobi.domain.plugins.ITrackUploader
import bike.cobi.domain.plugins.IUserPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityStatus
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin
import bike.cobi.domain.plugins.location.ILocationPlugin
import bike.cobi.domain.plugins.modules.IModuleStore
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin
import bike.cobi.domain.plugins.navigation.INavigationPlugin
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.plugins.tracking.IGoogleFitPlugin
import bike.cobi.domain.services.ILocaleProvider
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.intelligence.IntelligenceService
import bike.cobi.domain.services.modules.IKnownModulesProvider
import bike.cobi.domain.services.mycobi.ApiSyncService
import bike.cobi.domain.services.mycobi.IMyCobiService
import bike.cobi.domain.services.mycobi.MyCobiService
import bike.cobi.domain.services.pairing.IGetLastKnownLocation
import bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger
import bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.peripherals.SensorService
import bike.cobi.domain.services.peripherals.SupportedAirFirmwareVersion
import bike.cobi.domain.services.peripherals.SupportedProFirmwareVersion
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.peripherals.activehubsettings.FrontLightSettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.GeneralBikeSettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.HubGeneralBatterySettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.HubMotorSettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.HubPrimaryBatterySettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.HubSecondaryBatterySettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.HubTransmissionSettingsObservableImpl
import bike.cobi.domain.services.peripherals.activehubsettings.IFrontLightSettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.IHubGeneralBatterySettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.IHubMotorSettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.IHubPrimaryBatterySettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.IHubSecondaryBatterySettingsObservable
import bike.cobi.domain.services.peripherals.activehubsettings.IHubTransmissionSettingsObservable
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.RemainingTimeEstimator
import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateServiceState
import bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker
import bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.preferences.PreferenceService
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.services.tourstats.DummyTourStatsService
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService
import bike.cobi.domain.services.tourstats.ITourStatsService
import bike.cobi.domain.services.tourstats.TourStatsRecorderService
import bike.cobi.domain.services.track.ITrackServiceConfig
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.domain.services.user.UserService
import bike.cobi.domain.services.weather.IWeatherService
import bike.cobi.domain.services.weather.WeatherService
import bike.cobi.domain.spec.dataplatform.AppGateway
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.utils.JsonConverter
import bike.cobi.home.IHubBatteryTextCreator
import bike.cobi.lib.account.AccountManagerHelper
import bike.cobi.lib.account.AuthProviderImpl2
import bike.cobi.lib.dao.GreenDAOManager
import bike.cobi.lib.dao.provider.COBIHubProvider
import bike.cobi.lib.dao.provider.LocationsProvider
import bike.cobi.lib.dao.provider.PeripheralProvider
import bike.cobi.lib.dao.provider.TourProvider
import bike.cobi.lib.dao.provider.UserProvider
import bike.cobi.lib.googlefit.GoogleFitPlugin
import bike.cobi.lib.logger.CompositeLogger
import bike.cobi.lib.logger.ILogger
import bike.cobi.lib.mycobi.CobiApi
import bike.cobi.lib.mycobi.CobiApiAuthenticator
import bike.cobi.lib.mycobi.CobiApiFactory
import bike.cobi.lib.mycobi.GetHost
import bike.cobi.lib.mycobi.MyCobiProvider
import bike.cobi.lib.mycobi.UploadHubFirmwareUpdateLogs
import bike.cobi.plugin.androidUtils.plugins.CreateLogLine
import bike.cobi.plugin.androidUtils.plugins.FilePlugin
import bike.cobi.plugin.androidUtils.plugins.HubFirmwareUpdateLogger
import bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog
import bike.cobi.plugin.androidUtils.plugins.LogPlugin
import bike.cobi.plugin.androidUtils.plugins.SharedPreferencesPlugin
import bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin
import bike.cobi.plugin.androidUtils.plugins.TTSPlugin
import bike.cobi.plugin.connectivity.AndroidPeripheralConnectivityPlugin
import bike.cobi.plugin.hubsettings.GreenDAOHubSettingsPlugin
import bike.cobi.plugin.intelligence.IntelligencePlugin
import bike.cobi.plugin.location.FusedLocationPlugin
import bike.cobi.plugin.location.GetLastKnownLocationImpl
import bike.cobi.plugin.mycobi.MockCobiPlugin
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.plugin.peripheralstorage.GreenDAOPeripheralStoragePlugin
import bike.cobi.plugin.phone.AndroidContactsPlugin
import bike.cobi.plugin.phone.AndroidTelephonePlugin
import bike.cobi.plugin.skobbler.mapdownload.MapDownloadPlugin
import bike.cobi.plugin.skobbler.navigation.DetectAndResolveOfflineMapsIssue
import bike.cobi.plugin.skobbler.navigation.NavigationPlugin
import bike.cobi.plugin.skobbler.navigation.SkPackageManagerProxy
import bike.cobi.plugin.skobbler.navigation.SkVersioningManagerProxy
import bike.cobi.plugin.skobbler.routing.RoutingPlugin
import bike.cobi.plugin.track.IAuthProvider
import bike.cobi.plugin.track.TrackProviderRepository
import bike.cobi.plugin.track.provider.komoot.KomootRouteProvider
import bike.cobi.plugin.track.provider.strava.DeleteStravaOAuthTokenAndEmail
import bike.cobi.plugin.track.provider.strava.GetStravaOauthToken
import bike.cobi.plugin.track.provider.strava.IUserAgentProvider
import bike.cobi.plugin.track.provider.strava.StravaApi
import bike.cobi.plugin.track.provider.strava.StravaApiFactory
import bike.cobi.plugin.track.provider.strava.StravaRouteProvider
import bike.cobi.plugin.track.provider.strava.StravaRouteUploaderFactory
import bike.cobi.pluginmisc.LocaleProvider
import bike.cobi.pluginmisc.StringResources
import bike.cobi.pluginmodulesstore.ModuleDbWrapper
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.MigrationFromVersion1ToVersion2
import bike.cobi.pluginpersistence.daos.OemDao
import bike.cobi.pluginpersistence.daos.ThemeBundleDao
import bike.cobi.pluginpersistence.daos.ThemeDao
import bike.cobi.pluginpersistence.impl.RoomThemeStorage
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import bike.cobi.rxstatestore.Stores
import bike.cobi.util.UnitConverter

import cobi.bike.plugin.tourrecorder.TourStatsRecorderPlugin

import com.google.gson.Gson
import com.skobbler.ngx.SKMaps
import com.skobbler.ngx.navigation.SKNavigationManager
import com.skobbler.ngx.packages.SKPackageManager
import com.skobbler.ngx.routing.SKRouteManager
import com.skobbler.ngx.versioning.SKVersioningManager

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

import kotlin.ExperimentalUnsignedTypes

import okhttp3.OkHttpClient

/**
 * `Application`, `Context`, `Resources` and `OkHttpClient.Builder` are requested by methods below
 * but not provided in this class, so they must be bound by the included modules or elsewhere in
 * the same graph.
 */
@Module(
    includes = [ApplicationModule::class, HttpClientModule::class],
    library = true
)
@ExperimentalUnsignedTypes
class BaseDataModule {

    /**
     * Singleton so that the whole app shares one GreenDAO manager on the database named "cobi-db";
     * the five provider methods below all read their DAO providers from this single instance.
     */
    @Singleton
    @Provides
    fun provideLocalDataManager(
        application: Application
    ): GreenDAOManager {
        return GreenDAOManager(application, "cobi-db")
    }

    /**
     * Only wraps the connectivity plugin, which is itself a singleton alias of
     * `AndroidPeripheralConnectivityPlugin`, so every consumer of this service sees the same
     * connection.
     */
    @Singleton
    @Provides
    fun provideSensorService(
        connectivityPlugin: IConnectivityPlugin
    ): SensorService {
        return SensorService(connectivityPlugin)
    }

    /**
     * Named arguments pin each route provider to its matching constructor slot, so reordering the
     * constructor parameters cannot silently swap the two providers.
     */
    @Singleton
    @Provides
    fun provideTrackPlugin(
        stravaRouteProvider: StravaRouteProvider,
        komootRouteProvider: KomootRouteProvider
    ): ITrackProviderRepository {
        return TrackProviderRepository(
            stravaRouteProvider = stravaRouteProvider,
            komootRouteProvider = komootRouteProvider
        )
    }

    /**
     * Exposes a provider that lives inside the shared manager instead of building a new one, so
     * user data and the other providers below use the same underlying session.
     */
    @Singleton
    @Provides
    fun provideUserProvider(
        localDataManager: GreenDAOManager
    ): UserProvider {
        return localDataManager.userProvider
    }

    @Singleton
    @Provides
    fun provideDestinationProvider(
        localDataManager: GreenDAOManager
    ): LocationsProvider {
        return localDataManager.locationProvider
    }

    @Singleton
    @Provides
    fun provideTourProvider(
        localDataManager: GreenDAOManager
    ): TourProvider {
        return localDataManager.tourProvider
    }

    @Singleton
    @Provides
    fun providePeripheralProvider(
        localDataManager: GreenDAOManager
    ): PeripheralProvider {
        return localDataManager.peripheralProvider
    }

    @Singleton
    @Provides
    fun provideCOBIHubProvider(
        localDataManager: GreenDAOManager
    ): COBIHubProvider {
        return localDataManager.cobiHubProvider
    }

    /**
     * The user plugin is the singleton `MyCobiPlugin`, so when the mock API is enabled the user
     * service also talks to the mock.
     */
    @Singleton
    @Provides
    fun provideUserService(
        userPlugin: MyCobiPlugin,
        preferencesPlugin: IPreferencesPlugin,
        connectivityPlugin: IConnectivityPlugin,
        intelligencePlugin: IIntelligencePlugin,
        gateway: MixedGateway
    ): IUserService {
        return UserService(
            userPlugin,
            preferencesPlugin,
            connectivityPlugin,
            intelligencePlugin,
            gateway
        )
    }

    /**
     * The weather source is the same `MyCobiPlugin` instance used for user and API calls, so it
     * follows the mock or real choice made in `provideMyCobiPlugin`.
     */
    @Singleton
    @Provides
    fun provideWeatherServices(
        weatherPlugin: MyCobiPlugin,
        devPreferencesService: DevPreferencesService,
        bookmarkingService: PeripheralBookmarkingService,
        hubSettingsPlugin: ICOBIHubSettingsPlugin
    ): IWeatherService {
        return WeatherService(
            weatherPlugin,
            devPreferencesService,
            bookmarkingService,
            hubSettingsPlugin
        )
    }

    /**
     * Built from the application context instead of an activity, so the singleton cannot keep a
     * short-lived activity alive.
     */
    @Singleton
    @Provides
    fun provideConnectivityStatus(
        application: Application
    ): IConnectivityStatus {
        return ConnectivityStatusImpl(application)
    }

    /**
     * Picks the mock or the real API plugin from the stored connectivity configuration;
     * `MockCobiPlugin` must be a subtype of `MyCobiPlugin` for the `true` branch to compile.
     */
    @Singleton
    @Provides
    fun provideMyCobiPlugin(
        application: Application,
        userProvider: UserProvider,
        preferencesService: DevPreferencesService,
        connectivityConfiguration: IConnectivityConfiguration,
        bookmarkingPlugin: IPeripheralBookmarkingPlugin,
        myCobiProvider: MyCobiProvider,
        isDeveloperService: IsDeveloperService
    ): MyCobiPlugin {
        // Read only once because the method is a singleton: switching the mock flag later has no
        // effect on the injected plugin until the component is rebuilt.
        return when (connectivityConfiguration.getUseMockApi()) {
            // This constructor takes the developer-mode service before the bookmarking plugin and
            // after the preferences service, which differs from the real plugin's order, so each
            // branch must be edited against its own constructor.
            true -> MockCobiPlugin(
                application,
                userProvider,
                preferencesService,
                isDeveloperService,
                bookmarkingPlugin,
                myCobiProvider
            )
            // The real plugin takes no bookmarking plugin, and its developer-mode service comes
            // before the preferences service.
            false -> MyCobiPlugin(
                application,
                userProvider,
                isDeveloperService,
                preferencesService,
                myCobiProvider
            )
        }
    }

    /**
     * Wraps the singleton plugin, so it also goes through the mock when that branch was chosen.
     */
    @Singleton
    @Provides
    fun provideMyCobiServices(
        myCobiPlugin: MyCobiPlugin
    ): IMyCobiService {
        return MyCobiService(myCobiPlugin)
    }

    @Singleton
    @Provides
    fun provideApiSyncService(
        myCobiPlugin: MyCobiPlugin,
        hubSettingsPlugin: ICOBIHubSettingsPlugin,
        peripheralStoragePlugin: IPeripheralBookmarkingPlugin,
        schedulerFactory: SchedulerFactory,
        isDeveloperService: IsDeveloperService
    ): ApiSyncService {
        // The same plugin instance fills both of the first two constructor parameters.
        return ApiSyncService(
            myCobiPlugin,
            myCobiPlugin,
            hubSettingsPlugin,
            peripheralStoragePlugin,
            schedulerFactory,
            isDeveloperService
        )
    }

    /**
     * `NavigationPluginConfigurationImpl` is built inline here instead of being injected, so its
     * dependencies must be listed as parameters of this method and passed on by hand.
     */
    @Singleton
    @Provides
    fun provideNavigationPlugin(
        application: Application,
        userProvider: UserProvider,
        locationsProvider: LocationsProvider,
        mapDownloadPlugin: IMapDownloadPlugin,
        userPlugin: MyCobiPlugin,
        devPreferencesService: DevPreferencesService,
        filePlugin: IFilePlugin,
        themeService: ThemeService,
        preferencesPlugin: IPreferencesPlugin,
        timeService: TimeService,
        alertUsersAboutOfflineMapsIssueIfNeeded: AlertUsersAboutOfflineMapsIssueIfNeeded,
        gateway: MixedGateway
    ): INavigationPlugin {
        // The navigation manager, route manager and map SDK come from their static `getInstance()`
        // calls, not from the graph, so they cannot be replaced through injection.
        return NavigationPlugin(
            application,
            NavigationPluginConfigurationImpl(
                userPlugin,
                devPreferencesService,
                preferencesPlugin,
                filePlugin,
                timeService,
                application
            ),
            userProvider,
            locationsProvider,
            mapDownloadPlugin,
            filePlugin,
            themeService,
            SKNavigationManager.getInstance(),
            SKRouteManager.getInstance(),
            SKMaps.getInstance(),
            alertUsersAboutOfflineMapsIssueIfNeeded,
            gateway
        )
    }

    /**
     * Unscoped: each injection gets a new proxy around whatever `SKPackageManager.getInstance()`
     * returns at that moment.
     */
    @Provides
    fun provideSkPackageManagerProxy(): SkPackageManagerProxy {
        return SkPackageManagerProxy(SKPackageManager.getInstance())
    }

    /**
     * Unscoped, like the package manager proxy above, and wraps the SDK's static versioning
     * manager.
     */
    @Provides
    fun provideSkVersioningManagerProxy(): SkVersioningManagerProxy {
        return SkVersioningManagerProxy(SKVersioningManager.getInstance())
    }

    /**
     * The settings helper is a singleton, so the helper registered here is the same object any
     * activity injects to handle the location-settings request.
     */
    @Singleton
    @Provides
    fun provideLocationPlugin(
        application: Application,
        googleApiLocationSettingsActivityHelper: GoogleApiLocationSettingsActivityHelper
    ): ILocationPlugin {
        return FusedLocationPlugin(
            application
        ).apply {
            // Registered once, at the moment the singleton plugin is built; removing this call
            // would leave the helper unregistered with the plugin.
            registerSettingsRequestListener(googleApiLocationSettingsActivityHelper)
        }
    }

    /**
     * Takes no graph dependencies; its configuration object is created inline.
     */
    @Singleton
    @Provides
    fun provideMapDownloadPlugin(
    ): IMapDownloadPlugin {
        return MapDownloadPlugin(MapDownloadPluginConfigurationImpl())
    }

    /**
     * Singleton backing store for preferences: the connectivity, services and override
     * configurations and the developer preferences service all read through this one instance.
     */
    @Singleton
    @Provides
    fun providePreferencesPlugin(
        application: Application
    ): IPreferencesPlugin {
        return SharedPreferencesPlugin(application)
    }

    /**
     * Depends only on the preferences plugin, which lets `provideMyCobiPlugin` read the mock flag
     * without creating a cycle through the API plugin.
     */
    @Singleton
    @Provides
    fun provideConnectivityConfiguration(
        preferencesPlugin: IPreferencesPlugin
    ): IConnectivityConfiguration {
        return ConnectivityConfiguration(preferencesPlugin)
    }

    @Singleton
    @Provides
    fun provideRoutingPlugin(
        locationsProvider: LocationsProvider
    ): IRoutingPlugin {
        return RoutingPlugin(locationsProvider)
    }

    @Singleton
    @Provides
    fun provideGoogleFitPlugin(
        application: Application
    ): IGoogleFitPlugin {
        return GoogleFitPlugin(application)
    }

    @Singleton
    @Provides
    fun provideTelephonePlugin(
        context: Context
    ): ITelephonePlugin {
        return AndroidTelephonePlugin(context)
    }

    /**
     * Both DAO providers come from the shared GreenDAO manager, so bookmarked peripherals and hubs
     * are stored in the same database the rest of the app reads.
     */
    @Singleton
    @Provides
    fun providePeripheralStoragePlugin(
        persistence: GreenDAOManager
    ): IPeripheralBookmarkingPlugin {
        return GreenDAOPeripheralStoragePlugin(
            persistence.peripheralProvider,
            persistence.cobiHubProvider
        )
    }

    /**
     * The `as` cast throws `ClassCastException` the first time this is injected if the gateway
     * singleton is not a `MixedGateway`; since the method is a singleton, that cast runs only
     * once.
     */
    @Singleton
    @Provides
    internal fun provideMixedGateway(): MixedGateway {
        return AppGateway.getInstance() as MixedGateway
    }

    /**
     * The version string and the firmware branch are fixed when the singleton is built, so a
     * branch change takes effect only after the component is rebuilt.
     */
    @Singleton
    @Provides
    fun provideHubFirmwareUpdateService(
        connectivityPlugin: IConnectivityPlugin,
        myCobiPlugin: MyCobiPlugin,
        filePlugin: IFilePlugin,
        connectivityConfiguration: IConnectivityConfiguration,
        gateway: MixedGateway,
        remainingTimeEstimator: RemainingTimeEstimator
    ): COBIFirmwareUpdateService {
        // The version literal here is the same one used in `provideHubFirmwareAvailabilityChecker`
        // and `provideSupportedProFirmwareVersion`; changing it in one place leaves the others
        // disagreeing.
        return COBIFirmwareUpdateService(
            "1.9.0",
            CobiApplication.getFirmwareBranch(),
            connectivityPlugin,
            connectivityConfiguration,
            gateway,
            FirmwareUpdatePackage(
                "hub",
                myCobiPlugin,
                filePlugin,
                connectivityConfiguration
            ),
            remainingTimeEstimator
        )
    }

    /**
     * Unlike the hub service, this one takes no gateway or time estimator, but it does take the
     * bookmarking and hub-settings plugins.
     */
    @Singleton
    @Provides
    fun provideRearlightFirmwareUpdateService(
        connectivityPlugin: IConnectivityPlugin,
        bookmarkingPlugin: IPeripheralBookmarkingPlugin,
        hubSettingsPlugin: ICOBIHubSettingsPlugin,
        api: MyCobiPlugin,
        filePlugin: IFilePlugin,
        connectivityConfiguration: IConnectivityConfiguration
    ): COBIRearLightFirmwareUpdateService {
        return COBIRearLightFirmwareUpdateService(
            "2.0.0",
            CobiApplication.getFirmwareBranch(),
            connectivityPlugin,
            bookmarkingPlugin,
            hubSettingsPlugin,
            api,
            filePlugin,
            connectivityConfiguration
        )
    }

    /**
     * Its configuration is built inline from the developer preferences and the singleton API
     * plugin, so the intelligence plugin also follows the mock setting.
     */
    @Singleton
    @Provides
    fun provideIntelligencePlugin(
        application: Application,
        locationPlugin: ILocationPlugin,
        devPreferencesService: DevPreferencesService,
        userPlugin: MyCobiPlugin
    ): IIntelligencePlugin {
        return IntelligencePlugin(
            application, locationPlugin,
            IntelligencePluginConfigurationImpl(devPreferencesService, userPlugin)
        )
    }

    @Singleton
    @Provides
    fun provideRecorderPlugin(
        tourProvider: TourProvider
    ): ITourStatsRecorderPlugin {
        return TourStatsRecorderPlugin(tourProvider)
    }

    @Singleton
    @Provides
    fun provideTTSPlugin(
        application: Application,
        ttsPluginConfigurationImpl: TTSPluginConfigurationImpl
    ): ITTSPlugin {
        return TTSPlugin(application, ttsPluginConfigurationImpl)
    }

    /**
     * Singleton so that the whole app dispatches to one state store.
     */
    @Singleton
    @Provides
    fun provideAppStateStore(): IStore<AppState> {
        return createAppStateStore().apply {
            // Attaches change logging once, at creation; a store obtained any other way would not
            // log these changes.
            logNecessaryAppStateChanges(this)
        }
    }

    /**
     * Combines the user-facing and developer preference services, which both resolve to
     * singleton-backed preference storage.
     */
    @Singleton
    @Provides
    fun provideTrackServiceConfig(

        preferencesService: IPreferencesService,
        devPreferencesService: DevPreferencesService

    ): ITrackServiceConfig {
        return TrackServiceConfigImpl(
            preferencesService,
            devPreferencesService
        )
    }

    @Singleton
    @Provides
    fun provideVirtualThumbController(
        phonePlugin: ITelephonePlugin
    ): ThumbController {
        return ThumbController(phonePlugin)
    }

    @Singleton
    @Provides
    fun provideTourRecorderService(
        impl: TourStatsRecorderService
    ): ITourStatsRecorderService {
        return impl
    }

    /**
     * Binds the interface to `DummyTourStatsService`, built from the recorder plugin and the
     * intelligence plugin.
     */
    @Singleton
    @Provides
    fun provideActiveTourService(
        tourStatsRecorderPlugin: ITourStatsRecorderPlugin,
        intelligencePlugin: IIntelligencePlugin
    ): ITourStatsService {
        return DummyTourStatsService(
            tourStatsRecorderPlugin,
            intelligencePlugin
        )
    }

    /**
     * Hub settings are read from the shared GreenDAO manager's hub provider, and the scheduler
     * factory is passed through to the plugin.
     */
    @Singleton
    @Provides
    fun provideCOBIHubSettingsPlugin(
        persistence: GreenDAOManager,
        schedulerFactory: SchedulerFactory
    ): ICOBIHubSettingsPlugin {
        return GreenDAOHubSettingsPlugin(persistence.cobiHubProvider, schedulerFactory)
    }

    /**
     * Brings together the intelligence plugin, connectivity, weather, the API plugin, hub settings
     * and the gateway; all of them are singletons, so the service sees the same state as the rest
     * of the app.
     */
    @Singleton
    @Provides
    fun provideIntelligenceService(
        intelligencePlugin: IIntelligencePlugin,
        connectivityPlugin: IConnectivityPlugin,
        weatherService: IWeatherService,
        userPlugin: MyCobiPlugin,
        hubSettingsPlugin: ICOBIHubSettingsPlugin,
        appGateway: MixedGateway
    ): IIntelligenceService {
        return IntelligenceService(
            intelligencePlugin,
            connectivityPlugin,
            weatherService,
            userPlugin,
            hubSettingsPlugin,
            appGateway
        )
    }

    /**
     * The connectivity, override and services configurations it wraps are each built on the same
     * preferences plugin, so developer settings and regular settings read the same stored values.
     */
    @Singleton
    @Provides
    fun provideDebugPreferencesService(
        preferencesPlugin: IPreferencesPlugin,
        connectivityConfiguration: IConnectivityConfiguration,
        overrideConfiguration: IOverrideConfiguration,
        servicesConfiguration: IServicesConfiguration
    ): DevPreferencesService {
        return DevPreferencesService(
            preferencesPlugin,
            connectivityConfiguration,
            overrideConfiguration,
            servicesConfiguration
        )
    }

    @Singleton
    @Provides
    fun provideServicesConfiguration(
        preferencesPlugin: IPreferencesPlugin
    ): IServicesConfiguration {
        return ServicesConfigurationImpl(preferencesPlugin)
    }

    @Singleton
    @Provides
    fun provideOverrideConfiguration(
        preferencesPlugin: IPreferencesPlugin
    ): IOverrideConfiguration {
        return OverrideConfigurationImpl(preferencesPlugin)
    }

    @Singleton
    @Provides
    fun provideUnitConverter(
        strings: IStrings
    ): UnitConverter {
        return UnitConverter(strings)
    }

    @Singleton
    @Provides
    fun provideTrackUploaderProvider(
        impl: WorkManagerTrackUploaderImpl
    ): ITrackUploader {
        return impl
    }

    /**
     * The module store wraps the singleton Room database, so it shares its connection with the
     * theme and OEM DAOs below.
     */
    @Provides
    @Singleton
    internal fun provideModuleStore(db: CobiDatabase): IModuleStore = ModuleDbWrapper(db)

    /**
     * Room throws `IllegalStateException` when it opens a database whose stored version has no
     * migration path; only the step from 1 to 2 is registered here, so any later schema version
     * needs its migration added to this chain.
     */
    @Provides
    @Singleton
    internal fun provideCobiDatabase(context: Application): CobiDatabase =
        Room.databaseBuilder(context, CobiDatabase::class.java, "cobi.room")
            .addMigrations(MigrationFromVersion1ToVersion2)
            .build()

    /**
     * Unscoped alias: whether one `FilePlugin` is shared depends on that class's own scope, not on
     * this method.
     */
    @Provides
    fun provideFilePlugin(
        filePlugin: FilePlugin
    ): IFilePlugin {
        return filePlugin
    }

    @Singleton
    @Provides
    fun provideGoogleApiSettingsRequestListener(): GoogleApiLocationSettingsActivityHelper {
        return GoogleApiLocationSettingsActivityHelper()
    }

    /**
     * Unscoped, so each injection gets a new `ShouldTakeThisLog`.
     */
    @Provides
    fun shouldTakeThisLog(): IShouldTakeThisLog {
        return ShouldTakeThisLog()
    }

    /**
     * `Provider<StoredLogPlugin>` defers building the stored logger, so `provideStoredLogPlugin`
     * and its file and time dependencies only run when `get()` is called in the non-production
     * branch.
     */
    @Singleton
    @Provides
    fun provideLogger(
        context: Context,
        releaseInfoProvider: ReleaseInfoProvider,
        storedLogPluginProvider: Provider<StoredLogPlugin>,
        hubFirmwareUpdateLogger: IHubFirmwareUpdateLogger
    ): ILogger {
        // Production builds log to logcat only, other builds keep logs on disk
        val logger: ILogger = if (releaseInfoProvider.isProduction)
            LogPlugin(context, false)
        else
            storedLogPluginProvider.get()

        // The chosen logger and the hub firmware update logger are combined into one composite,
        // listed in that order.
        return CompositeLogger(listOf(logger, hubFirmwareUpdateLogger))
    }

    /**
     * Singleton, so repeated `get()` calls through the provider in `provideLogger` all return the
     * same stored logger.
     */
    @Singleton
    @Provides
    fun provideStoredLogPlugin(
        application: Application,
        filePlugin: IFilePlugin,
        timeService: TimeService,
        createLogLine: CreateLogLine
    ): StoredLogPlugin {
        return StoredLogPlugin(application, true, filePlugin, timeService, createLogLine)
    }

    /**
     * Unscoped: each injection builds a new checker and looks up the firmware directory again.
     */
    @Provides
    fun provideHubFirmwareAvailabilityChecker(
        cobiApiPlugin: IMyCobiPlugin,
        filePlugin: IFilePlugin,
        airFirmwarePackageCreator: AirFirmwareUpdatePackageCreator,
        activeHubSettingsService: ActiveHubSettingsService,
        appGateway: MixedGateway,
        peripheralBookmarkingService: PeripheralBookmarkingService,
        connectivityConfiguration: IConnectivityConfiguration,
        connectivityPlugin: IConnectivityPlugin,
        appStateStore: IStore<AppState>
    ): HubFirmwareAvailabilityChecker {
        // The firmware folder is resolved under the external storage directory by joining it with
        // "/firmware" through the file plugin.
        val updaterFile =
            filePlugin.getFile(filePlugin.getExternalStorageDirectory(), "/firmware")
        val branch = CobiApplication.getFirmwareBranch()
        // The two version literals are passed positionally and match those in
        // `provideSupportedAirFirmwareVersion` and `provideSupportedProFirmwareVersion`; swapping
        // their order would swap which limit the checker receives.
        return HubFirmwareAvailabilityChecker(
            cobiApiPlugin,
            filePlugin,
            updaterFile,
            airFirmwarePackageCreator,
            "1.0.0",
            "1.9.0",
            branch,
            peripheralBookmarkingService,
            connectivityConfiguration,
            connectivityPlugin,
            appGateway,
            activeHubSettingsService,
            appStateStore
        )
    }

    @Provides
    fun provideThemeStorage(
        impl: RoomThemeStorage
    ): IThemeStorage {
        return impl
    }

    /**
     * Unscoped, so every injection creates a new `Gson` inside a new converter.
     */
    @Provides
    fun provideJsonConverter(): JsonConverter {
        return JsonConverter(Gson())
    }

    /**
     * Aliases the interface to the singleton concrete service, so injecting either type yields the
     * same firmware update instance and state.
     */
    @Provides
    @Singleton
    fun provideCOBIFirmwareUpdateService(
        cobiFirmwareUpdateService: COBIFirmwareUpdateService
    ): ICOBIFirmwareUpdateService {
        return cobiFirmwareUpdateService
    }

    /**
     * Passes `Config.USER_AGENT` directly and takes a `Provider` of OkHttp builders, so the route
     * provider can request a builder each time it needs one instead of sharing a single builder.
     */
    @Provides
    fun provideKomootRouteProvider(
        authProvider: IAuthProvider,
        hubSettingsPlugin: ICOBIHubSettingsPlugin,
        bookmarkingPlugin: IPeripheralBookmarkingPlugin,
        okHttpClientBuilderProvider: Provider<OkHttpClient.Builder>,
        devPreferencesService: DevPreferencesService
    ): KomootRouteProvider {
        return KomootRouteProvider(
            authProvider,
            hubSettingsPlugin,
            bookmarkingPlugin,
            Config.USER_AGENT,
            okHttpClientBuilderProvider,
            devPreferencesService
        )
    }

    /**
     * Singleton, so the factory is invoked once and every route provider shares one API client.
     */
    @Provides
    @Singleton
    fun stravaApi(factory: StravaApiFactory): StravaApi {
        return factory.invoke()
    }

    /**
     * Unscoped: a new route provider is built for each injection, but it always receives the
     * singleton API client from `stravaApi`.
     */
    @Provides
    fun provideStravaRouteProvider(
        authProvider: IAuthProvider,
        stravaApi: StravaApi,
        getStravaOauthToken: GetStravaOauthToken,
        deleteStravaOAuthTokenAndEmail: DeleteStravaOAuthTokenAndEmail,
        stravaRouteUploaderFactory: StravaRouteUploaderFactory

    ): StravaRouteProvider {
        return StravaRouteProvider(
            authProvider,
            stravaApi,
            getStravaOauthToken,
            deleteStravaOAuthTokenAndEmail,
            stravaRouteUploaderFactory
        )
    }

    @Provides
    @Singleton
    fun provideStringResources(
        context: Context
    ): IStringResources {
        return StringResources(context)
    }

    /**
     * The version literal must match the one passed to `provideHubFirmwareAvailabilityChecker`; it
     * is unscoped, so a new wrapper is created per injection.
     */
    @Provides
    fun provideSupportedAirFirmwareVersion(
    ): SupportedAirFirmwareVersion {
        return SupportedAirFirmwareVersion("1.0.0")
    }

    /**
     * Same literal as the hub update service and the availability checker use.
     */
    @Provides
    fun provideSupportedProFirmwareVersion(
    ): SupportedProFirmwareVersion {
        return SupportedProFirmwareVersion("1.9.0")
    }

    @Provides
    fun provideLocaleProvider(impl: LocaleProvider): ILocaleProvider {
        return impl
    }

    @Provides
    fun provideGetLastKnownLocation(impl: GetLastKnownLocationImpl): IGetLastKnownLocation {
        return impl
    }

    @Provides
    internal fun provideKnownModules(impl: KnownModulesProvider): IKnownModulesProvider {
        return impl
    }

    @Provides
    fun provideManualUrlComposer(
        resources: Resources
    ): IManualUrlComposer {
        return ManualUrlComposerImpl(resources)
    }

    @Provides
    fun hubFirmwareUpdateLogger(impl: HubFirmwareUpdateLogger): IHubFirmwareUpdateLogger {
        return impl
    }

    @Provides
    fun uploadHubFirmwareUpdateLogs(
        impl: UploadHubFirmwareUpdateLogs
    ): IUploadHubFirmwareUpdateLogs {
        return impl
    }

    /**
     * This method and the aliases that follow bind each settings-observable interface to its
     * implementation, without adding a scope, so sharing depends on each implementation class.
     */
    @Provides
    fun provideFrontLightSettingsObservable(impl: FrontLightSettingsObservableImpl): IFrontLightSettingsObservable {
        return impl
    }

    @Provides
    fun provideGeneralBikeSettingsObservable(impl: GeneralBikeSettingsObservableImpl): IGeneralBikeSettingsObservable {
        return impl
    }

    @Provides
    fun provideMotorSettingsObservable(impl: HubMotorSettingsObservableImpl): IHubMotorSettingsObservable {
        return impl
    }

    @Provides
    fun provideHubBatteryTextCreator(impl: HubBatteryTextCreator): IHubBatteryTextCreator {
        return impl
    }

    @Provides
    fun provideHubGeneralBatterySettingsObservable(impl: HubGeneralBatterySettingsObservableImpl): IHubGeneralBatterySettingsObservable {
        return impl
    }

    @Provides
    fun provideHubSecondaryBatterySettingsObservable(impl: HubSecondaryBatterySettingsObservableImpl): IHubSecondaryBatterySettingsObservable {
        return impl
    }

    @Provides
    fun provideHubPrimaryBatterySettingsObservable(impl: HubPrimaryBatterySettingsObservableImpl): IHubPrimaryBatterySettingsObservable {
        return impl
    }

    @Provides
    fun provideTransmissionSettingsObservable(impl: HubTransmissionSettingsObservableImpl): IHubTransmissionSettingsObservable {
        return impl
    }

    /**
     * Unscoped, so every injection point gets a separate store that starts from a default
     * `FirmwareUpdateServiceState`; two consumers share state only if they receive the same
     * injected instance.
     */
    @Provides
    fun provideFirmwareStateStore(): IStore<FirmwareUpdateServiceState> {
        return Stores.create { FirmwareUpdateServiceState() }
    }

    @Provides
    fun provideNrfUpdateStepCreator(impl: NordicDFUStepCreator): INrfUpdateStepCreator {
        return impl
    }

    @Provides
    internal fun provideDetectAndResolveOfflineMapsIssue(impl: DetectAndResolveOfflineMapsIssue): IDetectAndResolveOfflineMapsIssue {
        return impl
    }

    @Provides
    fun logHandledError(
        impl: LogHandledError
    ): ILogHandledError = impl

    /**
     * Singleton binding, so every `IAuthProvider` consumer gets one instance.
     */
    @Provides
    @Singleton
    fun provideAuthProvider(
        impl: AuthProviderImpl
    ): IAuthProvider = impl

    @Provides
    fun userAgentProvider(
        impl: UserAgentProvider
    ): IUserAgentProvider = impl

    @Provides
    fun preferencesService(impl: PreferenceService): IPreferencesService = impl

    @Provides
    @Singleton
    fun provideContactsPlugin(impl: AndroidContactsPlugin): IContactsPlugin {
        return impl
    }

    /**
     * Overloads the singleton `provideMyCobiPlugin` method by parameter type; it exposes the
     * singleton, including the mock when that branch was chosen, as `IMyCobiPlugin`.
     */
    @Provides
    fun provideMyCobiPlugin(impl: MyCobiPlugin): IMyCobiPlugin = impl

    /**
     * Also aliases the singleton plugin, so user-plugin consumers follow the same mock or real
     * choice.
     */
    @Provides
    fun userPlugin(impl: MyCobiPlugin): IUserPlugin = impl

    /**
     * Singleton binding of the concrete Android connectivity plugin, so the sensor, firmware and
     * intelligence services all share one connection stack.
     */
    @Provides
    @Singleton
    fun provideConnectivityPlugin(androidPeripheralConnectivityPlugin: AndroidPeripheralConnectivityPlugin): IConnectivityPlugin {
        return androidPeripheralConnectivityPlugin
    }

    /**
     * Uses the helper's static `getInstance`, so the object's lifetime is governed by that call
     * and not by the graph.
     */
    @Provides
    fun accountManagerHelper(context: Context): AccountManagerHelper {
        return AccountManagerHelper.getInstance(context)
    }

    /**
     * The same `AuthProviderImpl2` type is injected here and into `cobiApiAuthenticator`.
     */
    @Provides
    internal fun cobiApiFactory(
        context: Context,
        cobiApiAuthenticator: CobiApiAuthenticator,
        okHttpClientBuilder: OkHttpClient.Builder,
        getHost: GetHost,
        authProvider: AuthProviderImpl2
    ): CobiApiFactory {
        return CobiApiFactory(
            context,
            cobiApiAuthenticator,
            okHttpClientBuilder,
            getHost,
            authProvider
        )
    }

    /**
     * Unscoped, and so is the factory: each injection of `CobiApi` builds a new factory and calls
     * it again.
     */
    @Provides
    internal fun cobiApi(cobiApiFactory: CobiApiFactory): CobiApi {
        return cobiApiFactory()
    }

    @Provides
    fun cobiApiAuthenticator(authProviderImpl2: AuthProviderImpl2): CobiApiAuthenticator {
        return CobiApiAuthenticator(authProviderImpl2)
    }

    /**
     * These DAO accessors read from the singleton Room database, so theme, theme bundle and OEM
     * data all go through one database instance.
     */
    @Provides
    internal fun themeDao(database: CobiDatabase): ThemeDao = database.themeDao()

    @Provides
    internal fun themeBundleDao(database: CobiDatabase): ThemeBundleDao =
        database.themeBundleDao()

    @Provides
    internal fun oemDao(database: CobiDatabase): OemDao = database.oemDao()

}
