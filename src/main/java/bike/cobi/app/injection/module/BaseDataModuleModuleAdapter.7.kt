package bike.cobi.app.injection.module

import android.app.Application
import android.content.Context
import android.content.res.Resources
import bike.cobi.app.ReleaseInfoProvider
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.manualurls.IManualUrlComposer
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.mycobi.IMyCobiService
import bike.cobi.domain.services.pairing.IGetLastKnownLocation
import bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.weather.IWeatherService
import bike.cobi.lib.dao.GreenDAOManager
import bike.cobi.lib.dao.provider.COBIHubProvider
import bike.cobi.lib.dao.provider.LocationsProvider
import bike.cobi.lib.dao.provider.PeripheralProvider
import bike.cobi.lib.dao.provider.TourProvider
import bike.cobi.lib.dao.provider.UserProvider
import bike.cobi.lib.logger.ILogger
import bike.cobi.plugin.androidUtils.plugins.CreateLogLine
import bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin
import bike.cobi.plugin.location.GetLastKnownLocationImpl
import bike.cobi.plugin.mycobi.MyCobiPlugin
import bike.cobi.util.UnitConverter
import dagger.internal.Binding
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding
import javax.inject.Provider

// Binding adapters for the provide methods of BaseDataModule. Each adapter requests its
// dependencies when attached and calls the matching provide method on the module in get().
class `BaseDataModule$$ModuleAdapter` : ModuleAdapter<BaseDataModule> {

    /**
     * The four string arguments are the binding key, the singleton flag, the module class and the
     * provide method name. True means the first value from provideWeatherServices is cached and
     * returned on every later get().
     */
    class ProvideWeatherServicesProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IWeatherService>("bike.cobi.domain.services.weather.IWeatherService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideWeatherServices"), Provider<IWeatherService> {
        /**
         * Marks the binding as a library binding. Full-graph analysis then does not report it as
         * an error when nothing in the graph uses it.
         */
        init {
            setLibrary(true)
        }

        private lateinit var weatherPlugin: Binding<MyCobiPlugin>

        private lateinit var devPreferencesService: Binding<DevPreferencesService>

        private lateinit var bookmarkingService: Binding<PeripheralBookmarkingService>

        private lateinit var hubSettingsPlugin: Binding<ICOBIHubSettingsPlugin>

        /**
         * The linker calls this before get() or getDependencies(). Until then the lateinit fields
         * are unset, and reading them throws UninitializedPropertyAccessException.
         */
        override fun attach(linker: Linker) {
            // The key string alone decides which binding comes back. The cast to
            // Binding<MyCobiPlugin> is unchecked because of erasure, so a key naming another type
            // only fails later, when get() returns an object of the wrong class.
            weatherPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>
            devPreferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.DevPreferencesService", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<DevPreferencesService>
            bookmarkingService = linker.requestBinding("bike.cobi.domain.services.peripherals.PeripheralBookmarkingService", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<PeripheralBookmarkingService>
            hubSettingsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ICOBIHubSettingsPlugin", BaseDataModule::class.java, ProvideWeatherServicesProvidesAdapter::class.java.classLoader) as Binding<ICOBIHubSettingsPlugin>
        }

        /**
         * This reports every binding that get() reads, so the graph can be checked before use.
         * Nothing is added to injectMembersBindings because the module's method receives finished
         * objects rather than having fields injected.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(weatherPlugin)
            getBindings.add(devPreferencesService)
            getBindings.add(bookmarkingService)
            getBindings.add(hubSettingsPlugin)
        }

        /**
         * Arguments are passed in the parameter order of provideWeatherServices. Reordering the
         * fetched bindings here without changing the method would mismatch same-typed parameters
         * silently.
         */
        override fun get(): IWeatherService = module.provideWeatherServices(weatherPlugin.get(), devPreferencesService.get(), bookmarkingService.get(), hubSettingsPlugin.get())
    }

    class ProvideMyCobiServicesProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IMyCobiService>("bike.cobi.domain.services.mycobi.IMyCobiService", true, "bike.cobi.app.injection.module.BaseDataModule", "provideMyCobiServices"), Provider<IMyCobiService> {
        init {
            setLibrary(true)
        }

        private lateinit var myCobiPlugin: Binding<MyCobiPlugin>

        override fun attach(linker: Linker) {
            myCobiPlugin = linker.requestBinding("bike.cobi.plugin.mycobi.MyCobiPlugin", BaseDataModule::class.java, ProvideMyCobiServicesProvidesAdapter::class.java.classLoader) as Binding<MyCobiPlugin>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(myCobiPlugin)
        }

