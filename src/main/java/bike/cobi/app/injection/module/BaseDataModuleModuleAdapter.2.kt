package bike.cobi.app.injection.module

import android.app.Application
import android.content.Context
import bike.cobi.app.infrastructure.UserAgentProvider
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger
import bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.lib.account.AccountManagerHelper
import bike.cobi.lib.account.AuthProviderImpl2
import bike.cobi.lib.mycobi.CobiApi
import bike.cobi.lib.mycobi.CobiApiAuthenticator
import bike.cobi.lib.mycobi.CobiApiFactory
import bike.cobi.lib.mycobi.GetHost
import bike.cobi.lib.mycobi.UploadHubFirmwareUpdateLogs
import bike.cobi.plugin.androidUtils.plugins.HubFirmwareUpdateLogger
import bike.cobi.plugin.androidUtils.plugins.IShouldTakeThisLog
import bike.cobi.plugin.track.IAuthProvider
import bike.cobi.plugin.track.provider.komoot.KomootRouteProvider
import bike.cobi.plugin.track.provider.strava.DeleteStravaOAuthTokenAndEmail
import bike.cobi.plugin.track.provider.strava.GetStravaOauthToken
import bike.cobi.plugin.track.provider.strava.IUserAgentProvider
import bike.cobi.plugin.track.provider.strava.StravaApi
import bike.cobi.plugin.track.provider.strava.StravaApiFactory
import bike.cobi.plugin.track.provider.strava.StravaRouteProvider
import bike.cobi.plugin.track.provider.strava.StravaRouteUploaderFactory
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.impl.RoomThemeStorage
import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import okhttp3.OkHttpClient
import javax.inject.Provider

