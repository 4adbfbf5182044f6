package bike.cobi.app.injection.module

import bike.cobi.app.LogHandledError
import bike.cobi.app.presentation.home.HubBatteryTextCreator
import bike.cobi.app.presentation.modules.KnownModulesProvider
import bike.cobi.domain.AppState
import bike.cobi.domain.ILogHandledError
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
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.daos.OemDao
import bike.cobi.pluginpersistence.daos.ThemeBundleDao
import bike.cobi.pluginpersistence.daos.ThemeDao
import bike.cobi.rxstatestore.IStore
import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

// Dagger module adapter for BaseDataModule; each nested adapter binds one
// provider method of the module.
class `BaseDataModule$$ModuleAdapter`() : ModuleAdapter<BaseDataModule>() {
  /**
   * Used when the graph is built without a BaseDataModule instance being passed in. That path
   * relies on BaseDataModule having a no-argument constructor.
   */
  override fun newModule() = BaseDataModule()

  /**
   * Binds IFrontLightSettingsObservable by passing the FrontLightSettingsObservableImpl binding to
   * the module method. The false flag leaves it unscoped, so every get() calls
   * provideFrontLightSettingsObservable again. Callers share one object only if that method or the
   * impl binding caches it. Every adapter below with false behaves the same way.
   */
  class ProvideFrontLightSettingsObservableProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<IFrontLightSettingsObservable>(
      "bike.cobi.domain.services.peripherals.activehubsettings.IFrontLightSettingsObservable", false,
      "bike.cobi.app.injection.module.BaseDataModule", "provideFrontLightSettingsObservable"), Provider<IFrontLightSettingsObservable> {
    // Set in attach(). Because it is lateinit, calling get() before linking throws
    // UninitializedPropertyAccessException.
    private lateinit var impl: Binding<FrontLightSettingsObservableImpl>

    init {
      // Marks the binding as library, so the unused-binding check does not report it when nothing
      // in the graph injects this key.
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      // The key string must equal the fully qualified name of the requested type, or the linker
      // resolves a different binding. BaseDataModule is named as the requirer in link errors. The
      // class loader is the one used to find adapters for the key. The cast is unchecked because
      // of erasure, so a wrong key only surfaces as a ClassCastException when get() hands the
      // value to the module method.
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.FrontLightSettingsObservableImpl", BaseDataModule::class.java, ProvideFrontLightSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<FrontLightSettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      // Reporting the dependency lets graph validation find missing bindings and cycles.
      // injectedBindings stays untouched because nothing here is member-injected.
      bindings.add(impl)
    }

    // Resolves the impl on every call, so this is valid only after linking has finished.
    override fun get() = module.provideFrontLightSettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.GeneralBikeSettingsObservableImpl", BaseDataModule::class.java, ProvideGeneralBikeSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<GeneralBikeSettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideGeneralBikeSettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubTransmissionSettingsObservableImpl", BaseDataModule::class.java, ProvideTransmissionSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubTransmissionSettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideTransmissionSettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubMotorSettingsObservableImpl", BaseDataModule::class.java, ProvideMotorSettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubMotorSettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideMotorSettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubSecondaryBatterySettingsObservableImpl", BaseDataModule::class.java, ProvideHubSecondaryBatterySettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubSecondaryBatterySettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubSecondaryBatterySettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubPrimaryBatterySettingsObservableImpl", BaseDataModule::class.java, ProvideHubPrimaryBatterySettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubPrimaryBatterySettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubPrimaryBatterySettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.HubGeneralBatterySettingsObservableImpl", BaseDataModule::class.java, ProvideHubGeneralBatterySettingsObservableProvidesAdapter::class.java.classLoader) as Binding<HubGeneralBatterySettingsObservableImpl>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubGeneralBatterySettingsObservable(impl.get())
  }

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
      impl = linker.requestBinding("bike.cobi.app.presentation.home.HubBatteryTextCreator", BaseDataModule::class.java, ProvideHubBatteryTextCreatorProvidesAdapter::class.java.classLoader) as Binding<HubBatteryTextCreator>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideHubBatteryTextCreator(impl.get())
  }

  class LogHandledErrorProvidesAdapter(
      private val module: BaseDataModule
  ) : ProvidesBinding<ILogHandledError>(
      "bike.cobi.domain.ILogHandledError", false,
      "bike.cobi.app.injection.module.BaseDataModule", "logHandledError"), Provider<ILogHandledError> {
    private lateinit var impl: Binding<LogHandledError>

    init {
      setLibrary(true)
    }

    override fun attach(linker: Linker) {
      impl = linker.requestBinding("bike.cobi.app.LogHandledError", BaseDataModule::class.java, LogHandledErrorProvidesAdapter::class.java.classLoader) as Binding<LogHandledError>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.logHandledError(impl.get())
  }

  /**
   * true makes this a singleton binding. provideAppStateStore() runs once per graph, and later
   * get() calls return the cached store. The key spells out the type argument, so a request for
   * raw IStore or IStore of another type does not match here.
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
     * Needs no other binding, so attach() and getDependencies() keep the base behaviour of linking
     * nothing.
     */
    override fun get() = module.provideAppStateStore()
  }

  /**
   * Also a singleton, so every IModuleStore user shares one store built from the CobiDatabase
   * binding. The suffix in the method-name string is the JVM name Kotlin gives an internal member.
   * The call below uses the source name.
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
      db = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `ProvideModuleStore$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(db)
    }

    /**
     * Because the singleton flag caches the result, db.get() and provideModuleStore run only on
     * the first request.
     */
    override fun get() = module.provideModuleStore(db.get())
  }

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
      impl = linker.requestBinding("bike.cobi.app.presentation.modules.KnownModulesProvider", BaseDataModule::class.java, `ProvideKnownModules$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<KnownModulesProvider>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideKnownModules(impl.get())
  }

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
      // The impl lives in bike.cobi.pluginmisc and the key in the domain package. Moving either
      // class means editing the matching string here, since nothing ties the strings to the
      // imports.
      impl = linker.requestBinding("bike.cobi.pluginmisc.LocaleProvider", BaseDataModule::class.java, ProvideLocaleProviderProvidesAdapter::class.java.classLoader) as Binding<LocaleProvider>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(impl)
    }

    override fun get() = module.provideLocaleProvider(impl.get())
  }

  /**
   * OemDao, ThemeDao and ThemeBundleDao all depend on the same CobiDatabase key. These three are
   * unscoped, so each get() calls the module again with whatever the database binding returns at
   * that moment.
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
      database = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `OemDao$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(database)
    }

    /**
     * A new oemDao call happens per injection. Whether it returns a shared DAO depends on
     * BaseDataModule and CobiDatabase, not on this adapter.
     */
    override fun get() = module.oemDao(database.get())
  }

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
      database = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `ThemeDao$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(database)
    }

    override fun get() = module.themeDao(database.get())
  }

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
      database = linker.requestBinding("bike.cobi.pluginpersistence.CobiDatabase", BaseDataModule::class.java, `ThemeBundleDao$App_normalReleaseProvidesAdapter`::class.java.classLoader) as Binding<CobiDatabase>
    }

    override fun getDependencies(bindings: MutableSet<Binding<*>>, injectedBindings: MutableSet<Binding<*>>) {
      bindings.add(database)
    }

    override fun get() = module.themeBundleDao(database.get())
  }
}