        override fun get(): IMyCobiService = module.provideMyCobiServices(myCobiPlugin.get())
    }

    /**
     * This adapter and the COBIHub, Peripheral, Destination and User adapters below all request
     * the GreenDAOManager key. Because that key is bound as a singleton, all five providers
     * receive the same manager instance.
     */
    class ProvideTourProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<TourProvider>("bike.cobi.lib.dao.provider.TourProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideTourProvider"), Provider<TourProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideTourProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): TourProvider = module.provideTourProvider(localDataManager.get())
    }

    class ProvideCOBIHubProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<COBIHubProvider>("bike.cobi.lib.dao.provider.COBIHubProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideCOBIHubProvider"), Provider<COBIHubProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideCOBIHubProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): COBIHubProvider = module.provideCOBIHubProvider(localDataManager.get())
    }

    class ProvidePeripheralProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<PeripheralProvider>("bike.cobi.lib.dao.provider.PeripheralProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "providePeripheralProvider"), Provider<PeripheralProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvidePeripheralProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): PeripheralProvider = module.providePeripheralProvider(localDataManager.get())
    }

    class ProvideDestinationProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<LocationsProvider>("bike.cobi.lib.dao.provider.LocationsProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideDestinationProvider"), Provider<LocationsProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideDestinationProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): LocationsProvider = module.provideDestinationProvider(localDataManager.get())
    }

    class ProvideUserProviderProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<UserProvider>("bike.cobi.lib.dao.provider.UserProvider", true, "bike.cobi.app.injection.module.BaseDataModule", "provideUserProvider"), Provider<UserProvider> {
        init {
            setLibrary(true)
        }

        private lateinit var localDataManager: Binding<GreenDAOManager>

        override fun attach(linker: Linker) {
            localDataManager = linker.requestBinding("bike.cobi.lib.dao.GreenDAOManager", BaseDataModule::class.java, ProvideUserProviderProvidesAdapter::class.java.classLoader) as Binding<GreenDAOManager>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(localDataManager)
        }

        override fun get(): UserProvider = module.provideUserProvider(localDataManager.get())
    }

    class ProvideUnitConverterProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<UnitConverter>("bike.cobi.util.UnitConverter", true, "bike.cobi.app.injection.module.BaseDataModule", "provideUnitConverter"), Provider<UnitConverter> {
        init {
            setLibrary(true)
        }

        /**
         * The binding for IStrings must exist in the graph. The key is the fully qualified
         * interface name, not an implementation.
         */
        private lateinit var strings: Binding<IStrings>

        override fun attach(linker: Linker) {
            strings = linker.requestBinding("bike.cobi.coreviewmodels.IStrings", BaseDataModule::class.java, ProvideUnitConverterProvidesAdapter::class.java.classLoader) as Binding<IStrings>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(strings)
        }

        override fun get(): UnitConverter = module.provideUnitConverter(strings.get())
    }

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
            // Application and Context are separate keys. Each one needs its own binding elsewhere,
            // even if both resolve to the same object.
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<Application>
            filePlugin = linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<IFilePlugin>
            timeService = linker.requestBinding("bike.cobi.domain.services.TimeService", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<TimeService>
            createLogLine = linker.requestBinding("bike.cobi.plugin.androidUtils.plugins.CreateLogLine", BaseDataModule::class.java, ProvideStoredLogPluginProvidesAdapter::class.java.classLoader) as Binding<CreateLogLine>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(application)
            getBindings.add(filePlugin)
            getBindings.add(timeService)
            getBindings.add(createLogLine)
        }

        override fun get(): StoredLogPlugin = module.provideStoredLogPlugin(application.get(), filePlugin.get(), timeService.get(), createLogLine.get())
    }

    class ProvideLoggerProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<ILogger>("bike.cobi.lib.logger.ILogger", true, "bike.cobi.app.injection.module.BaseDataModule", "provideLogger"), Provider<ILogger> {
        init {
            setLibrary(true)
        }

        private lateinit var context: Binding<Context>

        private lateinit var releaseInfoProvider: Binding<ReleaseInfoProvider>

        /**
         * The logger depends on a Provider of StoredLogPlugin rather than on the plugin itself.
         * StoredLogPlugin is therefore only built when the logger calls get() on the provider, not
         * when the logger is created.
         */
        private lateinit var storedLogPluginProvider: Binding<Provider<StoredLogPlugin>>

        private lateinit var hubFirmwareUpdateLogger: Binding<IHubFirmwareUpdateLogger>

        override fun attach(linker: Linker) {
            context = linker.requestBinding("android.content.Context", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<Context>
            releaseInfoProvider = linker.requestBinding("bike.cobi.app.ReleaseInfoProvider", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<ReleaseInfoProvider>
            // The generic key "javax.inject.Provider<...>" asks the linker for a provider wrapper
            // around the StoredLogPlugin binding. It must match that form exactly, including the
            // fully qualified type argument.
            storedLogPluginProvider = linker.requestBinding("javax.inject.Provider<bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin>", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<Provider<StoredLogPlugin>>
            hubFirmwareUpdateLogger = linker.requestBinding("bike.cobi.domain.services.peripherals.IHubFirmwareUpdateLogger", BaseDataModule::class.java, ProvideLoggerProvidesAdapter::class.java.classLoader) as Binding<IHubFirmwareUpdateLogger>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(context)
            getBindings.add(releaseInfoProvider)
            getBindings.add(storedLogPluginProvider)
            getBindings.add(hubFirmwareUpdateLogger)
        }

        /**
         * storedLogPluginProvider.get() yields the Provider object, not a StoredLogPlugin. Because
         * StoredLogPlugin is a singleton binding, every later call through that provider returns
         * the same plugin.
         */
        override fun get(): ILogger = module.provideLogger(context.get(), releaseInfoProvider.get(), storedLogPluginProvider.get(), hubFirmwareUpdateLogger.get())
    }

    /**
     * This is a singleton, so provideLocalDataManager runs at most once for the graph. Every DAO
     * provider above shares its result.
     */
    class ProvideLocalDataManagerProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<GreenDAOManager>("bike.cobi.lib.dao.GreenDAOManager", true, "bike.cobi.app.injection.module.BaseDataModule", "provideLocalDataManager"), Provider<GreenDAOManager> {
        init {
            setLibrary(true)
        }

        private lateinit var application: Binding<Application>

        override fun attach(linker: Linker) {
            application = linker.requestBinding("android.app.Application", BaseDataModule::class.java, ProvideLocalDataManagerProvidesAdapter::class.java.classLoader) as Binding<Application>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(application)
        }

        override fun get(): GreenDAOManager = module.provideLocalDataManager(application.get())
    }

    /**
     * The singleton flag is false here. Every get() calls provideGetLastKnownLocation again and
     * returns a fresh result, while the GetLastKnownLocationImpl it wraps follows that binding's
     * own scoping.
     */
    class ProvideGetLastKnownLocationProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IGetLastKnownLocation>("bike.cobi.domain.services.pairing.IGetLastKnownLocation", false, "bike.cobi.app.injection.module.BaseDataModule", "provideGetLastKnownLocation"), Provider<IGetLastKnownLocation> {
        init {
            setLibrary(true)
        }

        private lateinit var impl: Binding<GetLastKnownLocationImpl>

        override fun attach(linker: Linker) {
            // The concrete implementation class is requested by key, so GetLastKnownLocationImpl
            // must itself be injectable or bound elsewhere in the graph.
            impl = linker.requestBinding("bike.cobi.plugin.location.GetLastKnownLocationImpl", BaseDataModule::class.java, ProvideGetLastKnownLocationProvidesAdapter::class.java.classLoader) as Binding<GetLastKnownLocationImpl>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(impl)
        }

        override fun get(): IGetLastKnownLocation = module.provideGetLastKnownLocation(impl.get())
    }

    /**
     * The singleton flag is false, so provideManualUrlComposer runs on every get(). Each caller
     * receives its own composer built from the current Resources binding.
     */
    class ProvideManualUrlComposerProvidesAdapter(
        private val module: BaseDataModule,
    ) : ProvidesBinding<IManualUrlComposer>("bike.cobi.domain.manualurls.IManualUrlComposer", false, "bike.cobi.app.injection.module.BaseDataModule", "provideManualUrlComposer"), Provider<IManualUrlComposer> {
        init {
            setLibrary(true)
        }

        private lateinit var resources: Binding<Resources>

        override fun attach(linker: Linker) {
            resources = linker.requestBinding("android.content.res.Resources", BaseDataModule::class.java, ProvideManualUrlComposerProvidesAdapter::class.java.classLoader) as Binding<Resources>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(resources)
        }

        override fun get(): IManualUrlComposer = module.provideManualUrlComposer(resources.get())
    }
}
