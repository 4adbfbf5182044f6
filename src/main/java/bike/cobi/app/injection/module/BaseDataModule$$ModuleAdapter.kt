/*
 * Registers the providers of BaseDataModule with a Dagger 1 object graph. getBindings puts one
 * ProvidesBinding under each key, and each is a nested adapter that holds the module instance.
 * When the linker links an adapter, it calls attach, which looks up the keys the matching module
 * method takes. getDependencies then reports those lookups for graph validation, and get() reads
 * each dependency and passes them to the BaseDataModule method. Adapters built with a true
 * singleton flag are cached per graph, so instances such as the GreenDAOManager, CobiDatabase or
 * MyCobiPlugin are shared by every adapter that asks for that key. Keys are plain type-name
 * strings and must match exactly between a contribution and each request.
 */
package bike.cobi.app.injection.module

import android.content.Context
import bike.cobi.app.LogHandledError
import bike.cobi.app.http.HttpClientModule
import bike.cobi.domain.AppState
import bike.cobi.domain.ILogHandledError
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.lib.account.AccountManagerHelper
import bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog
import bike.cobi.plugin.track.provider.strava.StravaApi
import bike.cobi.plugin.track.provider.strava.StravaApiFactory
import bike.cobi.rxstatestore.IStore
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider
import android.app.Application
import bike.cobi.app.infrastructure.UserAgentProvider
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger
import bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.lib.account.AuthProviderImpl2
import bike.cobi.lib.mycobi.CobiApi
import bike.cobi.lib.mycobi.CobiApiAuthenticator
import bike.cobi.lib.mycobi.CobiApiFactory
import bike.cobi.lib.mycobi.GetHost
import bike.cobi.lib.mycobi.UploadHubFirmwareUpdateLogs
import bike.cobi.plugin.androidUtils.plugins.HubFirmwareUpdateLogger
import bike.cobi.plugin.track.IAuthProvider
import bike.cobi.plugin.track.provider.komoot.KomootRouteProvider
import bike.cobi.plugin.track.provider.strava.DeleteStravaOAuthTokenAndEmail
import bike.cobi.plugin.track.provider.strava.GetStravaOauthToken
import bike.cobi.plugin.track.provider.strava.IUserAgentProvider
import bike.cobi.plugin.track.provider.strava.StravaRouteProvider
import bike.cobi.plugin.track.provider.strava.StravaRouteUploaderFactory
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.impl.RoomThemeStorage
import okhttp3.OkHttpClient
import bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl
import bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackageCreator
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IMyCobiPlugin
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
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService
import bike.cobi.domain.services.tourstats.ITourStatsService
import bike.cobi.domain.services.tourstats.TourStatsRecorderService
import bike.cobi.domain.services.track.ITrackServiceConfig
import bike.cobi.domain.utils.JsonConverter
import bike.cobi.lib.dao.provider.TourProvider
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.app.firmware.NordicDFUStepCreator
import bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper
import bike.cobi.app.tts.TTSPluginConfigurationImpl
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.plugins.location.ILocationPlugin
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.mycobi.ApiSyncService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.RemainingTimeEstimator
import bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateServiceState
import bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.domain.services.weather.IWeatherService
import bike.cobi.rx.SchedulerFactory
import bike.cobi.domain.IStringResources
import bike.cobi.domain.config.IOverrideConfiguration
import bike.cobi.domain.config.IServicesConfiguration
import bike.cobi.domain.maps.AlertUsersAboutOfflineMapsIssueIfNeeded
import bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue
import bike.cobi.domain.plugins.IContactsPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.plugins.navigation.INavigationPlugin
import bike.cobi.domain.plugins.tracking.IGoogleFitPlugin
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.lib.dao.GreenDAOManager
import bike.cobi.lib.dao.provider.LocationsProvider
import bike.cobi.lib.dao.provider.UserProvider
import bike.cobi.plugin.phone.AndroidContactsPlugin
import bike.cobi.plugin.skobbler.navigation.DetectAndResolveOfflineMapsIssue
import bike.cobi.plugin.skobbler.navigation.SkPackageManagerProxy
import bike.cobi.plugin.skobbler.navigation.SkVersioningManagerProxy
import bike.cobi.domain.plugins.IRoutingPlugin
import bike.cobi.domain.plugins.IUserPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityStatus
import bike.cobi.domain.services.peripherals.SensorService
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.preferences.PreferenceService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.lib.mycobi.MyCobiProvider
import bike.cobi.plugin.androidUtils.plugins.FilePlugin
import bike.cobi.plugin.connectivity.AndroidPeripheralConnectivityPlugin
import android.content.res.Resources
import bike.cobi.app.ReleaseInfoProvider
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.manualurls.IManualUrlComposer
import bike.cobi.domain.services.mycobi.IMyCobiService
import bike.cobi.domain.services.pairing.IGetLastKnownLocation
import bike.cobi.lib.dao.provider.COBIHubProvider
import bike.cobi.lib.dao.provider.PeripheralProvider
import bike.cobi.lib.logger.ILogger
import bike.cobi.plugin.androidUtils.plugins.CreateLogLine
import bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin
import bike.cobi.plugin.location.GetLastKnownLocationImpl
import bike.cobi.util.UnitConverter
import bike.cobi.app.presentation.home.HubBatteryTextCreator
import bike.cobi.app.presentation.modules.KnownModulesProvider
import bike.cobi.domain.plugins.modules.IModuleStore
import bike.cobi.domain.services.ILocaleProvider
import bike.cobi.domain.services.modules.IKnownModulesProvider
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
import bike.cobi.home.IHubBatteryTextCreator
import bike.cobi.pluginmisc.LocaleProvider
import bike.cobi.pluginpersistence.daos.OemDao
import bike.cobi.pluginpersistence.daos.ThemeBundleDao
import bike.cobi.pluginpersistence.daos.ThemeDao

