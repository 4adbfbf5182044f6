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

/**
 * Constructor flags in order: overrides is false, complete is true and library is true. Being
 * complete, every key requested in an attach below must resolve here or in INCLUDES, or linking
 * fails. Being non-overriding, these entries cannot replace a binding contributed elsewhere for
 * the same key.
 */
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule>(BaseDataModule::class.java, `BaseDataModule$$ModuleAdapter`.INJECTS, `BaseDataModule$$ModuleAdapter`.STATIC_INJECTIONS, false, `BaseDataModule$$ModuleAdapter`.INCLUDES, true, true) {

    /**
     * Registers one provider per key. A key is the fully qualified type name as a string, generic
     * arguments included. It must match the requesting side character for character, because a
     * renamed or moved type is not picked up here. A second entry for the same key would collide
     * with the first.
     */
    override fun getBindings(map: BindingsGroup, module: BaseDataModule) {
        map.contributeProvidesBinding("bike.cobi.domain.manualurls.IManualUrlComposer", ProvideManualUrlComposerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.pairing.IGetLastKnownLocation", ProvideGetLastKnownLocationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.dao.GreenDAOManager", ProvideLocalDataManagerProvidesAdapter(module))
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
        map.contributeProvidesBinding("bike.cobi.domain.services.preferences.IPreferencesService", PreferencesServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IPreferencesPlugin", ProvidePreferencesPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IRoutingPlugin", ProvideRoutingPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.track.IAuthProvider", ProvideAuthProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.user.IUserService", ProvideUserServiceProvidesAdapter(module))
        // MyCobiPlugin here and IMyCobiPlugin below are separate keys with separate adapters. A
        // request for one is not satisfied by the other.
        map.contributeProvidesBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", ProvideMyCobiPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IUserPlugin", UserPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IMyCobiPlugin", ProvideMyCobiPluginProvidesAdapter2(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.ThumbController", ProvideVirtualThumbControllerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.SensorService", ProvideSensorServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", ProvideConnectivityPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.connectivity.IConnectivityStatus", ProvideConnectivityStatusProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.config.IOverrideConfiguration", ProvideOverrideConfigurationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.config.IServicesConfiguration", ProvideServicesConfigurationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", ProvideConnectivityConfigurationProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", ProvideCOBIHubSettingsPluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.ITelephonePlugin", ProvideTelephonePluginProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.IContactsPlugin", ProvideContactsPluginProvidesAdapter(module))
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
        // The interface key and the concrete class key are bound separately. A request for
        // COBIFirmwareUpdateService does not go through the interface binding.
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService", ProvideCOBIFirmwareUpdateServiceProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.firmwareupdate.COBIFirmwareUpdateService", ProvideHubFirmwareUpdateServiceProvidesAdapter(module))
        // For generic types the key includes the type argument. IStore<FirmwareUpdateServiceState>
        // and IStore<AppState> are therefore two distinct bindings.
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
        map.contributeProvidesBinding("bike.cobi.plugin.track.provider.strava.StravaApi", StravaApiProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.track.provider.komoot.KomootRouteProvider", ProvideKomootRouteProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.account.AccountManagerHelper", AccountManagerHelperProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.mycobi.CobiApiAuthenticator", CobiApiAuthenticatorProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.mycobi.CobiApiFactory", CobiApiFactoryProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.lib.mycobi.CobiApi", CobiApiProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs", UploadHubFirmwareUpdateLogsProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger", HubFirmwareUpdateLoggerProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog", ShouldTakeThisLogProvidesAdapter(module))
        // The $App_normalRelease suffix matches the JVM name of an internal module function. The
        // adapter class name and the method name string keep that suffix, while the Kotlin call
        // site does not.
        map.contributeProvidesBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", `ProvideMixedGateway$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.theme.IThemeStorage", ProvideThemeStorageProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.CobiDatabase", `ProvideCobiDatabase$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.daos.ThemeBundleDao", `ThemeBundleDao$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.daos.ThemeDao", `ThemeDao$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.pluginpersistence.daos.OemDao", `OemDao$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.ILocaleProvider", ProvideLocaleProviderProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.modules.IKnownModulesProvider", `ProvideKnownModules$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.domain.plugins.modules.IModuleStore", `ProvideModuleStore$App_normalReleaseProvidesAdapter`(module))
        map.contributeProvidesBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", ProvideAppStateStoreProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.ILogHandledError", LogHandledErrorProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.home.IHubBatteryTextCreator", ProvideHubBatteryTextCreatorProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubGeneralBatterySettingsObservable", ProvideHubGeneralBatterySettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubPrimaryBatterySettingsObservable", ProvideHubPrimaryBatterySettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubSecondaryBatterySettingsObservable", ProvideHubSecondaryBatterySettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubMotorSettingsObservable", ProvideMotorSettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IHubTransmissionSettingsObservable", ProvideTransmissionSettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IGeneralBikeSettingsObservable", ProvideGeneralBikeSettingsObservableProvidesAdapter(module))
        map.contributeProvidesBinding("bike.cobi.domain.services.peripherals.activehubsettings.IFrontLightSettingsObservable", ProvideFrontLightSettingsObservableProvidesAdapter(module))
    }

    /**
     * The second constructor argument is false, so this binding is not a singleton. Every get()
     * calls logHandledError again with whatever the LogHandledError binding returns.
     */
    class LogHandledErrorProvidesAdapter(private val module: BaseDataModule) : ProvidesBinding<ILogHandledError>("bike.cobi.domain.ILogHandledError", false, "bike.cobi.app.injection.module.BaseDataModule", "logHandledError"), Provider<ILogHandledError> {
        private var impl: Binding<LogHandledError>? = null

        init {
            // Library bindings are exempt from the unused-binding check. Without this, a key
            // nobody requests could be reported as an error during full graph analysis.
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            // The binding is resolved by key during linking and stored for get(). The class loader
            // is passed so the linker can load adapters for the requested key.
            this.impl = linker.requestBinding("bike.cobi.app.LogHandledError", BaseDataModule::class.java, `BaseDataModule$$ModuleAdapter`.LogHandledErrorProvidesAdapter::class.java.classLoader) as Binding<LogHandledError>
        }

        /**
         * impl is set only in attach. Calling get() before linking throws on the non-null
         * assertion.
         */
        override fun get(): ILogHandledError = this.module.logHandledError(this.impl!!.get())

        /**
         * This must list exactly the bindings requested in attach. Graph validation uses it to
         * find missing and cyclic dependencies.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(this.impl)
        }
    }

    /**
     * The singleton flag is true, so stravaApi is invoked once and that result is shared by every
     * injection of StravaApi.
     */
    class StravaApiProvidesAdapter(private val module: BaseDataModule) : ProvidesBinding<StravaApi>("bike.cobi.plugin.track.provider.strava.StravaApi", true, "bike.cobi.app.injection.module.BaseDataModule", "stravaApi"), Provider<StravaApi> {
        private var factory: Binding<StravaApiFactory>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            this.factory = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaApiFactory", BaseDataModule::class.java, `BaseDataModule$$ModuleAdapter`.StravaApiProvidesAdapter::class.java.classLoader) as Binding<StravaApiFactory>
        }

        /**
         * The factory comes from its own binding, so StravaApiFactory must be bound by this module
         * or an included one.
         */
        override fun get(): StravaApi = module.stravaApi(factory!!.get())

        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(this.factory)
        }
    }

    /**
     * This has no constructor parameters, so it overrides neither attach nor getDependencies. It
     * has no dependencies to resolve or report, and it is not a singleton.
     */
    class ShouldTakeThisLogProvidesAdapter(private val module: BaseDataModule) : ProvidesBinding<IShouldTakeThisLog>("bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog", false, "bike.cobi.app.injection.module.BaseDataModule", "shouldTakeThisLog"), Provider<IShouldTakeThisLog> {

        init {
            setLibrary(true)
        }

        override fun get(): IShouldTakeThisLog = this.module.shouldTakeThisLog()

    }

    /**
     * Each get() builds a new AccountManagerHelper from the bound Context, because the singleton
     * flag is false.
     */
    class AccountManagerHelperProvidesAdapter(private val module: BaseDataModule) : ProvidesBinding<AccountManagerHelper>("bike.cobi.lib.account.AccountManagerHelper", false, "bike.cobi.app.injection.module.BaseDataModule", "accountManagerHelper"), Provider<AccountManagerHelper> {
        private var context: Binding<Context>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            this.context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, `BaseDataModule$$ModuleAdapter`.AccountManagerHelperProvidesAdapter::class.java.classLoader) as Binding<Context>
        }

        /**
         * context is null until attach has run. The assertion fails if this is reached before
         * linking.
         */
        override fun get(): AccountManagerHelper = this.module.accountManagerHelper(this.context!!.get())

        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(this.context)
        }
    }

    /**
     * This is a singleton, so every consumer of IStore<AppState> shares one store instance.
     */
    class ProvideAppStateStoreProvidesAdapter(private val module: BaseDataModule) : ProvidesBinding<IStore<AppState>>("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", true, "bike.cobi.app.injection.module.BaseDataModule", "provideAppStateStore"), Provider<IStore<AppState>> {

        init {
            setLibrary(true)
        }

        override fun get(): IStore<AppState> = this.module.provideAppStateStore()

    }

    /**
     * The method name string escapes the dollar sign so that it reads literally as
     * provideMixedGateway$App_normalRelease rather than as a string template.
     */
    class `ProvideMixedGateway$App_normalReleaseProvidesAdapter`(private val module: BaseDataModule) : ProvidesBinding<MixedGateway>("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMixedGateway\$App_normalRelease"), Provider<MixedGateway> {

        init {
            setLibrary(true)
        }

        // Internal module function; compiled as provideMixedGateway$App_normalRelease.
        override fun get(): MixedGateway = this.module.provideMixedGateway()

    }

    companion object {
        /**
         * This is empty, so the module declares no injectable entry-point types of its own.
         */
        private val INJECTS = arrayOf<String>()

        /**
         * This is empty, so no static fields are injected when the graph is created.
         */
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()

        /**
         * These modules are pulled into the same graph. Their bindings are what complete is
         * checked against, together with this module's own.
         */
        private val INCLUDES = arrayOf<Class<*>>(ApplicationModule::class.java, HttpClientModule::class.java)
    }

}