// Dagger binding adapters that create the module's provided objects and wire in their dependencies.
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule> {

  /**
   * Adapter for the @Provides methods
   */
  class ProvideThemeStorageProvidesAdapter : ProvidesBinding<IThemeStorage>, Provider<IThemeStorage> {
    /**
     * Stays unset until attach(); calling get() before the linker has attached this binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var impl: Binding<RoomThemeStorage>

    private val module: BaseDataModule

    /**
     * The key string must equal the requesting side's key exactly, and false marks the binding as
     * unscoped, so every get() calls provideThemeStorage again and returns a new result.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.domain.plugins.theme.IThemeStorage", false, "bike.cobi.app.injection.module.BaseDataModule", "provideThemeStorage") {
      this.module = module
      // Library bindings are exempt from Dagger's check for provided types that nothing in the
      // graph uses.
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // The key is the concrete RoomThemeStorage, so that class needs its own binding in the
      // graph. This adapter only narrows it to the IThemeStorage interface.
      this.impl = linker.requestBinding("bike.cobi.pluginpersistence.impl.RoomThemeStorage", BaseDataModule::class.java, ProvideThemeStorageProvidesAdapter::class.java.classLoader) as Binding<RoomThemeStorage>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      // Every binding requested in attach() must be added here, or graph validation misses it. The
      // set is assumed non-null, so a null set throws.
      getBindings!!.add(this.impl)
    }

    override fun get(): IThemeStorage? {
      // The result is typed nullable because the adapter does not check what the module method
      // returns.
      return this.module.provideThemeStorage(this.impl.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class `ProvideCobiDatabase$App_normalReleaseProvidesAdapter` : ProvidesBinding<CobiDatabase>, Provider<CobiDatabase> {
    private lateinit var context: Binding<Application>

    private val module: BaseDataModule

    /**
     * true makes the database a singleton, created once per graph. The method name carries the
     * module suffix Kotlin adds to internal members, so the string has to match that JVM name.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.pluginpersistence.CobiDatabase", true, "bike.cobi.app.injection.module.BaseDataModule", "provideCobiDatabase\$App_normalRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // The database is built from the Application key, not from Context, so an Application
      // binding must exist even where Context is also bound.
      this.context = linker.requestBinding("android.app.Application", BaseDataModule::class.java, `ProvideCobiDatabase$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<Application>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.context)
    }

    override fun get(): CobiDatabase? {
      // The backticks call the internal member by its suffixed JVM name. Renaming the module or
      // changing visibility changes this name.
      return this.module.`provideCobiDatabase$App_normalRelease`(this.context.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class `ProvideMixedGateway$App_normalReleaseProvidesAdapter` : ProvidesBinding<MixedGateway>, Provider<MixedGateway> {
    private val module: BaseDataModule

    /**
     * This is a singleton with no dependencies, so there is nothing to attach or report, and the
     * base class defaults are used.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMixedGateway\$App_normalRelease") {
      this.module = module
      setLibrary(true)
    }

    override fun get(): MixedGateway? {
      return this.module.`provideMixedGateway$App_normalRelease`()
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class ShouldTakeThisLogProvidesAdapter : ProvidesBinding<IShouldTakeThisLog>, Provider<IShouldTakeThisLog> {
    private val module: BaseDataModule

    /**
     * It is unscoped and has no inputs, so each get() asks the module for a new
     * IShouldTakeThisLog.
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
  class HubFirmwareUpdateLoggerProvidesAdapter : ProvidesBinding<IHubFirmwareUpdateLogger>, Provider<IHubFirmwareUpdateLogger> {
    private lateinit var impl: Binding<HubFirmwareUpdateLogger>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger", false, "bike.cobi.app.injection.module.BaseDataModule", "hubFirmwareUpdateLogger") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // The logger's concrete class lives in the plugin package while the key it is exposed under
      // lives in the domain package. Both must stay bound.
      this.impl = linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.HubFirmwareUpdateLogger", BaseDataModule::class.java, HubFirmwareUpdateLoggerProvidesAdapter::class.java.classLoader) as Binding<HubFirmwareUpdateLogger>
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
    private lateinit var impl: Binding<UploadHubFirmwareUpdateLogs>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.domain.services.peripherals.IUploadHubFirmwareUpdateLogs", false, "bike.cobi.app.injection.module.BaseDataModule", "uploadHubFirmwareUpdateLogs") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // The implementation comes from the mycobi library and is exposed as the domain interface
      // IUploadHubFirmwareUpdateLogs.
      this.impl = linker.requestBinding("bike.cobi.lib.mycobi.UploadHubFirmwareUpdateLogs", BaseDataModule::class.java, UploadHubFirmwareUpdateLogsProvidesAdapter::class.java.classLoader) as Binding<UploadHubFirmwareUpdateLogs>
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
    private lateinit var cobiApiFactory: Binding<CobiApiFactory>

    private val module: BaseDataModule

    /**
     * CobiApi is unscoped, and its factory binding below is unscoped too, so each get() builds a
     * new factory and a new API.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.lib.mycobi.CobiApi", false, "bike.cobi.app.injection.module.BaseDataModule", "cobiApi") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.cobiApiFactory = linker.requestBinding("bike.cobi.lib.mycobi.CobiApiFactory", BaseDataModule::class.java, CobiApiProvidesAdapter::class.java.classLoader) as Binding<CobiApiFactory>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.cobiApiFactory)
    }

    override fun get(): CobiApi? {
      return this.module.cobiApi(this.cobiApiFactory.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class CobiApiFactoryProvidesAdapter : ProvidesBinding<CobiApiFactory>, Provider<CobiApiFactory> {
    private lateinit var context: Binding<Context>

    private lateinit var cobiApiAuthenticator: Binding<CobiApiAuthenticator>

    private lateinit var okHttpClientBuilder: Binding<OkHttpClient.Builder>

    private lateinit var getHost: Binding<GetHost>

    private lateinit var authProvider: Binding<AuthProviderImpl2>

    private val module: BaseDataModule

    /**
     * Five inputs feed the factory, and get() passes them in the same order as the module method's
     * parameters.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.lib.mycobi.CobiApiFactory", false, "bike.cobi.app.injection.module.BaseDataModule", "cobiApiFactory") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<Context>
      this.cobiApiAuthenticator = linker.requestBinding("bike.cobi.lib.mycobi.CobiApiAuthenticator", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<CobiApiAuthenticator>
      // Nested classes use the binary name with '$' in keys. Writing "OkHttpClient.Builder" here
      // would request a different, unbound key.
      this.okHttpClientBuilder = linker.requestBinding("okhttp3.OkHttpClient\$Builder", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<OkHttpClient.Builder>
      this.getHost = linker.requestBinding("bike.cobi.lib.mycobi.GetHost", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<GetHost>
      // The concrete AuthProviderImpl2 is requested here, not IAuthProvider, so this binding and
      // the one in CobiApiAuthenticatorProvidesAdapter both depend on AuthProviderImpl2's own
      // binding.
      this.authProvider = linker.requestBinding("bike.cobi.lib.account.AuthProviderImpl2", BaseDataModule::class.java, CobiApiFactoryProvidesAdapter::class.java.classLoader) as Binding<AuthProviderImpl2>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      // This must mirror attach() one to one. Repeating the receiver's !! has no further effect.
      getBindings!!.add(this.context)
      getBindings!!.add(this.cobiApiAuthenticator)
      getBindings!!.add(this.okHttpClientBuilder)
      getBindings!!.add(this.getHost)
      getBindings!!.add(this.authProvider)
    }

    override fun get(): CobiApiFactory? {
      // A single Builder instance is taken when the factory is created. Whatever the factory
      // builds from it shares that builder's configuration.
      return this.module.cobiApiFactory(this.context.get(), this.cobiApiAuthenticator.get(), this.okHttpClientBuilder.get(), this.getHost.get(), this.authProvider.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class CobiApiAuthenticatorProvidesAdapter : ProvidesBinding<CobiApiAuthenticator>, Provider<CobiApiAuthenticator> {
    private lateinit var authProviderImpl2: Binding<AuthProviderImpl2>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.lib.mycobi.CobiApiAuthenticator", false, "bike.cobi.app.injection.module.BaseDataModule", "cobiApiAuthenticator") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // This depends on the same concrete AuthProviderImpl2 key as CobiApiFactory, so an
      // authenticator and a factory built in one graph may get the same instance only if that
      // binding is scoped.
      this.authProviderImpl2 = linker.requestBinding("bike.cobi.lib.account.AuthProviderImpl2", BaseDataModule::class.java, CobiApiAuthenticatorProvidesAdapter::class.java.classLoader) as Binding<AuthProviderImpl2>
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
  class AccountManagerHelperProvidesAdapter : ProvidesBinding<AccountManagerHelper>, Provider<AccountManagerHelper> {
    private lateinit var context: Binding<Context>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.lib.account.AccountManagerHelper", false, "bike.cobi.app.injection.module.BaseDataModule", "accountManagerHelper") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // Context and Application are separate keys. AccountManagerHelper uses Context, while
      // CobiDatabase uses Application.
      this.context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, AccountManagerHelperProvidesAdapter::class.java.classLoader) as Binding<Context>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.context)
    }

    override fun get(): AccountManagerHelper? {
      return this.module.accountManagerHelper(this.context.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class ProvideKomootRouteProviderProvidesAdapter : ProvidesBinding<KomootRouteProvider>, Provider<KomootRouteProvider> {
    /**
     * IAuthProvider is the plugin-level interface, not the AuthProviderImpl2 used by the mycobi
     * bindings above.
     */
    private lateinit var authProvider: Binding<IAuthProvider>

    private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>

    private lateinit var bookmarkingPlugin: Binding<IPeripheralBookmarkingPlugin>

    /**
     * This holds a Provider of builders, not a builder, so the route provider can ask for a
     * builder later and as often as it needs.
     */
    private lateinit var okHttpClientBuilderProvider: Binding<Provider<OkHttpClient.Builder>>

    private lateinit var devPreferencesService: Binding<DevPreferencesService>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.komoot.KomootRouteProvider", false, "bike.cobi.app.injection.module.BaseDataModule", "provideKomootRouteProvider") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.authProvider = linker.requestBinding("bike.cobi.plugin.track.IAuthProvider", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<IAuthProvider>
      this.hubSettingsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<ICOBIHubSettingsPlugin>
      this.bookmarkingPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<IPeripheralBookmarkingPlugin>
      // A key wrapped in javax.inject.Provider<...> makes the linker supply a Provider over the
      // OkHttpClient$Builder binding. Only the inner type needs a binding of its own.
      this.okHttpClientBuilderProvider = linker.requestBinding("javax.inject.Provider<okhttp3.OkHttpClient\$Builder>", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<Provider<OkHttpClient.Builder>>
      this.devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideKomootRouteProviderProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.authProvider)
      getBindings!!.add(this.hubSettingsPlugin)
      getBindings!!.add(this.bookmarkingPlugin)
      getBindings!!.add(this.okHttpClientBuilderProvider)
      getBindings!!.add(this.devPreferencesService)
    }

    override fun get(): KomootRouteProvider? {
      // okHttpClientBuilderProvider.get() returns the Provider itself, and no builder is created
      // at this point.
      return this.module.provideKomootRouteProvider(this.authProvider.get(), this.hubSettingsPlugin.get(), this.bookmarkingPlugin.get(), this.okHttpClientBuilderProvider.get(), this.devPreferencesService.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class StravaApiProvidesAdapter : ProvidesBinding<StravaApi>, Provider<StravaApi> {
    private lateinit var factory: Binding<StravaApiFactory>

    private val module: BaseDataModule

    /**
     * true makes StravaApi a singleton, so every StravaRouteProvider created from this graph
     * shares one API instance.
     */
    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.strava.StravaApi", true, "bike.cobi.app.injection.module.BaseDataModule", "stravaApi") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.factory = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaApiFactory", BaseDataModule::class.java, StravaApiProvidesAdapter::class.java.classLoader) as Binding<StravaApiFactory>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.factory)
    }

    override fun get(): StravaApi? {
      return this.module.stravaApi(this.factory.get())
    }
  }

  /**
   * Adapter for the @Provides methods
   */
  class UserAgentProviderProvidesAdapter : ProvidesBinding<IUserAgentProvider>, Provider<IUserAgentProvider> {
    private lateinit var impl: Binding<UserAgentProvider>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.strava.IUserAgentProvider", false, "bike.cobi.app.injection.module.BaseDataModule", "userAgentProvider") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // The concrete UserAgentProvider from the app infrastructure package is exposed under the
      // Strava plugin's IUserAgentProvider key.
      this.impl = linker.requestBinding("bike.cobi.app.infrastructure.UserAgentProvider", BaseDataModule::class.java, UserAgentProviderProvidesAdapter::class.java.classLoader) as Binding<UserAgentProvider>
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
    private lateinit var authProvider: Binding<IAuthProvider>

    private lateinit var stravaApi: Binding<StravaApi>

    private lateinit var getStravaOauthToken: Binding<GetStravaOauthToken>

    private lateinit var deleteStravaOAuthTokenAndEmail: Binding<DeleteStravaOAuthTokenAndEmail>

    private lateinit var stravaRouteUploaderFactory: Binding<StravaRouteUploaderFactory>

    private val module: BaseDataModule

    constructor(module: BaseDataModule) : super("bike.cobi.plugin.track.provider.strava.StravaRouteProvider", false, "bike.cobi.app.injection.module.BaseDataModule", "provideStravaRouteProvider") {
      this.module = module
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      this.authProvider = linker.requestBinding("bike.cobi.plugin.track.IAuthProvider", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<IAuthProvider>
      // This resolves to the singleton StravaApi binding above, so the route provider is unscoped
      // while its API is shared.
      this.stravaApi = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaApi", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<StravaApi>
      this.getStravaOauthToken = linker.requestBinding("bike.cobi.plugin.track.provider.strava.GetStravaOauthToken", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<GetStravaOauthToken>
      this.deleteStravaOAuthTokenAndEmail = linker.requestBinding("bike.cobi.plugin.track.provider.strava.DeleteStravaOAuthTokenAndEmail", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<DeleteStravaOAuthTokenAndEmail>
      this.stravaRouteUploaderFactory = linker.requestBinding("bike.cobi.plugin.track.provider.strava.StravaRouteUploaderFactory", BaseDataModule::class.java, ProvideStravaRouteProviderProvidesAdapter::class.java.classLoader) as Binding<StravaRouteUploaderFactory>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
      getBindings!!.add(this.authProvider)
      getBindings!!.add(this.stravaApi)
      getBindings!!.add(this.getStravaOauthToken)
      getBindings!!.add(this.deleteStravaOAuthTokenAndEmail)
      getBindings!!.add(this.stravaRouteUploaderFactory)
    }

    override fun get(): StravaRouteProvider? {
      // The arguments follow the module method's parameter order. Reordering the fields or the
      // attach() calls does not affect this call, but reordering these arguments does.
      return this.module.provideStravaRouteProvider(this.authProvider.get(), this.stravaApi.get(), this.getStravaOauthToken.get(), this.deleteStravaOAuthTokenAndEmail.get(), this.stravaRouteUploaderFactory.get())
    }
  }
}