/**
 * Tells the Dagger 1 runtime how to use BaseDataModule. The superclass arguments are, in order:
 * the module class; the entry-point keys (none); the classes needing static injection (none);
 * overrides = false, so these bindings may not replace bindings from other modules; the included
 * modules; complete = true, so validation requires every key these adapters request to be
 * satisfiable in the graph; and library = true, so bindings that no injection site uses are not
 * reported.
 */
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule>(BaseDataModule::class.java, `BaseDataModule$$ModuleAdapter`.INJECTS, `BaseDataModule$$ModuleAdapter`.STATIC_INJECTIONS, false, `BaseDataModule$$ModuleAdapter`.INCLUDES, true, true) {
    /**
     * The runtime calls this when a graph is created from the module class rather than from a
     * ready instance. Each call yields a new BaseDataModule, so two graphs built this way do not
     * share module state. BaseDataModule must therefore keep a no-argument constructor.
     */
    override fun newModule() = BaseDataModule()

    /**
     * Adds one ProvidesBinding per key, and all of them close over the same module instance.
     * Building the adapters resolves nothing; dependencies are looked up only when the linker
     * later calls attach, so these lines need not follow dependency order. For example,
     * ITrackProviderRepository is added before the StravaRouteProvider and KomootRouteProvider it
     * asks for, and it still links because those are found by key at link time.
     */
    override fun getBindings(map: BindingsGroup, module: BaseDataModule) {
        map.contributeProvidesBinding("bike.cobi.domain.manualurls.IManualUrlComposer", ProvideManualUrlComposerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.pairing.IGetLastKnownLocation", ProvideGetLastKnownLocationProvidesAdapter(module))
        // The GreenDAOManager is singleton. The user, locations, peripheral, hub and tour
        // providers, the peripheral bookmarking plugin and the hub settings plugin all request
        // this key, so they share one manager per graph.
        map.contributeProvidesBinding("bike.cobi.lib.dao.GreenDAOManager", ProvideLocalDataManagerProvidesAdapter(module))
        // The logger adapter asks for a Provider of the StoredLogPlugin added on the next line
        // rather than for the plugin itself, so building the logger does not by itself build the
        // stored-log plugin.
        map.contributeProvidesBinding("bike.cobi.lib.logger.ILogger", ProvideLoggerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin", ProvideStoredLogPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.util.UnitConverter", ProvideUnitConverterProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.dao.provider.UserProvider", ProvideUserProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.dao.provider.LocationsProvider", ProvideDestinationProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.dao.provider.PeripheralProvider", ProvidePeripheralProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.dao.provider.COBIHubProvider", ProvideCOBIHubProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.dao.provider.TourProvider", ProvideTourProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.mycobi.IMyCobiService", ProvideMyCobiServicesProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.weather.IWeatherService", ProvideWeatherServicesProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IFilePlugin", ProvideFilePluginProvidesAdapter(module))
        // This interface binding is unscoped and wraps the PreferenceService class binding. The
        // IPreferencesPlugin on the next line is singleton, and it is the common input of the
        // connectivity, services and override configuration bindings as well as the dev
        // preferences service.
        map.contributeProvidesBinding("bike.cobi.domain.services.preferences.IPreferencesService", PreferencesServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IPreferencesPlugin", ProvidePreferencesPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IRoutingPlugin", ProvideRoutingPluginProvidesAdapter(module))
        // IAuthProvider is singleton. The Strava and Komoot route provider adapters both request
        // this key, so every route provider built in this module receives the same auth provider.
        map.contributeProvidesBinding("bike.cobi.plugin.track.IAuthProvider", ProvideAuthProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.user.IUserService", ProvideUserServiceProvidesAdapter(module))
        // The concrete MyCobiPlugin is singleton. The IUserPlugin and IMyCobiPlugin bindings just
        // below are built from it. Many adapters in this file, among them weather, navigation,
        // intelligence, user, API sync and both firmware update services, request this concrete
        // key directly rather than one of the interfaces.
        map.contributeProvidesBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", ProvideMyCobiPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IUserPlugin", UserPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IMyCobiPlugin", ProvideMyCobiPluginProvidesAdapter2(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.ThumbController", ProvideVirtualThumbControllerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.SensorService", ProvideSensorServiceProvidesAdapter(module))
        // The connectivity plugin is singleton. The sensor service, the hub and rear-light
        // firmware update services, the firmware availability checker, the intelligence service
        // and the user service all take this one plugin.
        map.contributeProvidesBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", ProvideConnectivityPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.connectivity.IConnectivityStatus", ProvideConnectivityStatusProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.config.IOverrideConfiguration", ProvideOverrideConfigurationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.config.IServicesConfiguration", ProvideServicesConfigurationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", ProvideConnectivityConfigurationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", ProvideCOBIHubSettingsPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ITelephonePlugin", ProvideTelephonePluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IContactsPlugin", ProvideContactsPluginProvidesAdapter(module))
        // DevPreferencesService is singleton. It is read by the Komoot route provider, track
        // service config, intelligence plugin, navigation plugin, MyCobiPlugin and weather service
        // adapters, so a change made through it is seen by all of them.
        map.contributeProvidesBinding("bike.cobi.domain.services.preferences.DevPreferencesService", ProvideDebugPreferencesServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", ProvidePeripheralStoragePluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.tracking.IGoogleFitPlugin", ProvideGoogleFitPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.IStringResources", ProvideStringResourcesProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.skobbler.navigation.SkPackageManagerProxy", ProvideSkPackageManagerProxyProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.skobbler.navigation.SkVersioningManagerProxy", ProvideSkVersioningManagerProxyProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue", ProvideDetectAndResolveOfflineMapsIssueProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.navigation.INavigationPlugin", ProvideNavigationPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.navigation.IMapDownloadPlugin", ProvideMapDownloadPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ITTSPlugin", ProvideTTSPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", ProvideIntelligencePluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper", ProvideGoogleApiSettingsRequestListenerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.location.ILocationPlugin", ProvideLocationPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", ProvideIntelligenceServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.mycobi.ApiSyncService", ProvideApiSyncServiceProvidesAdapter(module))
        // The interface key is built from the concrete COBIFirmwareUpdateService added on the next
        // line. Both bindings are singleton, so each key yields one instance per graph, and the
        // interface instance is derived from the concrete one.
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", ProvideCOBIFirmwareUpdateServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService", ProvideHubFirmwareUpdateServiceProvidesAdapter(module))
        // This binding is unscoped: each injection site asking for
        // IStore<FirmwareUpdateServiceState> triggers its own provideFirmwareStateStore call. The
        // IStore<AppState> binding further down is singleton instead.
        map.contributeProvidesBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.services.peripherals.firmwareupdate.update.FirmwareUpdateServiceState>", ProvideFirmwareStateStoreProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator", ProvideNrfUpdateStepCreatorProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.utils.JsonConverter", ProvideJsonConverterProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker", ProvideHubFirmwareAvailabilityCheckerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", ProvideRearlightFirmwareUpdateServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ITourStatsRecorderPlugin", ProvideRecorderPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.tourstats.ITourStatsService", ProvideActiveTourServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", ProvideTourRecorderServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.SupportedAirFirmwareVersion", ProvideSupportedAirFirmwareVersionProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.SupportedProFirmwareVersion", ProvideSupportedProFirmwareVersionProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.track.ITrackServiceConfig", ProvideTrackServiceConfigProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ITrackUploader", ProvideTrackUploaderProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ITrackProviderRepository", ProvideTrackPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.track.provider.strava.StravaRouteProvider", ProvideStravaRouteProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.track.provider.strava.IUserAgentProvider", UserAgentProviderProvidesAdapter(module))
        // StravaApi is singleton and is built from a StravaApiFactory that the linker looks up by
        // key at link time. Only the first request pays for building it.
        map.contributeProvidesBinding("bike.cobi.plugin.track.provider.strava.StravaApi", StravaApiProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.track.provider.komoot.KomootRouteProvider", ProvideKomootRouteProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.account.AccountManagerHelper", AccountManagerHelperProvidesAdapter(module))
        // CobiApiAuthenticator, CobiApiFactory and CobiApi form a chain: the API is built from the
        // factory, and the factory from the authenticator plus four other inputs. None of the
        // three is singleton, so each CobiApi injection calls every module method in the chain
        // again.
        map.contributeProvidesBinding("bike.cobi.lib.mycobi.CobiApiAuthenticator", CobiApiAuthenticatorProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.mycobi.CobiApiFactory", CobiApiFactoryProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.mycobi.CobiApi", CobiApiProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs", UploadHubFirmwareUpdateLogsProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger", HubFirmwareUpdateLoggerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog", ShouldTakeThisLogProvidesAdapter(module))
        // MixedGateway is singleton. It is shared by the firmware availability checker, the hub
        // firmware update service, the intelligence service, the navigation plugin and the user
        // service adapters.
        map.contributeProvidesBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", `ProvideMixedGateway$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.theme.IThemeStorage", ProvideThemeStorageProvidesAdapter(module))
        // The CobiDatabase is singleton. The ThemeBundleDao, ThemeDao and OemDao bindings below
        // and the module store each call a module method on this one database.
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.CobiDatabase", `ProvideCobiDatabase$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.daos.ThemeBundleDao", `ThemeBundleDao$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.daos.ThemeDao", `ThemeDao$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.daos.OemDao", `OemDao$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.ILocaleProvider", ProvideLocaleProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.modules.IKnownModulesProvider", `ProvideKnownModules$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.modules.IModuleStore", `ProvideModuleStore$App_normalReleaseProvidesAdapter`(module))
        // This key string, generic argument included, must match character for character the one
        // the firmware availability checker requests. Any difference in spacing or package makes
        // it a separate key that nothing provides.
        map.contributeProvidesBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ProvideAppStateStoreProvidesAdapter(module))
        // This binding is unscoped and is built from the LogHandledError class binding through
        // logHandledError.
        map.contributeProvidesBinding("bike.cobi.domain.ILogHandledError", LogHandledErrorProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.home.IHubBatteryTextCreator", ProvideHubBatteryTextCreatorProvidesAdapter(module))
        // The seven active-hub-settings observables added here are each an unscoped pass-through
        // from an implementation class binding to its interface key.
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubGeneralBatterySettingsObservable", ProvideHubGeneralBatterySettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubPrimaryBatterySettingsObservable", ProvideHubPrimaryBatterySettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubSecondaryBatterySettingsObservable", ProvideHubSecondaryBatterySettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubMotorSettingsObservable", ProvideMotorSettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubTransmissionSettingsObservable", ProvideTransmissionSettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable", ProvideGeneralBikeSettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IFrontLightSettingsObservable", ProvideFrontLightSettingsObservableProvidesAdapter(module))
    }

    /**
     * Adapter for logHandledError. It provides the ILogHandledError key, its singleton flag is
     * false, and the last two strings together name the module method in the binding's error
     * messages.
     */
    class LogHandledErrorProvidesAdapter(private val module: BaseDataModule) : ProvidesBinding<ILogHandledError>("bike.cobi.domain.ILogHandledError", false, "bike.cobi.app.injection.module.BaseDataModule", "logHandledError"), Provider<ILogHandledError> {
        /**
         * This field is nullable rather than lateinit. It stays null until an attach call receives
         * a non-null binding from the linker.
         */
        private var impl: Binding<LogHandledError>? = null

        init {
            // Library bindings are exempt from the unused-binding check, matching the module's
            // library flag. Every adapter in this file makes this call in its construction.
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // requestBinding returns null when it cannot hand back a binding yet; the elvis return
            // then ends attach and leaves impl unchanged. The module class is passed as the
            // requester for error messages, and the adapter's class loader is passed for loading
            // any class the key needs.
            this.impl = linker.requestBinding("bike.cobi.app.LogHandledError", BaseDataModule::class.java, `BaseDataModule$$ModuleAdapter`.LogHandledErrorProvidesAdapter::class.java.classLoader) as Binding<LogHandledError>? ?: return
        }

        /**
         * This needs attach to have set impl first; while impl is still null, the !! throws a
         * NullPointerException. Nothing is cached here, so each call runs logHandledError again.
         */
        override fun get(): ILogHandledError = this.module.logHandledError(this.impl!!.get())

        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            // Reports the edge to LogHandledError so graph validation can check that it resolves.
            // injectMembersBindings stays empty because no members injection happens in a provides
            // method.
            getBindings.add(this.impl)
        }
    }

  /**
   * Adapter for the @Provides methods
   */
  class StravaApiProvidesAdapter : ProvidesBinding<StravaApi>, Provider<StravaApi> {
    /**
     * attach fills this field. Because it is lateinit, reading it in get or getDependencies before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var factory: Binding<StravaApiFactory>

    private val module: BaseDataModule

    /**
     * The singleton flag is true, so the linker caches the first StravaApi. stravaApi(...) and the
     * factory read in get therefore run once per graph, and every later request receives the
     * cached client.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.strava.StravaApi", true, "bike.cobi.app.injection.module.BaseDataModule", "stravaApi") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // If the lookup returns null, factory stays uninitialized and this attach call ends without
      // error. The binding is usable only after a later attach call succeeds.
      this.factory = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaApiFactory", BaseDataModule::class.java, StravaApiProvidesAdapter::class.java.classLoader) as Binding<StravaApiFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      // This adapter declares the sets as nullable, so the !! asserts that the linker passed a
      // real set.
      getBindings!!.add(this.factory)
    }

    override fun get(): StravaApi? {
      // Reads the current StravaApiFactory from its binding and hands it to the module. Whether
      // that factory instance is shared with anyone else depends on the factory binding's own
      // scope.
      return this.module.stravaApi(this.factory.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class ShouldTakeThisLogProvidesAdapter : ProvidesBinding<IShouldTakeThisLog>, Provider<IShouldTakeThisLog> {
    /**
     * The module is the only state here. This adapter has no dependencies, so it overrides neither
     * attach nor getDependencies and relies on Binding's empty defaults.
     */
    private val module: BaseDataModule

    /**
     * The singleton flag is false, so every injection of IShouldTakeThisLog calls
     * shouldTakeThisLog() again.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog", false, "bike.cobi.app.injection.module.BaseDataModule", "shouldTakeThisLog") {
      this.module = module
      setLibrary(true)
    }

    override fun get(): IShouldTakeThisLog? {
      return this.module.shouldTakeThisLog()
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class AccountManagerHelperProvidesAdapter : ProvidesBinding<AccountManagerHelper>, Provider<AccountManagerHelper> {
    /**
     * Requests the android.content.Context key, which is distinct from android.app.Application.
     * Some binding in the graph, for example one from an included module, must provide it.
     */
    private lateinit var context: Binding<Context>

    private val module: BaseDataModule

    /**
     * This binding is unscoped: each injection builds a new AccountManagerHelper through
     * accountManagerHelper(context).
     */
    constructor(module: BaseDataModule) : super("bike.cobi.lib.account.AccountManagerHelper", false, "bike.cobi.app.injection.module.BaseDataModule", "accountManagerHelper") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, AccountManagerHelperProvidesAdapter::class.java.classLoader) as Binding<Context>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.context)
    }

    override fun get(): AccountManagerHelper? {
      // Passes whatever Context the context binding yields on this call. Only a scoped Context
      // binding would make that the same object each time.
      return this.module.accountManagerHelper(this.context.get())
    }
  }

  /**
   * The AppState store is singleton and takes no inputs. Because it is cached per graph, the
   * firmware availability checker and any other injection of IStore<AppState> use the same store.
   */
  class ProvideAppStateStoreProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IStore<AppState>>(
      "bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", true,
      "bike.cobi.app.injection.module.BaseDataModule", "provideAppStateStore"), Provider<IStore<AppState>> {
    init {
      setLibrary(true)
    }

    /**
     * The return type is inferred from provideAppStateStore, so that method's declared type must
     * stay assignable to IStore<AppState>, the type argument of Provider.
     */
    override fun get() = module.provideAppStateStore()
  }

  /**
   * Adapter for the @Provides methods
   */
  class `ProvideMixedGateway$App_normalReleaseProvidesAdapter` : ProvidesBinding<MixedGateway>, Provider<MixedGateway> {
    /**
     * The module is the only state; MixedGateway needs no other binding, so attach and
     * getDependencies keep their empty defaults.
     */
    private val module: BaseDataModule

    /**
     * The singleton flag is true, so one gateway exists per graph. The method name string keeps
     * its suffix only as a label for messages; get calls provideMixedGateway by its Kotlin name.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMixedGateway\$App_normalRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun get(): MixedGateway? {
      return this.module.provideMixedGateway()
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class ProvideThemeStorageProvidesAdapter : ProvidesBinding<IThemeStorage>, Provider<IThemeStorage> {
    /**
     * Binding for the RoomThemeStorage class, which get exposes under the IThemeStorage interface
     * key.
     */
    private lateinit var impl: Binding<RoomThemeStorage>

    private val module: BaseDataModule

    /**
     * The singleton flag is false, so each injection calls provideThemeStorage again with whatever
     * instance the RoomThemeStorage binding yields.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.domain.plugins.theme.IThemeStorage", false, "bike.cobi.app.injection.module.BaseDataModule", "provideThemeStorage") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.impl = linker.requestBinding("bike.cobi.pluginpersistence.impl.RoomThemeStorage", BaseDataModule::class.java, ProvideThemeStorageProvidesAdapter::class.java.classLoader) as Binding<RoomThemeStorage>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.impl)
    }

    override fun get(): IThemeStorage? {
      return this.module.provideThemeStorage(this.impl.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class `ProvideCobiDatabase$App_normalReleaseProvidesAdapter` : ProvidesBinding<CobiDatabase>, Provider<CobiDatabase> {
    /**
     * Despite the name context, this field holds the Application binding. attach requests
     * android.app.Application, a different key from the android.content.Context used by other
     * adapters.
     */
    private lateinit var context: Binding<Application>

    private val module: BaseDataModule

    /**
     * The singleton flag is true, so one CobiDatabase exists per graph. The module store and the
     * three DAO adapters all read from it.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.pluginpersistence.CobiDatabase", true, "bike.cobi.app.injection.module.BaseDataModule", "provideCobiDatabase\$App_normalRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.context = linker.requestBinding("android.app.Application", BaseDataModule::class.java, `ProvideCobiDatabase$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Application>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.context)
    }

    override fun get(): CobiDatabase? {
      // Because of the singleton flag, this runs only on the first request; later requests get the
      // cached database without calling the module again.
      return this.module.provideCobiDatabase(this.context.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class HubFirmwareUpdateLoggerProvidesAdapter : ProvidesBinding<IHubFirmwareUpdateLogger>, Provider<IHubFirmwareUpdateLogger> {
    /**
     * Binding for the concrete HubFirmwareUpdateLogger, which hubFirmwareUpdateLogger exposes as
     * IHubFirmwareUpdateLogger.
     */
    private lateinit var impl: Binding<HubFirmwareUpdateLogger>

    private val module: BaseDataModule

    /**
     * This binding is unscoped. The ILogger adapter requests this key, and since the logger is
     * singleton, that logger receives the result of a single call.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger", false, "bike.cobi.app.injection.module.BaseDataModule", "hubFirmwareUpdateLogger") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.impl = linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.HubFirmwareUpdateLogger", BaseDataModule::class.java, HubFirmwareUpdateLoggerProvidesAdapter::class.java.classLoader) as Binding<HubFirmwareUpdateLogger>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.impl)
    }

    override fun get(): IHubFirmwareUpdateLogger? {
      return this.module.hubFirmwareUpdateLogger(this.impl.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class UploadHubFirmwareUpdateLogsProvidesAdapter : ProvidesBinding<IUploadHubFirmwareUpdateLogs>, Provider<IUploadHubFirmwareUpdateLogs> {
    /**
     * Binding for the concrete UploadHubFirmwareUpdateLogs behind the IUploadHubFirmwareUpdateLogs
     * interface.
     */
    private lateinit var impl: Binding<UploadHubFirmwareUpdateLogs>

    private val module: BaseDataModule

    /**
     * This binding is unscoped, so each injection of IUploadHubFirmwareUpdateLogs calls
     * uploadHubFirmwareUpdateLogs again.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs", false, "bike.cobi.app.injection.module.BaseDataModule", "uploadHubFirmwareUpdateLogs") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.impl = linker.requestBinding("bike.cobi.lib.mycobi.UploadHubFirmwareUpdateLogs", BaseDataModule::class.java, UploadHubFirmwareUpdateLogsProvidesAdapter::class.java.classLoader) as Binding<UploadHubFirmwareUpdateLogs>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.impl)
    }

    override fun get(): IUploadHubFirmwareUpdateLogs? {
      return this.module.uploadHubFirmwareUpdateLogs(this.impl.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class CobiApiProvidesAdapter : ProvidesBinding<CobiApi>, Provider<CobiApi> {
    /**
     * CobiApi depends only on the factory; everything else the API needs reaches it through
     * CobiApiFactory.
     */
    private lateinit var cobiApiFactory: Binding<CobiApiFactory>

    private val module: BaseDataModule

    /**
     * The singleton flag is false, as it is for CobiApiFactory and CobiApiAuthenticator.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.lib.mycobi.CobiApi", false, "bike.cobi.app.injection.module.BaseDataModule", "cobiApi") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.cobiApiFactory = linker.requestBinding("bike.cobi.lib.mycobi.CobiApiFactory", BaseDataModule::class.java, CobiApiProvidesAdapter::class.java.classLoader) as Binding<CobiApiFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.cobiApiFactory)
    }

    override fun get(): CobiApi? {
      // Each call asks the factory binding for a factory. Since that binding is unscoped, this
      // runs cobiApiFactory with fresh reads of its five inputs, including a new authenticator,
      // and then passes the result to cobiApi.
      return this.module.cobiApi(this.cobiApiFactory.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  internal class CobiApiFactoryProvidesAdapter : ProvidesBinding<CobiApiFactory>, Provider<CobiApiFactory> {
    /**
     * attach fills the five fields below in declaration order, and get passes them to
     * cobiApiFactory.
     */
    private lateinit var context: Binding<Context>

    private lateinit var cobiApiAuthenticator: Binding<CobiApiAuthenticator>

    /**
     * Holds a single OkHttpClient.Builder value, unlike the Komoot adapter, which asks for a
     * Provider of builders.
     */
    private lateinit var okHttpClientBuilder: Binding<OkHttpClient.Builder>

    private lateinit var getHost: Binding<GetHost>

    /**
     * AuthProviderImpl2 is also the input of the CobiApiAuthenticator binding. Both requests use
     * the same key, so whether they receive one instance depends on how that key is scoped.
     */
    private lateinit var authProvider: Binding<AuthProviderImpl2>

    private val module: BaseDataModule

    /**
     * Declared internal, unlike the other adapters in this file. The singleton flag is false, so
     * each injection builds a new factory.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.lib.mycobi.CobiApiFactory", false, "bike.cobi.app.injection.module.BaseDataModule", "cobiApiFactory") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // Any lookup that returns null stops attach at that point. For example, if the authenticator
      // lookup on the next line returns null, context is already set but okHttpClientBuilder,
      // getHost and authProvider stay uninitialized until a later attach gets through all five
      // lookups.
      this.context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<Context>? ?: return
      this.cobiApiAuthenticator = linker.requestBinding("bike.cobi.lib.mycobi.CobiApiAuthenticator", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<CobiApiAuthenticator>? ?: return
      // A nested class key uses the $ separator of the class's binary name, escaped as \$ inside
      // the Kotlin string. The dotted spelling would be a different key.
      this.okHttpClientBuilder = linker.requestBinding("okhttp3.OkHttpClient\$Builder", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<OkHttpClient.Builder>? ?: return
      this.getHost = linker.requestBinding("bike.cobi.lib.mycobi.GetHost", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<GetHost>? ?: return
      this.authProvider = linker.requestBinding("bike.cobi.lib.account.AuthProviderImpl2", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<AuthProviderImpl2>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      // Adds all five lookups so validation sees every input. A set ignores order and collapses
      // duplicates.
      getBindings!!.add(this.context)
      getBindings!!.add(this.cobiApiAuthenticator)
      getBindings!!.add(this.okHttpClientBuilder)
      getBindings!!.add(this.getHost)
      getBindings!!.add(this.authProvider)
    }

    override fun get(): CobiApiFactory? {
      // Reads all five bindings anew on every call. For the unscoped authenticator this means a
      // new CobiApiAuthenticator for each factory built.
      return this.module.cobiApiFactory(this.context.get(), this.cobiApiAuthenticator.get(), this.okHttpClientBuilder.get(), this.getHost.get(), this.authProvider.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class CobiApiAuthenticatorProvidesAdapter : ProvidesBinding<CobiApiAuthenticator>, Provider<CobiApiAuthenticator> {
    /**
     * Requests the same AuthProviderImpl2 key that the CobiApiFactory adapter uses.
     */
    private lateinit var authProviderImpl2: Binding<AuthProviderImpl2>

    private val module: BaseDataModule

    /**
     * The singleton flag is false, so a new authenticator is built on each call, including each
     * time the CobiApiFactory adapter builds a factory.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.lib.mycobi.CobiApiAuthenticator", false, "bike.cobi.app.injection.module.BaseDataModule", "cobiApiAuthenticator") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.authProviderImpl2 = linker.requestBinding("bike.cobi.lib.account.AuthProviderImpl2", BaseDataModule::class.java, CobiApiAuthenticatorProvidesAdapter::class.java.classLoader) as Binding<AuthProviderImpl2>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.authProviderImpl2)
    }

    override fun get(): CobiApiAuthenticator? {
      return this.module.cobiApiAuthenticator(this.authProviderImpl2.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class ProvideKomootRouteProviderProvidesAdapter : ProvidesBinding<KomootRouteProvider>, Provider<KomootRouteProvider> {
    /**
     * authProvider, hubSettingsPlugin and bookmarkingPlugin resolve to singleton bindings in this
     * module, so every Komoot route provider built here shares those three instances.
     */
    private lateinit var authProvider: Binding<IAuthProvider>

    private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>

    private lateinit var bookmarkingPlugin: Binding<IPeripheralBookmarkingPlugin>

    /**
     * Typed as a Binding of Provider<OkHttpClient.Builder>. get passes the module a Provider from
     * which builders can be drawn when needed, rather than one builder fixed when the route
     * provider is made.
     */
    private lateinit var okHttpClientBuilderProvider: Binding<Provider<OkHttpClient.Builder>>

    private lateinit var devPreferencesService: Binding<DevPreferencesService>

    private val module: BaseDataModule

    /**
     * The singleton flag is false. Within this module, the singleton track repository adapter is
     * the consumer, taking one instance on its single call.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.komoot.KomootRouteProvider", false, "bike.cobi.app.injection.module.BaseDataModule", "provideKomootRouteProvider") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.authProvider = linker.requestBinding("bike.cobi.plugin.track.IAuthProvider", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<IAuthProvider>? ?: return
      this.hubSettingsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<ICOBIHubSettingsPlugin>? ?: return
      this.bookmarkingPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<IPeripheralBookmarkingPlugin>? ?: return
      // The key wraps the builder type in javax.inject.Provider, with the nested class written as
      // OkHttpClient\$Builder. Dagger 1 answers such a key with a built-in binding whose value is
      // a Provider for the inner key.
      this.okHttpClientBuilderProvider = linker.requestBinding("javax.inject.Provider<okhttp3.OkHttpClient\$Builder>", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<Provider<OkHttpClient.Builder>>? ?: return
      this.devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.authProvider)
      getBindings!!.add(this.hubSettingsPlugin)
      getBindings!!.add(this.bookmarkingPlugin)
      getBindings!!.add(this.okHttpClientBuilderProvider)
      getBindings!!.add(this.devPreferencesService)
    }

    override fun get(): KomootRouteProvider? {
      // Only the Provider, not a builder, is read here, so no OkHttpClient.Builder is obtained
      // until the route provider asks its Provider for one.
      return this.module.provideKomootRouteProvider(this.authProvider.get(), this.hubSettingsPlugin.get(), this.bookmarkingPlugin.get(), this.okHttpClientBuilderProvider.get(), this.devPreferencesService.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class UserAgentProviderProvidesAdapter : ProvidesBinding<IUserAgentProvider>, Provider<IUserAgentProvider> {
    /**
     * Binding for the concrete UserAgentProvider class from the app infrastructure package,
     * exposed as the Strava package's IUserAgentProvider.
     */
    private lateinit var impl: Binding<UserAgentProvider>

    private val module: BaseDataModule

    /**
     * The singleton flag is false, so each injection of IUserAgentProvider calls userAgentProvider
     * again.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.strava.IUserAgentProvider", false, "bike.cobi.app.injection.module.BaseDataModule", "userAgentProvider") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.impl = linker.requestBinding("bike.cobi.app.infrastructure.UserAgentProvider", BaseDataModule::class.java, UserAgentProviderProvidesAdapter::class.java.classLoader) as Binding<UserAgentProvider>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.impl)
    }

    override fun get(): IUserAgentProvider? {
      return this.module.userAgentProvider(this.impl.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class ProvideStravaRouteProviderProvidesAdapter : ProvidesBinding<StravaRouteProvider>, Provider<StravaRouteProvider> {
    /**
     * Of the five inputs, IAuthProvider and StravaApi resolve to singleton bindings in this
     * module, so every StravaRouteProvider built here shares one API client and one auth provider.
     */
    private lateinit var authProvider: Binding<IAuthProvider>

    private lateinit var stravaApi: Binding<StravaApi>

    private lateinit var getStravaOauthToken: Binding<GetStravaOauthToken>

    private lateinit var deleteStravaOAuthTokenAndEmail: Binding<DeleteStravaOAuthTokenAndEmail>

    private lateinit var stravaRouteUploaderFactory: Binding<StravaRouteUploaderFactory>

    private val module: BaseDataModule

    /**
     * The singleton flag is false. Within this module, the track repository adapter consumes this
     * key once, on its single call.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.strava.StravaRouteProvider", false, "bike.cobi.app.injection.module.BaseDataModule", "provideStravaRouteProvider") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.authProvider = linker.requestBinding("bike.cobi.plugin.track.IAuthProvider", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<IAuthProvider>? ?: return
      this.stravaApi = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaApi", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<StravaApi>? ?: return
      this.getStravaOauthToken = linker.requestBinding("bike.cobi.plugin.track.provider.strava.GetStravaOauthToken", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<GetStravaOauthToken>? ?: return
      this.deleteStravaOAuthTokenAndEmail = linker.requestBinding("bike.cobi.plugin.track.provider.strava.DeleteStravaOAuthTokenAndEmail", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<DeleteStravaOAuthTokenAndEmail>? ?: return
      this.stravaRouteUploaderFactory = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaRouteUploaderFactory", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<StravaRouteUploaderFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.authProvider)
      getBindings!!.add(this.stravaApi)
      getBindings!!.add(this.getStravaOauthToken)
      getBindings!!.add(this.deleteStravaOAuthTokenAndEmail)
      getBindings!!.add(this.stravaRouteUploaderFactory)
    }

    override fun get(): StravaRouteProvider? {
      // The token getter, the token-and-email deleter and the uploader factory come from class
      // bindings looked up by key. Their scope, not this adapter, decides whether repeated calls
      // share them.
      return this.module.provideStravaRouteProvider(this.authProvider.get(), this.stravaApi.get(), this.getStravaOauthToken.get(), this.deleteStravaOAuthTokenAndEmail.get(), this.stravaRouteUploaderFactory.get())
    }
  }

    /**
     * Singleton ITrackProviderRepository built from one Strava and one Komoot route provider. Both
     * inputs are unscoped, so the single call to provideTrackPlugin receives freshly built
     * providers, and the repository is cached after that call.
     */
    class ProvideTrackPluginProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITrackProviderRepository>("bike.cobi.domain.plugins.ITrackProviderRepository", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTrackPlugin"),
        Provider<ITrackProviderRepository> {
        private lateinit var stravaRouteProvider: Binding<StravaRouteProvider>
        private lateinit var komootRouteProvider: Binding<KomootRouteProvider>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // getClassLoader() is the Java getter behind the classLoader property used by other
            // adapters; both return the same loader.
            stravaRouteProvider = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaRouteProvider", BaseDataModule::class.java, ProvideTrackPluginProvidesAdapter::class.java.getClassLoader()) as Binding<StravaRouteProvider>? ?: return
            komootRouteProvider = linker.requestBinding("bike.cobi.plugin.track.provider.komoot.KomootRouteProvider", BaseDataModule::class.java, ProvideTrackPluginProvidesAdapter::class.java.getClassLoader()) as Binding<KomootRouteProvider>? ?: return
        }

        /**
         * Reports both route provider bindings so validation checks that each resolves; no
         * members-injection bindings are added.
         */
        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(stravaRouteProvider)
            get.add(komootRouteProvider)
        }

        override fun get(): ITrackProviderRepository {
            return module.provideTrackPlugin(stravaRouteProvider.get(), komootRouteProvider.get())
        }
    }

    /**
     * Singleton ITrackUploader built from the WorkManagerTrackUploaderImpl class binding. Every
     * holder of ITrackUploader in the graph gets the same uploader.
     */
    class ProvideTrackUploaderProviderProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITrackUploader>("bike.cobi.domain.plugins.ITrackUploader", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTrackUploaderProvider"),
        Provider<ITrackUploader> {
        private lateinit var impl: Binding<WorkManagerTrackUploaderImpl>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl", BaseDataModule::class.java, ProvideTrackUploaderProviderProvidesAdapter::class.java.getClassLoader()) as Binding<WorkManagerTrackUploaderImpl>? ?: return
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(impl)
        }

        override fun get(): ITrackUploader {
            return module.provideTrackUploaderProvider(impl.get())
        }
    }

    /**
     * Singleton track service configuration built from the unscoped IPreferencesService and the
     * singleton DevPreferencesService.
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
            preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", BaseDataModule::class.java, ProvideTrackServiceConfigProvidesAdapter::class.java.getClassLoader()) as Binding<IPreferencesService>? ?: return
            devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideTrackServiceConfigProvidesAdapter::class.java.getClassLoader()) as Binding<DevPreferencesService>? ?: return
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(preferencesService)
            get.add(devPreferencesService)
        }

        override fun get(): ITrackServiceConfig {
            // Runs once per graph; the IPreferencesService it receives is the instance produced
            // for this one call, which the cached config then holds.
            return module.provideTrackServiceConfig(preferencesService.get(), devPreferencesService.get())
        }
    }

    /**
     * Unscoped and without inputs, so each injection runs provideSupportedProFirmwareVersion
     * again.
     */
    class ProvideSupportedProFirmwareVersionProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<SupportedProFirmwareVersion>("bike.cobi.domain.services.peripherals.SupportedProFirmwareVersion", false, "bike.cobi.app.injection.module.BaseDataModule", "provideSupportedProFirmwareVersion"),
        Provider<SupportedProFirmwareVersion> {
        init {
            setLibrary(true)
        }

        override fun get(): SupportedProFirmwareVersion {
            return module.provideSupportedProFirmwareVersion()
        }
    }

    /**
     * Same shape as the Pro version adapter above, for the Air firmware version: no inputs and no
     * caching.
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
     * Singleton recorder service exposed under ITourStatsRecorderService and built from the
     * TourStatsRecorderService class binding.
     */
    class ProvideTourRecorderServiceProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITourStatsRecorderService>("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTourRecorderService"),
        Provider<ITourStatsRecorderService> {
        private lateinit var impl: Binding<TourStatsRecorderService>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.domain.services.tourstats.TourStatsRecorderService", BaseDataModule::class.java, ProvideTourRecorderServiceProvidesAdapter::class.java.getClassLoader()) as Binding<TourStatsRecorderService>? ?: return
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(impl)
        }

        override fun get(): ITourStatsRecorderService {
            return module.provideTourRecorderService(impl.get())
        }
    }

    /**
     * Singleton ITourStatsService built from the tour stats recorder plugin and the intelligence
     * plugin, both singleton bindings in this module, so it shares them with the other adapters
     * that request those keys.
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
            tourStatsRecorderPlugin = linker.requestBinding("bike.cobi.domain.plugins.ITourStatsRecorderPlugin", BaseDataModule::class.java, ProvideActiveTourServiceProvidesAdapter::class.java.getClassLoader()) as Binding<ITourStatsRecorderPlugin>? ?: return
            intelligencePlugin = linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", BaseDataModule::class.java, ProvideActiveTourServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IIntelligencePlugin>? ?: return
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(tourStatsRecorderPlugin)
            get.add(intelligencePlugin)
        }

        override fun get(): ITourStatsService {
            // Both inputs are cached singletons, so this call only reaches the module method the
            // first time; afterwards the linker serves the stored service.
            return module.provideActiveTourService(tourStatsRecorderPlugin.get(), intelligencePlugin.get())
        }
    }

    /**
     * Singleton ITourStatsRecorderPlugin built from the TourProvider, which is itself a singleton
     * over the shared GreenDAOManager.
     */
    class ProvideRecorderPluginProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<ITourStatsRecorderPlugin>("bike.cobi.domain.plugins.ITourStatsRecorderPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideRecorderPlugin"),
        Provider<ITourStatsRecorderPlugin> {
        private lateinit var tourProvider: Binding<TourProvider>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            tourProvider = linker.requestBinding("bike.cobi.lib.dao.provider.TourProvider", BaseDataModule::class.java, ProvideRecorderPluginProvidesAdapter::class.java.getClassLoader()) as Binding<TourProvider>? ?: return
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(tourProvider)
        }

        override fun get(): ITourStatsRecorderPlugin {
            return module.provideRecorderPlugin(tourProvider.get())
        }
    }

    /**
     * Singleton rear-light firmware update service with six inputs. Its connectivity plugin, hub
     * settings plugin, bookmarking plugin, MyCobiPlugin and connectivity configuration are
     * singleton bindings in this module; the IFilePlugin binding is not.
     */
    class ProvideRearlightFirmwareUpdateServiceProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<COBIRearLightFirmwareUpdateService>("bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideRearlightFirmwareUpdateService"),
        Provider<COBIRearLightFirmwareUpdateService> {
        private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>
        private lateinit var bookmarkingPlugin: Binding<IPeripheralBookmarkingPlugin>
        private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>
        /**
         * Holds the concrete MyCobiPlugin key, not the IMyCobiPlugin interface key.
         */
        private lateinit var api: Binding<MyCobiPlugin>
        private lateinit var filePlugin: Binding<IFilePlugin>
        private lateinit var connectivityConfiguration: Binding<IConnectivityConfiguration>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityPlugin>? ?: return
            bookmarkingPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IPeripheralBookmarkingPlugin>? ?: return
            hubSettingsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<ICOBIHubSettingsPlugin>? ?: return
            api = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<MyCobiPlugin>? ?: return
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IFilePlugin>? ?: return
            connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", BaseDataModule::class.java, ProvideRearlightFirmwareUpdateServiceProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityConfiguration>? ?: return
        }

        override fun getDependencies(get: MutableSet<Binding<*>>, injectMembers: MutableSet<Binding<*>>) {
            get.add(connectivityPlugin)
            get.add(bookmarkingPlugin)
            get.add(hubSettingsPlugin)
            get.add(api)
            get.add(filePlugin)
            get.add(connectivityConfiguration)
        }

        override fun get(): COBIRearLightFirmwareUpdateService {
            // Runs once per graph. The unscoped IFilePlugin is read only during that call, so the
            // cached service keeps whichever file plugin it was given then.
            return module.provideRearlightFirmwareUpdateService(connectivityPlugin.get(), bookmarkingPlugin.get(), hubSettingsPlugin.get(), api.get(), filePlugin.get(), connectivityConfiguration.get())
        }
    }

    /**
     * This binding is unscoped, so each injection builds a new HubFirmwareAvailabilityChecker from
     * nine inputs. The singleton inputs (gateway, connectivity configuration, connectivity plugin
     * and the AppState store) are shared by every checker built.
     */
    class ProvideHubFirmwareAvailabilityCheckerProvidesAdapter(private val module: BaseDataModule) : 
        ProvidesBinding<HubFirmwareAvailabilityChecker>("bike.cobi.domain.services.peripherals.firmwareupdate.update.HubFirmwareAvailabilityChecker", false, "bike.cobi.app.injection.module.BaseDataModule", "provideHubFirmwareAvailabilityChecker"),
        Provider<HubFirmwareAvailabilityChecker> {
        /**
         * Requests the IMyCobiPlugin interface key, whereas both firmware update service adapters
         * take the concrete MyCobiPlugin. Both keys lead back to the one singleton plugin.
         */
        private lateinit var cobiApiPlugin: Binding<IMyCobiPlugin>
        private lateinit var filePlugin: Binding<IFilePlugin>
        private lateinit var airFirmwarePackageCreator: Binding<AirFirmwareUpdatePackageCreator>
        private lateinit var activeHubSettingsService: Binding<ActiveHubSettingsService>
        private lateinit var appGateway: Binding<MixedGateway>
        private lateinit var peripheralBookmarkingService: Binding<PeripheralBookmarkingService>
        private lateinit var connectivityConfiguration: Binding<IConnectivityConfiguration>
        private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>
        /**
         * The key requested for this field in attach spells out the same IStore<AppState> string
         * this module adds in getBindings.
         */
        private lateinit var appStateStore: Binding<IStore<AppState>>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // With nine sequential lookups, a null at any step leaves that field and every later
            // field uninitialized until a later attach call succeeds.
            cobiApiPlugin = linker.requestBinding("bike.cobi.domain.plugins.IMyCobiPlugin", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IMyCobiPlugin>? ?: return
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IFilePlugin>? ?: return
            airFirmwarePackageCreator = linker.requestBinding("bike.cobi.domain.entities.connectivity.update.firmwarepackage.AirFirmwareUpdatePackageCreator", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<AirFirmwareUpdatePackageCreator>? ?: return
            activeHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<ActiveHubSettingsService>? ?: return
            appGateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<MixedGateway>? ?: return
            peripheralBookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<PeripheralBookmarkingService>? ?: return
            connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityConfiguration>? ?: return
            connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IConnectivityPlugin>? ?: return
            appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", BaseDataModule::class.java, ProvideHubFirmwareAvailabilityCheckerProvidesAdapter::class.java.getClassLoader()) as Binding<IStore<AppState>>? ?: return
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

        override fun get(): HubFirmwareAvailabilityChecker {
            // Dependencies are read at call time, so an unscoped input such as IFilePlugin yields
            // a fresh instance for each checker, while the singleton inputs come from their
            // caches.
            return module.provideHubFirmwareAvailabilityChecker(cobiApiPlugin.get(), filePlugin.get(), airFirmwarePackageCreator.get(), activeHubSettingsService.get(), appGateway.get(), peripheralBookmarkingService.get(), connectivityConfiguration.get(), connectivityPlugin.get(), appStateStore.get())
        }
    }

    /**
     * Unscoped with no inputs: each injection gets the result of a separate provideJsonConverter
     * call.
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

    /**
     * Unscoped INrfUpdateStepCreator built from the NordicDFUStepCreator class binding.
     */
    class ProvideNrfUpdateStepCreatorProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<INrfUpdateStepCreator>(
            "bike.cobi.domain.services.peripherals.firmwareupdate.update.INrfUpdateStepCreator",
            false,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideNrfUpdateStepCreator"
    ), Provider<INrfUpdateStepCreator> {

        private lateinit var impl: Binding<NordicDFUStepCreator>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding(
                    "bike.cobi.app.firmware.NordicDFUStepCreator",
                    BaseDataModule::class.java,
                    ProvideNrfUpdateStepCreatorProvidesAdapter::class.java.classLoader
            ) as Binding<NordicDFUStepCreator>? ?: return
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            // Reports the single dependency; the second set stays empty.
            injectableBindings.add(impl)
        }

        override fun get(): INrfUpdateStepCreator = module.provideNrfUpdateStepCreator(
                impl.get()
        )
    }

    /**
     * Unscoped, so separate injection sites each get their own provideFirmwareStateStore result.
     * They share a store only if the module method returns a shared one.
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

        override fun get(): IStore<FirmwareUpdateServiceState> = module.provideFirmwareStateStore(
        )
    }

    /**
     * Singleton concrete hub firmware update service. The ICOBIFirmwareUpdateService adapter
     * requests this key, so the interface binding is built from this single instance.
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

        /**
         * This is the same singleton MixedGateway that the intelligence service, navigation plugin
         * and user service receive.
         */
        private lateinit var gateway: Binding<MixedGateway>

        private lateinit var remainingTimeEstimator: Binding<RemainingTimeEstimator>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The six lookups run in field order; a null result returns early and leaves the
            // remaining fields uninitialized.
            connectivityPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.connectivity.IConnectivityPlugin",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IConnectivityPlugin>? ?: return
            myCobiPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>? ?: return
            filePlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.IFilePlugin",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IFilePlugin>? ?: return
            connectivityConfiguration = linker.requestBinding(
                    "bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IConnectivityConfiguration>? ?: return
            gateway = linker.requestBinding(
                    "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MixedGateway>? ?: return
            remainingTimeEstimator = linker.requestBinding(
                    "bike.cobi.domain.services.peripherals.firmwareupdate.RemainingTimeEstimator",
                    BaseDataModule::class.java,
                    ProvideHubFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<RemainingTimeEstimator>? ?: return
        }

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
         * Evaluated once per graph because of the singleton flag; each input binding's get is
         * called during that one evaluation only.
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
     * Singleton interface binding over the concrete service from the adapter above. The linker
     * keeps a separate cache for each key, so each key yields one instance per graph.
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
            cobiFirmwareUpdateService = linker.requestBinding(
                    "bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService",
                    BaseDataModule::class.java,
                    ProvideCOBIFirmwareUpdateServiceProvidesAdapter::class.java.classLoader
            ) as Binding<COBIFirmwareUpdateService>? ?: return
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
     * Singleton ApiSyncService. Its MyCobiPlugin, hub settings plugin and bookmarking plugin
     * inputs are singletons added by this module; SchedulerFactory and IsDeveloperService are
     * requested by class key.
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
         * Holds the IPeripheralBookmarkingPlugin key, which providePeripheralStoragePlugin fills.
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
            ) as Binding<MyCobiPlugin>? ?: return
            hubSettingsPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.ICOBIHubSettingsPlugin",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<ICOBIHubSettingsPlugin>? ?: return
            peripheralStoragePlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IPeripheralBookmarkingPlugin>? ?: return
            schedulerFactory = linker.requestBinding(
                    "bike.cobi.rx.SchedulerFactory",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<SchedulerFactory>? ?: return
            isDeveloperService = linker.requestBinding(
                    "bike.cobi.domain.services.user.IsDeveloperService",
                    BaseDataModule::class.java,
                    ProvideApiSyncServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IsDeveloperService>? ?: return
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
         * Called once per graph; the five inputs are read just before the call.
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
     * Singleton intelligence service. All six inputs resolve to singleton bindings in this module,
     * so it shares its intelligence plugin, connectivity plugin, weather service, MyCobiPlugin,
     * hub settings plugin and gateway with every other adapter that requests those keys.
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
         * Holds the concrete MyCobiPlugin key.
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
            ) as Binding<IIntelligencePlugin>? ?: return
            connectivityPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.connectivity.IConnectivityPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IConnectivityPlugin>? ?: return
            weatherService = linker.requestBinding(
                    "bike.cobi.domain.services.weather.IWeatherService",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<IWeatherService>? ?: return
            userPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>? ?: return
            hubSettingsPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.ICOBIHubSettingsPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<ICOBIHubSettingsPlugin>? ?: return
            appGateway = linker.requestBinding(
                    "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
                    BaseDataModule::class.java,
                    ProvideIntelligenceServiceProvidesAdapter::class.java.classLoader
            ) as Binding<MixedGateway>? ?: return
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
     * Singleton location plugin built from the Application and the singleton location-settings
     * helper, so it and any other holder of that helper work with one helper instance.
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
            ) as Binding<Application>? ?: return
            googleApiLocationSettingsActivityHelper = linker.requestBinding(
                    "bike.cobi.app.presentation.utils.helper.GoogleApiLocationSettingsActivityHelper",
                    BaseDataModule::class.java,
                    ProvideLocationPluginProvidesAdapter::class.java.classLoader
            ) as Binding<GoogleApiLocationSettingsActivityHelper>? ?: return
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
     * Singleton with no inputs; this is the one helper shared by the location plugin and any other
     * injection site.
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

        override fun get(): GoogleApiLocationSettingsActivityHelper =
                module.provideGoogleApiSettingsRequestListener()
    }

    /**
     * Singleton intelligence plugin. It depends on ILocationPlugin, so linking it also links the
     * location plugin and, through that, the settings helper.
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
            ) as Binding<Application>? ?: return
            locationPlugin = linker.requestBinding(
                    "bike.cobi.domain.plugins.location.ILocationPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<ILocationPlugin>? ?: return
            devPreferencesService = linker.requestBinding(
                    "bike.cobi.domain.services.preferences.DevPreferencesService",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<DevPreferencesService>? ?: return
            userPlugin = linker.requestBinding(
                    "bike.cobi.plugin.mycobi.MyCobiPlugin",
                    BaseDataModule::class.java,
                    ProvideIntelligencePluginProvidesAdapter::class.java.classLoader
            ) as Binding<MyCobiPlugin>? ?: return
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
         * Runs once per graph; the location plugin, dev preferences service and MyCobiPlugin it
         * receives are the cached singletons.
         */
        override fun get(): IIntelligencePlugin = module.provideIntelligencePlugin(
                application.get(),
                locationPlugin.get(),
                devPreferencesService.get(),
                userPlugin.get()
        )
    }

    /**
     * Singleton TTS plugin built from the Application and the TTSPluginConfigurationImpl class
     * binding.
     */
    class ProvideTTSPluginProvidesAdapter(
            private val module: BaseDataModule
    ) : ProvidesBinding<ITTSPlugin>(
            "bike.cobi.domain.plugins.ITTSPlugin",
            true,
            "bike.cobi.app.injection.module.BaseDataModule",
            "provideTTSPlugin"
    ), Provider<ITTSPlugin> {

        private lateinit var application: Binding<Application>

        private lateinit var ttsPluginConfigurationImpl: Binding<TTSPluginConfigurationImpl>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            application = linker.requestBinding(
                    "android.app.Application",
                    BaseDataModule::class.java,
                    ProvideTTSPluginProvidesAdapter::class.java.classLoader
            ) as Binding<Application>? ?: return
            ttsPluginConfigurationImpl = linker.requestBinding(
                    "bike.cobi.app.tts.TTSPluginConfigurationImpl",
                    BaseDataModule::class.java,
                    ProvideTTSPluginProvidesAdapter::class.java.classLoader
            ) as Binding<TTSPluginConfigurationImpl>? ?: return
        }

        override fun getDependencies(
                injectableBindings: MutableSet<Binding<*>>,
                includedModules: MutableSet<Binding<*>>) {
            injectableBindings.add(application)
            injectableBindings.add(ttsPluginConfigurationImpl)
        }

        override fun get(): ITTSPlugin = module.provideTTSPlugin(
                application.get(),
                ttsPluginConfigurationImpl.get()
        )
    }

    /**
     * Singleton without inputs. The navigation plugin adapter requests this key and so shares the
     * same map download plugin.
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

    /**
     * Singleton navigation plugin with twelve inputs, covering the user, locations, map download,
     * theme, time, preferences, file and offline-maps alert bindings as well as the gateway.
     */
    class ProvideNavigationPluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<INavigationPlugin>("bike.cobi.domain.plugins.navigation.INavigationPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideNavigationPlugin"),
        Provider<INavigationPlugin> {
        /**
         * These fields are nullable and start null, unlike the lateinit fields of most adapters.
         * get dereferences each with !!, so all twelve must have been assigned by an attach call
         * that got through every lookup.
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
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // Lookups run in field order. A null result at any step returns early and leaves that
            // field and all later ones null.
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
            userProvider = linker.requestBinding("bike.cobi.lib.dao.provider.UserProvider", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<UserProvider>? ?: return
            locationsProvider = linker.requestBinding("bike.cobi.lib.dao.provider.LocationsProvider", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<LocationsProvider>? ?: return
            mapDownloadPlugin = linker.requestBinding("bike.cobi.domain.plugins.navigation.IMapDownloadPlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<IMapDownloadPlugin>? ?: return
            userPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>? ?: return
            devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService",
                BaseDataModule::class.java, ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>? ?: return
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<IFilePlugin>? ?: return
            themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<ThemeService>? ?: return
            preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>? ?: return
            timeService = linker.requestBinding("bike.cobi.domain.services.TimeService", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<TimeService>? ?: return
            alertUsersAboutOfflineMapsIssueIfNeeded =
                linker.requestBinding("bike.cobi.domain.maps.AlertUsersAboutOfflineMapsIssueIfNeeded", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<AlertUsersAboutOfflineMapsIssueIfNeeded>? ?: return
            gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BaseDataModule::class.java,
                ProvideNavigationPluginProvidesAdapter::class.java.classLoader) as Binding<MixedGateway>? ?: return
        }

        /**
         * The sets accept nullable elements here, so the nullable fields can be added without !!.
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

        override fun get(): INavigationPlugin {
            // The singleton flag means this call happens once per graph; each !! reads a field set
            // by attach.
            return module.provideNavigationPlugin(application!!.get(), userProvider!!.get(), locationsProvider!!.get(),
                mapDownloadPlugin!!.get(), userPlugin!!.get(), devPreferencesService!!.get(), filePlugin!!.get(),
                themeService!!.get(), preferencesPlugin!!.get(), timeService!!.get(), alertUsersAboutOfflineMapsIssueIfNeeded!!.get(),
                gateway!!.get())
        }
    }

    /**
     * Unscoped interface binding over the DetectAndResolveOfflineMapsIssue class from the
     * navigation plugin package.
     */
    class ProvideDetectAndResolveOfflineMapsIssueProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IDetectAndResolveOfflineMapsIssue>("bike.cobi.domain.maps.IDetectAndResolveOfflineMapsIssue", false,
            "bike.cobi.app.injection.module.BaseDataModule", "provideDetectAndResolveOfflineMapsIssue"), Provider<IDetectAndResolveOfflineMapsIssue> {
        private var impl: Binding<DetectAndResolveOfflineMapsIssue>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.plugin.skobbler.navigation.DetectAndResolveOfflineMapsIssue", BaseDataModule::class.java,
                ProvideDetectAndResolveOfflineMapsIssueProvidesAdapter::class.java.classLoader) as Binding<DetectAndResolveOfflineMapsIssue>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(impl)
        }

        override fun get(): IDetectAndResolveOfflineMapsIssue {
            return module.provideDetectAndResolveOfflineMapsIssue(impl!!.get())
        }
    }

    /**
     * Unscoped with no inputs, so each injection calls provideSkVersioningManagerProxy again.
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
     * Unscoped with no inputs, so each injection calls provideSkPackageManagerProxy again.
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
     * Singleton string resources built from the Context key.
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
                ProvideStringResourcesProvidesAdapter::class.java.classLoader) as Binding<Context>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(context)
        }

        override fun get(): IStringResources {
            return module.provideStringResources(context!!.get())
        }
    }

    /**
     * Singleton Google Fit plugin built from the Application.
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
                ProvideGoogleFitPluginProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(application)
        }

        override fun get(): IGoogleFitPlugin {
            return module.provideGoogleFitPlugin(application!!.get())
        }
    }

    /**
     * Singleton bookmarking plugin over the shared GreenDAOManager. It is the
     * IPeripheralBookmarkingPlugin that the Komoot provider, rear-light update service, API sync
     * service and MyCobiPlugin receive.
     */
    class ProvidePeripheralStoragePluginProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<IPeripheralBookmarkingPlugin>("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", true,
            "bike.cobi.app.injection.module.BaseDataModule", "providePeripheralStoragePlugin"), Provider<IPeripheralBookmarkingPlugin> {
        private var persistence: Binding<GreenDAOManager>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            persistence = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java,
                ProvidePeripheralStoragePluginProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(persistence)
        }

        override fun get(): IPeripheralBookmarkingPlugin {
            return module.providePeripheralStoragePlugin(persistence!!.get())
        }
    }

    /**
     * Singleton DevPreferencesService. The connectivity, override and services configurations it
     * takes are each singletons built from the same IPreferencesPlugin it also takes directly, so
     * all four inputs rest on one preferences plugin.
     */
    class ProvideDebugPreferencesServiceProvidesAdapter(private val module: BaseDataModule) :
        ProvidesBinding<DevPreferencesService>("bike.cobi.domain.services.preferences.DevPreferencesService", true,
            "bike.cobi.app.injection.module.BaseDataModule", "provideDebugPreferencesService"), Provider<DevPreferencesService> {
        private var preferencesPlugin: Binding<IPreferencesPlugin>? = null
        private var connectivityConfiguration: Binding<IConnectivityConfiguration>? = null
        private var overrideConfiguration: Binding<IOverrideConfiguration>? = null
        private var servicesConfiguration: Binding<IServicesConfiguration>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java,
                ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>? ?: return
            connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration",
                BaseDataModule::class.java, ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IConnectivityConfiguration>? ?: return
            overrideConfiguration = linker.requestBinding("bike.cobi.domain.config.IOverrideConfiguration", BaseDataModule::class.java,
                ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IOverrideConfiguration>? ?: return
            servicesConfiguration = linker.requestBinding("bike.cobi.domain.config.IServicesConfiguration", BaseDataModule::class.java,
                ProvideDebugPreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<IServicesConfiguration>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(preferencesPlugin)
            bindings.add(connectivityConfiguration)
            bindings.add(overrideConfiguration)
            bindings.add(servicesConfiguration)
        }

        override fun get(): DevPreferencesService {
            // Runs once per graph. Its four inputs are themselves cached, so this call triggers at
            // most one build of each configuration.
            return module.provideDebugPreferencesService(preferencesPlugin!!.get(), connectivityConfiguration!!.get(),
                overrideConfiguration!!.get(), servicesConfiguration!!.get())
        }
    }

    /**
     * Singleton contacts plugin that wraps the AndroidContactsPlugin class binding.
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
                ProvideContactsPluginProvidesAdapter::class.java.classLoader) as Binding<AndroidContactsPlugin>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(impl)
        }

        override fun get(): IContactsPlugin {
            return module.provideContactsPlugin(impl!!.get())
        }
    }

    /**
     * Singleton telephone plugin built from Context. The ThumbController adapter requests this
     * key.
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
                ProvideTelephonePluginProvidesAdapter::class.java.classLoader) as Binding<Context>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(context)
        }

        override fun get(): ITelephonePlugin {
            return module.provideTelephonePlugin(context!!.get())
        }
    }

    /**
     * Singleton hub settings plugin built over the shared GreenDAOManager and a SchedulerFactory.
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
                ProvideCOBIHubSettingsPluginProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
            schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", BaseDataModule::class.java,
                ProvideCOBIHubSettingsPluginProvidesAdapter::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(persistence)
            bindings.add(schedulerFactory)
        }

        override fun get(): ICOBIHubSettingsPlugin {
            return module.provideCOBIHubSettingsPlugin(persistence!!.get(), schedulerFactory!!.get())
        }
    }

    /**
     * Singleton connectivity configuration derived from the IPreferencesPlugin. Its consumers
     * include MyCobiPlugin, the dev preferences service, both firmware update services and the
     * availability checker.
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
                ProvideConnectivityConfigurationProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(preferencesPlugin)
        }

        override fun get(): IConnectivityConfiguration {
            return module.provideConnectivityConfiguration(preferencesPlugin!!.get())
        }
    }

    /**
     * Singleton services configuration built from the same preferences plugin. In this file, only
     * the dev preferences service requests it.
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
                ProvideServicesConfigurationProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>? ?: return
        }

        override fun getDependencies(bindings: MutableSet<Binding<*>?>, injectBindings: MutableSet<Binding<*>?>) {
            bindings.add(preferencesPlugin)
        }

        override fun get(): IServicesConfiguration {
            return module.provideServicesConfiguration(preferencesPlugin!!.get())
        }
    }

  /**
   * Provide IOverrideConfiguration
   */
  public class ProvideOverrideConfigurationProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IOverrideConfiguration>("bike.cobi.domain.config.IOverrideConfiguration", true, "bike.cobi.app.injection.module.BaseDataModule", "provideOverrideConfiguration"), Provider<IOverrideConfiguration> {
    /**
     * The override configuration is a singleton built from the preferences plugin. In this file,
     * only the dev preferences service requests it.
     */
    private lateinit var preferencesPlugin: Binding<IPreferencesPlugin>

    init {
      setLibrary(true)
    }

    /**
     * The generic type argument cannot be checked at run time, hence the suppression; the cast
     * checks only the Binding class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java, ProvideOverrideConfigurationProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(preferencesPlugin)
    }

    override fun get(): IOverrideConfiguration = module.provideOverrideConfiguration(preferencesPlugin.get())
  }

  /**
   * Provide IConnectivityStatus
   */
  public class ProvideConnectivityStatusProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IConnectivityStatus>("bike.cobi.domain.plugins.connectivity.IConnectivityStatus", true, "bike.cobi.app.injection.module.BaseDataModule", "provideConnectivityStatus"), Provider<IConnectivityStatus> {
    /**
     * Singleton connectivity status built from the Application.
     */
    private lateinit var application: Binding<Application>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideConnectivityStatusProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(application)
    }

    override fun get(): IConnectivityStatus = module.provideConnectivityStatus(application.get())
  }

  /**
   * Provide IConnectivityPlugin
   */
  public class ProvideConnectivityPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IConnectivityPlugin>("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideConnectivityPlugin"), Provider<IConnectivityPlugin> {
    /**
     * Singleton interface binding over the AndroidPeripheralConnectivityPlugin class binding. This
     * is the IConnectivityPlugin that the firmware, sensor, intelligence and user adapters
     * receive.
     */
    private lateinit var androidPeripheralConnectivityPlugin: Binding<AndroidPeripheralConnectivityPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      androidPeripheralConnectivityPlugin = linker.requestBinding("bike.cobi.plugin.connectivity.AndroidPeripheralConnectivityPlugin", BaseDataModule::class.java, ProvideConnectivityPluginProvidesAdapter::class.java.classLoader) as Binding<AndroidPeripheralConnectivityPlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(androidPeripheralConnectivityPlugin)
    }

    override fun get(): IConnectivityPlugin = module.provideConnectivityPlugin(androidPeripheralConnectivityPlugin.get())
  }

  /**
   * Provides service for the sensors
   */
  public class ProvideSensorServiceProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<SensorService>("bike.cobi.domain.services.peripherals.SensorService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideSensorService"), Provider<SensorService> {
    /**
     * Singleton sensor service built over the singleton connectivity plugin.
     */
    private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideSensorServiceProvidesAdapter::class.java.classLoader) as Binding<IConnectivityPlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(connectivityPlugin)
    }

    override fun get(): SensorService = module.provideSensorService(connectivityPlugin.get())
  }

  /**
   * Provide ThumbController
   */
  public class ProvideVirtualThumbControllerProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<ThumbController>("bike.cobi.domain.services.peripherals.ThumbController", true, "bike.cobi.app.injection.module.BaseDataModule", "provideVirtualThumbController"), Provider<ThumbController> {
    /**
     * Singleton ThumbController built from the telephone plugin.
     */
    private lateinit var phonePlugin: Binding<ITelephonePlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      phonePlugin = linker.requestBinding("bike.cobi.domain.plugins.ITelephonePlugin", BaseDataModule::class.java, ProvideVirtualThumbControllerProvidesAdapter::class.java.classLoader) as Binding<ITelephonePlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(phonePlugin)
    }

    override fun get(): ThumbController = module.provideVirtualThumbController(phonePlugin.get())
  }

  /**
   * Expose the plugin as a generic interface
   */
  public class ProvideMyCobiPluginProvidesAdapter2(
    private val module: BaseDataModule
  ) : ProvidesBinding<IMyCobiPlugin>("bike.cobi.domain.plugins.IMyCobiPlugin", false, "bike.cobi.app.injection.module.BaseDataModule", "provideMyCobiPlugin"), Provider<IMyCobiPlugin> {
    /**
     * Unscoped IMyCobiPlugin over the singleton MyCobiPlugin. The firmware availability checker
     * requests this interface key.
     */
    private lateinit var impl: Binding<MyCobiPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      impl = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter2::class.java.classLoader) as Binding<MyCobiPlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(impl)
    }

    /**
     * Calls the one-argument provideMyCobiPlugin overload; the seven-argument overload of the same
     * name builds the concrete plugin.
     */
    override fun get(): IMyCobiPlugin = module.provideMyCobiPlugin(impl.get())
  }

  /**
   * Expose the plugin as a generic interface
   */
  public class UserPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IUserPlugin>("bike.cobi.domain.plugins.IUserPlugin", false, "bike.cobi.app.injection.module.BaseDataModule", "userPlugin"), Provider<IUserPlugin> {
    /**
     * Unscoped IUserPlugin built from the same singleton MyCobiPlugin, so the concrete key and
     * both interface keys all come from one plugin instance.
     */
    private lateinit var impl: Binding<MyCobiPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      impl = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, UserPluginProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(impl)
    }

    override fun get(): IUserPlugin = module.userPlugin(impl.get())
  }

  /**
   * Provide MyCobiPlugin
   */
  public class ProvideMyCobiPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<MyCobiPlugin>("bike.cobi.plugin.mycobi.MyCobiPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMyCobiPlugin"), Provider<MyCobiPlugin> {
    /**
     * Singleton concrete plugin with seven inputs; every injection of MyCobiPlugin in the graph
     * gets this one instance.
     */
    private lateinit var application: Binding<Application>

    private lateinit var userProvider: Binding<UserProvider>

    /**
     * Holds the DevPreferencesService key.
     */
    private lateinit var preferencesService: Binding<DevPreferencesService>

    private lateinit var connectivityConfiguration: Binding<IConnectivityConfiguration>

    private lateinit var bookmarkingPlugin: Binding<IPeripheralBookmarkingPlugin>

    private lateinit var myCobiProvider: Binding<MyCobiProvider>

    private lateinit var isDeveloperService: Binding<IsDeveloperService>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
      userProvider = linker.requestBinding("bike.cobi.lib.dao.provider.UserProvider", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<UserProvider>? ?: return
      preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>? ?: return
      connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<IConnectivityConfiguration>? ?: return
      bookmarkingPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<IPeripheralBookmarkingPlugin>? ?: return
      myCobiProvider = linker.requestBinding("bike.cobi.lib.mycobi.MyCobiProvider", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<MyCobiProvider>? ?: return
      isDeveloperService = linker.requestBinding("bike.cobi.domain.services.user.IsDeveloperService", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<IsDeveloperService>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(application)
      getBindings.add(userProvider)
      getBindings.add(preferencesService)
      getBindings.add(connectivityConfiguration)
      getBindings.add(bookmarkingPlugin)
      getBindings.add(myCobiProvider)
      getBindings.add(isDeveloperService)
    }

    /**
     * Runs once per graph. Its inputs include the singleton bookmarking plugin and the singleton
     * connectivity configuration.
     */
    override fun get(): MyCobiPlugin = module.provideMyCobiPlugin(application.get(), userProvider.get(), preferencesService.get(), connectivityConfiguration.get(), bookmarkingPlugin.get(), myCobiProvider.get(), isDeveloperService.get())
  }

  /**
   * Provides IUserService
   */
  public class ProvideUserServiceProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IUserService>("bike.cobi.domain.services.user.IUserService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideUserService"), Provider<IUserService> {
    /**
     * Singleton user service built from five singleton bindings: MyCobiPlugin, the preferences
     * plugin, the connectivity plugin, the intelligence plugin and the gateway.
     */
    private lateinit var userPlugin: Binding<MyCobiPlugin>

    private lateinit var preferencesPlugin: Binding<IPreferencesPlugin>

    private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>

    private lateinit var intelligencePlugin: Binding<IIntelligencePlugin>

    private lateinit var gateway: Binding<MixedGateway>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      userPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>? ?: return
      preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>? ?: return
      connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<IConnectivityPlugin>? ?: return
      intelligencePlugin = linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<IIntelligencePlugin>? ?: return
      gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<MixedGateway>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(userPlugin)
      getBindings.add(preferencesPlugin)
      getBindings.add(connectivityPlugin)
      getBindings.add(intelligencePlugin)
      getBindings.add(gateway)
    }

    override fun get(): IUserService = module.provideUserService(userPlugin.get(), preferencesPlugin.get(), connectivityPlugin.get(), intelligencePlugin.get(), gateway.get())
  }

  /**
   * Provides IAuthProvider
   */
  public class ProvideAuthProviderProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IAuthProvider>("bike.cobi.plugin.track.IAuthProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideAuthProvider"), Provider<IAuthProvider> {
    /**
     * Class binding for AuthProviderImpl in this module's own package. It is a different key from
     * the AuthProviderImpl2 that the CobiApi adapters request.
     */
    private lateinit var impl: Binding<AuthProviderImpl>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      impl = linker.requestBinding("bike.cobi.app.injection.module.AuthProviderImpl", BaseDataModule::class.java, ProvideAuthProviderProvidesAdapter::class.java.classLoader) as Binding<AuthProviderImpl>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(impl)
    }

    override fun get(): IAuthProvider = module.provideAuthProvider(impl.get())
  }

  /**
   * Provide IRoutingPlugin
   */
  public class ProvideRoutingPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IRoutingPlugin>("bike.cobi.domain.plugins.IRoutingPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideRoutingPlugin"), Provider<IRoutingPlugin> {
    /**
     * Singleton routing plugin built over the singleton LocationsProvider.
     */
    private lateinit var locationsProvider: Binding<LocationsProvider>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      locationsProvider = linker.requestBinding("bike.cobi.lib.dao.provider.LocationsProvider", BaseDataModule::class.java, ProvideRoutingPluginProvidesAdapter::class.java.classLoader) as Binding<LocationsProvider>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(locationsProvider)
    }

    override fun get(): IRoutingPlugin = module.provideRoutingPlugin(locationsProvider.get())
  }

  /**
   * Provide IPreferencesPlugin
   */
  public class ProvidePreferencesPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IPreferencesPlugin>("bike.cobi.domain.plugins.IPreferencesPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "providePreferencesPlugin"), Provider<IPreferencesPlugin> {
    /**
     * Singleton preferences plugin built from the Application. It is the root input of the three
     * configuration bindings and of the dev preferences service.
     */
    private lateinit var application: Binding<Application>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvidePreferencesPluginProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(application)
    }

    override fun get(): IPreferencesPlugin = module.providePreferencesPlugin(application.get())
  }

  /**
   * Unscoped IPreferencesService over the PreferenceService class binding. The singleton track
   * service config takes one instance on its single call.
   */
  public class PreferencesServiceProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IPreferencesService>("bike.cobi.domain.services.preferences.IPreferencesService", false, "bike.cobi.app.injection.module.BaseDataModule", "preferencesService"), Provider<IPreferencesService> {
    private lateinit var impl: Binding<PreferenceService>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      impl = linker.requestBinding("bike.cobi.domain.services.preferences.PreferenceService", BaseDataModule::class.java, PreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<PreferenceService>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(impl)
    }

    override fun get(): IPreferencesService = module.preferencesService(impl.get())
  }

  /**
   * Provide IFilePlugin
   */
  public class ProvideFilePluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IFilePlugin>("bike.cobi.domain.plugins.IFilePlugin", false, "bike.cobi.app.injection.module.BaseDataModule", "provideFilePlugin"), Provider<IFilePlugin> {
    /**
     * Unscoped IFilePlugin over the FilePlugin class binding. Whether consumers share a file
     * plugin depends on that class binding's scope.
     */
    private lateinit var filePlugin: Binding<FilePlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      filePlugin = linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.FilePlugin", BaseDataModule::class.java, ProvideFilePluginProvidesAdapter::class.java.classLoader) as Binding<FilePlugin>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(filePlugin)
    }

    override fun get(): IFilePlugin = module.provideFilePlugin(filePlugin.get())
  }

    /**
     * Singleton weather service. The intelligence service requests this key and so shares the same
     * instance.
     */
    class ProvideWeatherServicesProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IWeatherService>("bike.cobi.domain.services.weather.IWeatherService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideWeatherServices"), Provider<IWeatherService> {
        /**
         * Placing init before the lateinit declarations has no effect on them, because lateinit
         * properties run no initializer.
         */
        init {
            setLibrary(true)
        }

        /**
         * Holds the concrete MyCobiPlugin key.
         */
        private lateinit var weatherPlugin: Binding<MyCobiPlugin>

        private lateinit var devPreferencesService: Binding<DevPreferencesService>

        /**
         * Holds the PeripheralBookmarkingService class key, not the IPeripheralBookmarkingPlugin
         * interface key.
         */
        private lateinit var bookmarkingService: Binding<PeripheralBookmarkingService>

        private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>

        override fun attach(linker: Linker) {
            weatherPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>? ?: return
            devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>? ?: return
            bookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<PeripheralBookmarkingService>? ?: return
            hubSettingsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<ICOBIHubSettingsPlugin>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(weatherPlugin)
            getBindings.add(devPreferencesService)
            getBindings.add(bookmarkingService)
            getBindings.add(hubSettingsPlugin)
        }

        override fun get(): IWeatherService = module.provideWeatherServices(weatherPlugin.get(), devPreferencesService.get(), bookmarkingService.get(), hubSettingsPlugin.get())
    }

    /**
     * Singleton IMyCobiService built from the singleton MyCobiPlugin.
     */
    class ProvideMyCobiServicesProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IMyCobiService>("bike.cobi.domain.services.mycobi.IMyCobiService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMyCobiServices"), Provider<IMyCobiService> {
        init {
            setLibrary(true)
        }

        private lateinit var myCobiPlugin: Binding<MyCobiPlugin>

        override fun attach(linker: Linker) {
            myCobiPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideMyCobiServicesProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(myCobiPlugin)
        }

        override fun get(): IMyCobiService = module.provideMyCobiServices(myCobiPlugin.get())
    }

    /**
     * Singleton TourProvider built over the shared GreenDAOManager; the recorder plugin is built
     * from it.
     */
    class ProvideTourProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<TourProvider>("bike.cobi.lib.dao.provider.TourProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTourProvider"), Provider<TourProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideTourProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): TourProvider = module.provideTourProvider(localDataManager.get())
    }

    /**
     * Singleton COBIHubProvider built over the shared GreenDAOManager.
     */
    class ProvideCOBIHubProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<COBIHubProvider>("bike.cobi.lib.dao.provider.COBIHubProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideCOBIHubProvider"), Provider<COBIHubProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideCOBIHubProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): COBIHubProvider = module.provideCOBIHubProvider(localDataManager.get())
    }

    /**
     * Singleton PeripheralProvider built over the shared GreenDAOManager.
     */
    class ProvidePeripheralProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<PeripheralProvider>("bike.cobi.lib.dao.provider.PeripheralProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "providePeripheralProvider"), Provider<PeripheralProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvidePeripheralProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): PeripheralProvider = module.providePeripheralProvider(localDataManager.get())
    }

    /**
     * Bound under the LocationsProvider key through provideDestinationProvider. The navigation and
     * routing adapters request that key.
     */
    class ProvideDestinationProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<LocationsProvider>("bike.cobi.lib.dao.provider.LocationsProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideDestinationProvider"), Provider<LocationsProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideDestinationProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): LocationsProvider = module.provideDestinationProvider(localDataManager.get())
    }

    /**
     * Singleton UserProvider built over the shared GreenDAOManager. The navigation plugin and
     * MyCobiPlugin adapters request it.
     */
    class ProvideUserProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<UserProvider>("bike.cobi.lib.dao.provider.UserProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideUserProvider"), Provider<UserProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideUserProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): UserProvider = module.provideUserProvider(localDataManager.get())
    }

    /**
     * Singleton UnitConverter built from the IStrings key.
     */
    class ProvideUnitConverterProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<UnitConverter>("bike.cobi.util.UnitConverter", true, "bike.cobi.app.injection.module.BaseDataModule", "provideUnitConverter"), Provider<UnitConverter> {
        init {
            setLibrary(true)
        }

        private lateinit var strings: Binding<IStrings>

        override fun attach(linker: Linker) {
            strings = linker.requestBinding("bike.cobi.coreviewmodels.IStrings", BaseDataModule::class.java, ProvideUnitConverterProvidesAdapter::class.java.classLoader) as Binding<IStrings>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(strings)
        }

        override fun get(): UnitConverter = module.provideUnitConverter(strings.get())
    }

    /**
     * Singleton StoredLogPlugin with four inputs; the logger reaches it through a Provider.
     */
    class ProvideStoredLogPluginProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<StoredLogPlugin>("bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideStoredLogPlugin"), Provider<StoredLogPlugin> {
        init {
            setLibrary(true)
        }

        private lateinit var application: Binding<Application>

        private lateinit var filePlugin: Binding<IFilePlugin>

        private lateinit var timeService: Binding<TimeService>

        private lateinit var createLogLine: Binding<CreateLogLine>

        override fun attach(linker: Linker) {
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<IFilePlugin>? ?: return
            timeService = linker.requestBinding("bike.cobi.domain.services.TimeService", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<TimeService>? ?: return
            createLogLine = linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.CreateLogLine", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<CreateLogLine>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(application)
            getBindings.add(filePlugin)
            getBindings.add(timeService)
            getBindings.add(createLogLine)
        }

        override fun get(): StoredLogPlugin = module.provideStoredLogPlugin(application.get(), filePlugin.get(), timeService.get(), createLogLine.get())
    }

    /**
     * Singleton logger. Its stored-log input is a Provider, so linking the logger does not by
     * itself call provideStoredLogPlugin.
     */
    class ProvideLoggerProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<ILogger>("bike.cobi.lib.logger.ILogger", true, "bike.cobi.app.injection.module.BaseDataModule", "provideLogger"), Provider<ILogger> {
        init {
            setLibrary(true)
        }

        private lateinit var context: Binding<Context>

        private lateinit var releaseInfoProvider: Binding<ReleaseInfoProvider>

        /**
         * A binding whose value is a Provider<StoredLogPlugin>. Because the plugin binding is
         * singleton, every call on that Provider returns the same plugin.
         */
        private lateinit var storedLogPluginProvider: Binding<Provider<StoredLogPlugin>>

        private lateinit var hubFirmwareUpdateLogger: Binding<IHubFirmwareUpdateLogger>

        override fun attach(linker: Linker) {
            context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<Context>? ?: return
            releaseInfoProvider = linker.requestBinding("bike.cobi.app.ReleaseInfoProvider", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<ReleaseInfoProvider>? ?: return
            // Dagger 1 resolves a javax.inject.Provider<T> key with a built-in binding that hands
            // out T's binding as a Provider.
            storedLogPluginProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin>", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<Provider<StoredLogPlugin>>? ?: return
            hubFirmwareUpdateLogger = linker.requestBinding("bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<IHubFirmwareUpdateLogger>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(context)
            getBindings.add(releaseInfoProvider)
            getBindings.add(storedLogPluginProvider)
            getBindings.add(hubFirmwareUpdateLogger)
        }

        /**
         * The Provider is passed as is, so the StoredLogPlugin is created no earlier than the
         * first call on that Provider.
         */
        override fun get(): ILogger = module.provideLogger(context.get(), releaseInfoProvider.get(), storedLogPluginProvider.get(), hubFirmwareUpdateLogger.get())
    }

    /**
     * Singleton GreenDAOManager built from the Application. It is the one manager behind every DAO
     * provider and the two plugins that are built on GreenDAOManager.
     */
    class ProvideLocalDataManagerProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<GreenDAOManager>("bike.cobi.lib.dao.GreenDAOManager", true, "bike.cobi.app.injection.module.BaseDataModule", "provideLocalDataManager"), Provider<GreenDAOManager> {
        init {
            setLibrary(true)
        }

        private lateinit var application: Binding<Application>

        override fun attach(linker: Linker) {
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideLocalDataManagerProvidesAdapter::class.java.classLoader) as Binding<Application>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(application)
        }

        override fun get(): GreenDAOManager = module.provideLocalDataManager(application.get())
    }

    /**
     * Unscoped IGetLastKnownLocation over the GetLastKnownLocationImpl class binding.
     */
    class ProvideGetLastKnownLocationProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IGetLastKnownLocation>("bike.cobi.domain.services.pairing.IGetLastKnownLocation", false, "bike.cobi.app.injection.module.BaseDataModule", "provideGetLastKnownLocation"), Provider<IGetLastKnownLocation> {
        init {
            setLibrary(true)
        }

        private lateinit var impl: Binding<GetLastKnownLocationImpl>

        override fun attach(linker: Linker) {
            impl = linker.requestBinding("bike.cobi.plugin.location.GetLastKnownLocationImpl", BaseDataModule::class.java, ProvideGetLastKnownLocationProvidesAdapter::class.java.classLoader) as Binding<GetLastKnownLocationImpl>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(impl)
        }

        override fun get(): IGetLastKnownLocation = module.provideGetLastKnownLocation(impl.get())
    }

    /**
     * Unscoped manual URL composer built from the android.content.res.Resources key.
     */
    class ProvideManualUrlComposerProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IManualUrlComposer>("bike.cobi.domain.manualurls.IManualUrlComposer", false, "bike.cobi.app.injection.module.BaseDataModule", "provideManualUrlComposer"), Provider<IManualUrlComposer> {
        init {
            setLibrary(true)
        }

        private lateinit var resources: Binding<Resources>

        override fun attach(linker: Linker) {
            resources = linker.requestBinding("android.content.res.Resources", BaseDataModule::class.java, ProvideManualUrlComposerProvidesAdapter::class.java.classLoader) as Binding<Resources>? ?: return
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(resources)
        }

        override fun get(): IManualUrlComposer = module.provideManualUrlComposer(resources.get())
    }

  /**
   * Unscoped pass-through from FrontLightSettingsObservableImpl to its interface key.
   */
  class ProvideFrontLightSettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IFrontLightSettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IFrontLightSettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideFrontLightSettingsObservable"), Provider<IFrontLightSettingsObservable> {
    private lateinit var impl: Binding<FrontLightSettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.FrontLightSettingsObservableImpl", BaseDataModule::class.java, ProvideFrontLightSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<FrontLightSettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideFrontLightSettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from GeneralBikeSettingsObservableImpl to its interface key.
   */
  class ProvideGeneralBikeSettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IGeneralBikeSettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideGeneralBikeSettingsObservable"), Provider<IGeneralBikeSettingsObservable> {
    private lateinit var impl: Binding<GeneralBikeSettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.GeneralBikeSettingsObservableImpl", BaseDataModule::class.java, ProvideGeneralBikeSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<GeneralBikeSettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideGeneralBikeSettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from HubTransmissionSettingsObservableImpl to its interface key.
   */
  class ProvideTransmissionSettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IHubTransmissionSettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IHubTransmissionSettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideTransmissionSettingsObservable"), Provider<IHubTransmissionSettingsObservable> {
    private lateinit var impl: Binding<HubTransmissionSettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubTransmissionSettingsObservableImpl", BaseDataModule::class.java, ProvideTransmissionSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubTransmissionSettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideTransmissionSettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from HubMotorSettingsObservableImpl to its interface key.
   */
  class ProvideMotorSettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IHubMotorSettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IHubMotorSettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideMotorSettingsObservable"), Provider<IHubMotorSettingsObservable> {
    private lateinit var impl: Binding<HubMotorSettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubMotorSettingsObservableImpl", BaseDataModule::class.java, ProvideMotorSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubMotorSettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideMotorSettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from HubSecondaryBatterySettingsObservableImpl to its interface key.
   */
  class ProvideHubSecondaryBatterySettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IHubSecondaryBatterySettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IHubSecondaryBatterySettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideHubSecondaryBatterySettingsObservable"), Provider<IHubSecondaryBatterySettingsObservable> {
    private lateinit var impl: Binding<HubSecondaryBatterySettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubSecondaryBatterySettingsObservableImpl", BaseDataModule::class.java, ProvideHubSecondaryBatterySettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubSecondaryBatterySettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubSecondaryBatterySettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from HubPrimaryBatterySettingsObservableImpl to its interface key.
   */
  class ProvideHubPrimaryBatterySettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IHubPrimaryBatterySettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IHubPrimaryBatterySettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideHubPrimaryBatterySettingsObservable"), Provider<IHubPrimaryBatterySettingsObservable> {
    private lateinit var impl: Binding<HubPrimaryBatterySettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubPrimaryBatterySettingsObservableImpl", BaseDataModule::class.java, ProvideHubPrimaryBatterySettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubPrimaryBatterySettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubPrimaryBatterySettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from HubGeneralBatterySettingsObservableImpl to its interface key.
   */
  class ProvideHubGeneralBatterySettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IHubGeneralBatterySettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IHubGeneralBatterySettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideHubGeneralBatterySettingsObservable"), Provider<IHubGeneralBatterySettingsObservable> {
    private lateinit var impl: Binding<HubGeneralBatterySettingsObservableImpl>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubGeneralBatterySettingsObservableImpl", BaseDataModule::class.java, ProvideHubGeneralBatterySettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubGeneralBatterySettingsObservableImpl>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubGeneralBatterySettingsObservable(impl.get())
  }

  /**
   * Unscoped pass-through from the HubBatteryTextCreator class to the IHubBatteryTextCreator key.
   */
  class ProvideHubBatteryTextCreatorProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IHubBatteryTextCreator>(
      "bike.cobi.home.IHubBatteryTextCreator", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideHubBatteryTextCreator"), Provider<IHubBatteryTextCreator> {
    private lateinit var impl: Binding<HubBatteryTextCreator>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.app.presentation.home.HubBatteryTextCreator", BaseDataModule::class.java, ProvideHubBatteryTextCreatorProvidesAdapter::class.java.classLoader) as Binding<HubBatteryTextCreator>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubBatteryTextCreator(impl.get())
  }

  /**
   * Singleton module store built over the shared CobiDatabase.
   */
  class `ProvideModuleStore$App_normalReleaseProvidesAdapter`(
      private val module: BaseDataModule
  ) : ProvidesBinding<IModuleStore>(
      "bike.cobi.domain.plugins.modules.IModuleStore", true,
      "bike.cobi.app.injection.module.BaseDataModule", "provideModuleStore\$App_normalRelease"), Provider<IModuleStore> {
    private lateinit var db: Binding<CobiDatabase>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      db = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `ProvideModuleStore$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(db)
    }

    override fun get() = module.provideModuleStore(db.get())
  }

  /**
   * Unscoped IKnownModulesProvider over the KnownModulesProvider class binding.
   */
  class `ProvideKnownModules$App_normalReleaseProvidesAdapter`(
      private val module: BaseDataModule
  ) : ProvidesBinding<IKnownModulesProvider>(
      "bike.cobi.domain.services.modules.IKnownModulesProvider", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideKnownModules\$App_normalRelease"), Provider<IKnownModulesProvider> {
    private lateinit var impl: Binding<KnownModulesProvider>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.app.presentation.modules.KnownModulesProvider", BaseDataModule::class.java, `ProvideKnownModules$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<KnownModulesProvider>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideKnownModules(impl.get())
  }

  /**
   * Unscoped ILocaleProvider over the LocaleProvider class binding.
   */
  class ProvideLocaleProviderProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<ILocaleProvider>(
      "bike.cobi.domain.services.ILocaleProvider", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideLocaleProvider"), Provider<ILocaleProvider> {
    private lateinit var impl: Binding<LocaleProvider>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.pluginmisc.LocaleProvider", BaseDataModule::class.java, ProvideLocaleProviderProvidesAdapter::class.java.classLoader) as Binding<LocaleProvider>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideLocaleProvider(impl.get())
  }

  /**
   * Unscoped, so each injection calls oemDao on the one singleton CobiDatabase.
   */
  class `OemDao$App_normalReleaseProvidesAdapter`(
      private val module: BaseDataModule
  ) : ProvidesBinding<OemDao>(
      "bike.cobi.pluginpersistence.daos.OemDao", false,
      "bike.cobi.app.injection.module.BaseDataModule", "oemDao\$App_normalRelease"), Provider<OemDao> {
    private lateinit var database: Binding<CobiDatabase>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      database = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `OemDao$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(database)
    }

    override fun get() = module.oemDao(database.get())
  }

  /**
   * Unscoped, so each injection calls themeDao on the one singleton CobiDatabase.
   */
  class `ThemeDao$App_normalReleaseProvidesAdapter`(
      private val module: BaseDataModule
  ) : ProvidesBinding<ThemeDao>(
      "bike.cobi.pluginpersistence.daos.ThemeDao", false,
      "bike.cobi.app.injection.module.BaseDataModule", "themeDao\$App_normalRelease"), Provider<ThemeDao> {
    private lateinit var database: Binding<CobiDatabase>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      database = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `ThemeDao$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(database)
    }

    override fun get() = module.themeDao(database.get())
  }

  /**
   * Unscoped, so each injection calls themeBundleDao on the one singleton CobiDatabase.
   */
  class `ThemeBundleDao$App_normalReleaseProvidesAdapter`(
      private val module: BaseDataModule
  ) : ProvidesBinding<ThemeBundleDao>(
      "bike.cobi.pluginpersistence.daos.ThemeBundleDao", false,
      "bike.cobi.app.injection.module.BaseDataModule", "themeBundleDao\$App_normalRelease"), Provider<ThemeBundleDao> {
    private lateinit var database: Binding<CobiDatabase>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      database = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `ThemeBundleDao$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>? ?: return
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(database)
    }

    override fun get() = module.themeBundleDao(database.get())
  }

    /**
     * Static arrays passed to the ModuleAdapter constructor at the top of the class.
     */
    companion object {
        /**
         * No entry points, so this module declares no types to be injected directly.
         */
        private val INJECTS = arrayOf<String>()

        /**
         * No classes receive static field injection.
         */
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()

        /**
         * Graphs built from this module also load ApplicationModule and HttpClientModule. With the
         * complete flag set, any key requested here that this module does not add, such as
         * Context, Application or the OkHttpClient builder, has to be satisfied by those modules
         * or by injectable classes.
         */
        private val INCLUDES = arrayOf<Class<*>>(ApplicationModule::class.java, HttpClientModule::class.java)
    }

}
