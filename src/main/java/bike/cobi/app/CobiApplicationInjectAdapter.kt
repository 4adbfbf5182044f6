/*
 * Dagger 1 binding for CobiApplication that both supplies the type and fills its thirteen @Inject
 * fields. The constructor passes the provide key, the members key, false for non-singleton, and
 * the required class. The Linker calls attach, which resolves one Binding per dependency by its
 * fully qualified type name, then getDependencies to report them; get and injectMembers then pull
 * a value from each binding. All state lives in the lateinit binding fields, so attach must
 * complete before any other method runs.
 */
package bike.cobi.app

import bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver
import bike.cobi.app.sendlogs.SendLogsNotificationController
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.peripherals.COBIHubService
import bike.cobi.domain.services.track.googleFit.GoogleFitService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.services.weather.IWeatherService
import bike.cobi.plugin.androidUtils.utils.ApplicationLifecycleHandler

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its generated class name.
class `CobiApplication$$InjectAdapter` : Binding<CobiApplication>("bike.cobi.app.CobiApplication", "members/bike.cobi.app.CobiApplication", false, CobiApplication::class.java),
    Provider<CobiApplication>, MembersInjector<CobiApplication> {

    private lateinit var cobiHubService: Binding<COBIHubService>
    private lateinit var userService: Binding<IUserService>
    private lateinit var weatherService: Binding<IWeatherService>
    private lateinit var analyticsService: Binding<IAnalyticsService>
    private lateinit var analyticsSensorsObserver: Binding<AnalyticsSensorsObserver>
    private lateinit var analyticsRideObserver: Binding<AnalyticsRideObserver>
    private lateinit var analyticsHubUpdateObserver: Binding<AnalyticsHubUpdateObserver>
    private lateinit var analyticsNavigationObserver: Binding<AnalyticsNavigationObserver>
    private lateinit var lifecycleHandler: Binding<ApplicationLifecycleHandler>
    private lateinit var appVisibilityService: Binding<IAppVisibilityService>
    private lateinit var viewModel: Binding<AppViewModel>
    private lateinit var sendLogsNotificationController: Binding<SendLogsNotificationController>
    private lateinit var googleFitService: Binding<GoogleFitService>

    /**
     * The suppression covers the casts below, since requestBinding hands back a binding with no
     * type argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each lookup names CobiApplication as the requester and uses this adapter's class loader.
        // A null result makes attach return at once, leaving this field and every later one unset.
        // Reading those fields then throws until a later attach gets through all thirteen.
        cobiHubService = linker.requestBinding("bike.cobi.domain.services.peripherals.COBIHubService", CobiApplication::class.java, javaClass.classLoader) as Binding<COBIHubService>? ?: return
        userService = linker.requestBinding("bike.cobi.domain.services.user.IUserService", CobiApplication::class.java, javaClass.classLoader) as Binding<IUserService>? ?: return
        weatherService = linker.requestBinding("bike.cobi.domain.services.weather.IWeatherService", CobiApplication::class.java, javaClass.classLoader) as Binding<IWeatherService>? ?: return
        analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", CobiApplication::class.java, javaClass.classLoader) as Binding<IAnalyticsService>? ?: return
        analyticsSensorsObserver = linker.requestBinding("bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver", CobiApplication::class.java, javaClass.classLoader) as Binding<AnalyticsSensorsObserver>? ?: return
        analyticsRideObserver = linker.requestBinding("bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver", CobiApplication::class.java, javaClass.classLoader) as Binding<AnalyticsRideObserver>? ?: return
        analyticsHubUpdateObserver = linker.requestBinding("bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver", CobiApplication::class.java, javaClass.classLoader) as Binding<AnalyticsHubUpdateObserver>? ?: return
        analyticsNavigationObserver = linker.requestBinding("bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver", CobiApplication::class.java, javaClass.classLoader) as Binding<AnalyticsNavigationObserver>? ?: return
        lifecycleHandler = linker.requestBinding("bike.cobi.plugin.androidUtils.utils.ApplicationLifecycleHandler", CobiApplication::class.java, javaClass.classLoader) as Binding<ApplicationLifecycleHandler>? ?: return
        appVisibilityService = linker.requestBinding("bike.cobi.domain.IAppVisibilityService", CobiApplication::class.java, javaClass.classLoader) as Binding<IAppVisibilityService>? ?: return
        viewModel = linker.requestBinding("bike.cobi.app.AppViewModel", CobiApplication::class.java, javaClass.classLoader) as Binding<AppViewModel>? ?: return
        sendLogsNotificationController = linker.requestBinding("bike.cobi.app.sendlogs.SendLogsNotificationController", CobiApplication::class.java, javaClass.classLoader) as Binding<SendLogsNotificationController>? ?: return
        googleFitService = linker.requestBinding("bike.cobi.domain.services.track.googleFit.GoogleFitService", CobiApplication::class.java, javaClass.classLoader) as Binding<GoogleFitService>? ?: return
    }

    /**
     * All thirteen bindings are reported as members-injection dependencies and none as get
     * dependencies, since they are only used to set fields. Each add reads a lateinit field, so
     * this throws if attach stopped early.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(cobiHubService)
        injectMembersBindings.add(userService)
        injectMembersBindings.add(weatherService)
        injectMembersBindings.add(analyticsService)
        injectMembersBindings.add(analyticsSensorsObserver)
        injectMembersBindings.add(analyticsRideObserver)
        injectMembersBindings.add(analyticsHubUpdateObserver)
        injectMembersBindings.add(analyticsNavigationObserver)
        injectMembersBindings.add(lifecycleHandler)
        injectMembersBindings.add(appVisibilityService)
        injectMembersBindings.add(viewModel)
        injectMembersBindings.add(sendLogsNotificationController)
        injectMembersBindings.add(googleFitService)
    }

    /**
     * Each call builds a new CobiApplication and injects it, as the non-singleton flag implies.
     * This object is separate from any instance the Android framework creates.
     */
    override fun get(): CobiApplication {
        val result = CobiApplication()
        injectMembers(result)
        return result
    }

    /**
     * Assigns every field from its binding's get, in an order unrelated to the declaration order.
     * No field is skipped, so all of CobiApplication's lateinit fields are set when this returns,
     * unless some get throws first.
     */
    override fun injectMembers(`object`: CobiApplication) {
        `object`.cobiHubService = cobiHubService.get()
        `object`.userService = userService.get()
        `object`.weatherService = weatherService.get()
        `object`.analyticsService = analyticsService.get()
        `object`.analyticsSensorsObserver = analyticsSensorsObserver.get()
        `object`.analyticsRideObserver = analyticsRideObserver.get()
        `object`.analyticsHubUpdateObserver = analyticsHubUpdateObserver.get()
        `object`.analyticsNavigationObserver = analyticsNavigationObserver.get()
        `object`.lifecycleHandler = lifecycleHandler.get()
        `object`.appVisibilityService = appVisibilityService.get()
        `object`.viewModel = viewModel.get()
        `object`.sendLogsNotificationController = sendLogsNotificationController.get()
        `object`.googleFitService = googleFitService.get()

    }
}
