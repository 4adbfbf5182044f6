package bike.cobi.app.injection.module

import android.app.Application
import bike.cobi.domain.config.IOverrideConfiguration
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.IRoutingPlugin
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.plugins.IUserPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.domain.plugins.connectivity.IConnectivityStatus
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin
import bike.cobi.domain.services.peripherals.SensorService
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.preferences.PreferenceService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.lib.dao.provider.LocationsProvider
import bike.cobi.lib.dao.provider.UserProvider
import bike.cobi.lib.mycobi.MyCobiProvider
import bike.cobi.plugin.androidUtils.plugins.FilePlugin
import bike.cobi.plugin.connectivity.AndroidPeripheralConnectivityPlugin
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.plugin.track.IAuthProvider
import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

// Nested binding adapters that give each provider method of BaseDataModule to the dependency linker.
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule> {
  /**
   * Provide IOverrideConfiguration
   */
  public class ProvideOverrideConfigurationProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IOverrideConfiguration>("bike.cobi.domain.config.IOverrideConfiguration", true, "bike.cobi.app.injection.module.BaseDataModule", "provideOverrideConfiguration"), Provider<IOverrideConfiguration> {
    /**
     * Filled in by attach; stays uninitialised until the linker runs, and get() must not be
     * reached before then.
     */
    private lateinit var preferencesPlugin: Binding<IPreferencesPlugin>

    init {
      // A library binding is not reported as unused when the full graph is validated, so this
      // provider may go unrequested without error.
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      // Runs before any get(): this binding is lateinit, so calling get() before the linker has
      // attached it throws. The key string must match exactly the key another binding provides, or
      // linking fails with a missing binding. The unchecked cast is only as sound as that key's
      // type.
      preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java, ProvideOverrideConfigurationProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>
    }

    /**
     * Every binding requested in attach must be added here. Otherwise the linker's graph
     * validation and cycle checks cannot see this dependency. injectMembersBindings stays empty
     * because a provider method takes only arguments and needs no member injection.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(preferencesPlugin)
    }

    /**
     * Depends on IPreferencesPlugin, which this module also provides from Application. Override
     * configuration is therefore built only after that preferences plugin exists.
     */
    override fun get(): IOverrideConfiguration = module.provideOverrideConfiguration(preferencesPlugin.get())
  }

  /**
   * Provide IConnectivityStatus
   */
  public class ProvideConnectivityStatusProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IConnectivityStatus>("bike.cobi.domain.plugins.connectivity.IConnectivityStatus", true, "bike.cobi.app.injection.module.BaseDataModule", "provideConnectivityStatus"), Provider<IConnectivityStatus> {
    private lateinit var application: Binding<Application>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideConnectivityStatusProvidesAdapter::class.java.classLoader) as Binding<Application>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(application)
    }

    /**
     * The connectivity status is built from Application alone and needs no other binding from this
     * module.
     */
    override fun get(): IConnectivityStatus = module.provideConnectivityStatus(application.get())
  }

  /**
   * Provide IConnectivityPlugin
   */
  public class ProvideConnectivityPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IConnectivityPlugin>("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideConnectivityPlugin"), Provider<IConnectivityPlugin> {
    private lateinit var androidPeripheralConnectivityPlugin: Binding<AndroidPeripheralConnectivityPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      androidPeripheralConnectivityPlugin = linker.requestBinding("bike.cobi.plugin.connectivity.AndroidPeripheralConnectivityPlugin", BaseDataModule::class.java, ProvideConnectivityPluginProvidesAdapter::class.java.classLoader) as Binding<AndroidPeripheralConnectivityPlugin>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(androidPeripheralConnectivityPlugin)
    }

    /**
     * Hands the Android peripheral implementation out under the domain interface. Consumers
     * request only the interface key, so the implementation can be swapped here.
     */
    override fun get(): IConnectivityPlugin = module.provideConnectivityPlugin(androidPeripheralConnectivityPlugin.get())
  }

  /**
   * Provides service for the sensors
   */
  public class ProvideSensorServiceProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<SensorService>("bike.cobi.domain.services.peripherals.SensorService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideSensorService"), Provider<SensorService> {
    private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      // Resolves to the IConnectivityPlugin binding in this module, so sensors sit on top of the
      // Android peripheral connectivity plugin. Changing that binding's key breaks this chain.
      connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideSensorServiceProvidesAdapter::class.java.classLoader) as Binding<IConnectivityPlugin>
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
    private lateinit var phonePlugin: Binding<ITelephonePlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      phonePlugin = linker.requestBinding("bike.cobi.domain.plugins.ITelephonePlugin", BaseDataModule::class.java, ProvideVirtualThumbControllerProvidesAdapter::class.java.classLoader) as Binding<ITelephonePlugin>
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
     * The false flag makes this a non-singleton: provideMyCobiPlugin runs again on every get().
     * The MyCobiPlugin it wraps is declared a singleton in this module, so each result wraps that
     * same instance.
     */
    private lateinit var impl: Binding<MyCobiPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      // Asks for the concrete MyCobiPlugin key, not IMyCobiPlugin, so it resolves to the singleton
      // adapter further down and not back to this binding.
      impl = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter2::class.java.classLoader) as Binding<MyCobiPlugin>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(impl)
    }

    override fun get(): IMyCobiPlugin = module.provideMyCobiPlugin(impl.get())
  }

  /**
   * Expose the plugin as a generic interface
   */
  public class UserPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IUserPlugin>("bike.cobi.domain.plugins.IUserPlugin", false, "bike.cobi.app.injection.module.BaseDataModule", "userPlugin"), Provider<IUserPlugin> {
    private lateinit var impl: Binding<MyCobiPlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      impl = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, UserPluginProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(impl)
    }

    /**
     * Takes the same MyCobiPlugin as the IMyCobiPlugin binding, so the user and MyCobi interfaces
     * share one underlying object.
     */
    override fun get(): IUserPlugin = module.userPlugin(impl.get())
  }

  /**
   * Provide MyCobiPlugin
   */
  public class ProvideMyCobiPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<MyCobiPlugin>("bike.cobi.plugin.mycobi.MyCobiPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMyCobiPlugin"), Provider<MyCobiPlugin> {
    private lateinit var application: Binding<Application>

    private lateinit var userProvider: Binding<UserProvider>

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
      application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<Application>
      userProvider = linker.requestBinding("bike.cobi.lib.dao.provider.UserProvider", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<UserProvider>
      preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>
      connectivityConfiguration = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<IConnectivityConfiguration>
      bookmarkingPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<IPeripheralBookmarkingPlugin>
      myCobiProvider = linker.requestBinding("bike.cobi.lib.mycobi.MyCobiProvider", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<MyCobiProvider>
      isDeveloperService = linker.requestBinding("bike.cobi.domain.services.user.IsDeveloperService", BaseDataModule::class.java, ProvideMyCobiPluginProvidesAdapter::class.java.classLoader) as Binding<IsDeveloperService>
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
     * Argument order must follow the provideMyCobiPlugin parameter list. It shares its method name
     * with the IMyCobiPlugin adapter and is told apart only by this seven-argument overload.
     */
    override fun get(): MyCobiPlugin = module.provideMyCobiPlugin(application.get(), userProvider.get(), preferencesService.get(), connectivityConfiguration.get(), bookmarkingPlugin.get(), myCobiProvider.get(), isDeveloperService.get())
  }

  /**
   * Provides IUserService
   */
  public class ProvideUserServiceProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IUserService>("bike.cobi.domain.services.user.IUserService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideUserService"), Provider<IUserService> {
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
      // Requested by its concrete MyCobiPlugin key, not the IUserPlugin interface. The service
      // therefore gets the singleton instance directly, while the IUserPlugin binding re-runs its
      // module method on each call.
      userPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>
      preferencesPlugin = linker.requestBinding("bike.cobi.domain.plugins.IPreferencesPlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<IPreferencesPlugin>
      connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<IConnectivityPlugin>
      intelligencePlugin = linker.requestBinding("bike.cobi.domain.plugins.intelligence.IIntelligencePlugin", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<IIntelligencePlugin>
      gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BaseDataModule::class.java, ProvideUserServiceProvidesAdapter::class.java.classLoader) as Binding<MixedGateway>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(userPlugin)
      getBindings.add(preferencesPlugin)
      getBindings.add(connectivityPlugin)
      getBindings.add(intelligencePlugin)
      getBindings.add(gateway)
    }

    /**
     * Argument order must match provideUserService: user plugin, preferences, connectivity,
     * intelligence, gateway. All five bindings are resolved on every call, and because the binding
     * is a singleton the linker caches the service it returns.
     */
    override fun get(): IUserService = module.provideUserService(userPlugin.get(), preferencesPlugin.get(), connectivityPlugin.get(), intelligencePlugin.get(), gateway.get())
  }

  /**
   * Provides IAuthProvider
   */
  public class ProvideAuthProviderProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IAuthProvider>("bike.cobi.plugin.track.IAuthProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideAuthProvider"), Provider<IAuthProvider> {
    private lateinit var impl: Binding<AuthProviderImpl>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      // AuthProviderImpl is looked up in this module's package. Its class loader is passed so the
      // linker can load that class when it creates the binding.
      impl = linker.requestBinding("bike.cobi.app.injection.module.AuthProviderImpl", BaseDataModule::class.java, ProvideAuthProviderProvidesAdapter::class.java.classLoader) as Binding<AuthProviderImpl>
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
    private lateinit var locationsProvider: Binding<LocationsProvider>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      locationsProvider = linker.requestBinding("bike.cobi.lib.dao.provider.LocationsProvider", BaseDataModule::class.java, ProvideRoutingPluginProvidesAdapter::class.java.classLoader) as Binding<LocationsProvider>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(locationsProvider)
    }

    /**
     * Routing depends only on the locations DAO provider; no connectivity or preferences binding
     * is involved.
     */
    override fun get(): IRoutingPlugin = module.provideRoutingPlugin(locationsProvider.get())
  }

  /**
   * Provide IPreferencesPlugin
   */
  public class ProvidePreferencesPluginProvidesAdapter(
    private val module: BaseDataModule
  ) : ProvidesBinding<IPreferencesPlugin>("bike.cobi.domain.plugins.IPreferencesPlugin", true, "bike.cobi.app.injection.module.BaseDataModule", "providePreferencesPlugin"), Provider<IPreferencesPlugin> {
    private lateinit var application: Binding<Application>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvidePreferencesPluginProvidesAdapter::class.java.classLoader) as Binding<Application>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(application)
    }

    /**
     * Preferences come from Application only. The override configuration and user service both
     * depend on this binding, so a failure here prevents both from being created.
     */
    override fun get(): IPreferencesPlugin = module.providePreferencesPlugin(application.get())
  }

  /**
   * Exposes PreferenceService as the IPreferencesService interface. It is not a singleton, so the
   * module method runs on every get().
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
      impl = linker.requestBinding("bike.cobi.domain.services.preferences.PreferenceService", BaseDataModule::class.java, PreferencesServiceProvidesAdapter::class.java.classLoader) as Binding<PreferenceService>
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
     * Not a singleton: each get() calls provideFilePlugin again with whatever the FilePlugin
     * binding returns.
     */
    private lateinit var filePlugin: Binding<FilePlugin>

    init {
      setLibrary(true)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker): Unit {
      filePlugin = linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.FilePlugin", BaseDataModule::class.java, ProvideFilePluginProvidesAdapter::class.java.classLoader) as Binding<FilePlugin>
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>): Unit {
      getBindings.add(filePlugin)
    }

    override fun get(): IFilePlugin = module.provideFilePlugin(filePlugin.get())
  }
}
