/*
 * Sets up the app process: onCreate starts leak detection, time-zone data, Rx stack tagging and
 * logging, then builds the injection graph before anything touches an @Inject field. It then
 * registers the lifecycle handler and routes each visibility event from appVisibilityService into
 * onApplicationVisibilityChanged. The view model's send-logs signal becomes a notification.
 */
package bike.cobi.app

import android.app.Activity
import android.support.multidex.MultiDexApplication

import bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.utils.DensityUtil
import bike.cobi.app.presentation.utils.helper.MemoryHelper
import bike.cobi.app.presentation.widgets.drawable.SvgAsset
import bike.cobi.app.sendlogs.SendLogsNotificationController
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.peripherals.COBIHubService
import bike.cobi.domain.services.track.googleFit.GoogleFitService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.services.user.LogoutReason
import bike.cobi.domain.services.weather.IWeatherService
import bike.cobi.domain.spec.dataplatform.AppGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.androidUtils.plugins.LogPlugin
import bike.cobi.plugin.androidUtils.utils.ApplicationLifecycleHandler

import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.LeakCanary
import com.uber.rxdogtag.RxDogTag

import javax.inject.Inject

class CobiApplication : MultiDexApplication(), ApplicationLifecycleHandler.ApplicationVisibilityListener {

    /**
     * These are lateinit, so reading one before initializeInjectionGraph has run throws
     * UninitializedPropertyAccessException; onCreate therefore injects before any lifecycle or
     * view-model setup.
     */
    @Inject lateinit var weatherService: IWeatherService
    @Inject lateinit var cobiHubService: COBIHubService
    @Inject lateinit var userService: IUserService
    @Inject lateinit var analyticsService: IAnalyticsService
    @Inject lateinit var analyticsSensorsObserver: AnalyticsSensorsObserver
    @Inject lateinit var analyticsRideObserver: AnalyticsRideObserver
    @Inject lateinit var analyticsHubUpdateObserver: AnalyticsHubUpdateObserver
    @Inject lateinit var analyticsNavigationObserver: AnalyticsNavigationObserver
    @Inject lateinit var lifecycleHandler: ApplicationLifecycleHandler
    @Inject lateinit var appVisibilityService: IAppVisibilityService
    @Inject lateinit var viewModel: AppViewModel
    @Inject lateinit var sendLogsNotificationController: SendLogsNotificationController
    @Inject lateinit var googleFitService: GoogleFitService


    companion object {

        @JvmStatic
        @Deprecated("Respect Dependency Injection pattern")
        var instance: CobiApplication? = null
            private set

        @JvmStatic
        fun getFirmwareBranch() = IMyCobiPlugin.FirmwareBranch.RELEASED
    }

    private fun initializeInjectionGraph() {
        InjectionManager.initializeInjectionGraph(this)
        InjectionManager.injectModules(this)

        // Leftover user data without a login is wiped by a manual logout; if either check gives
        // null, the condition is false and nothing is wiped.
        if (userService.isLoggedIn == false && userService.hasUserData() == true) {
            Log.w(CobiApplication::class.java.simpleName, "not logged in but still have data. calling logout to wipe data!")
            userService.logout(LogoutReason.MANUAL)
        }
    }

    override fun onApplicationVisibilityChanged(isApplicationInForeground: Boolean) {
        // With no foreground activity, density keeps its last value, but weather and hub settings
        // below are still switched.
        val activity = lifecycleHandler.foregroundActivity
        if (activity != null) {
            // re-calculate density and therefore presentation metrics
            DensityUtil.calcDensity(activity)
        }

        // Weather updates and kept peripheral connections both follow foreground state: true turns
        // them on, false turns them off.
        weatherService.setEnabled(isApplicationInForeground)
        cobiHubService.setKeepPeripheralsConnected(isApplicationInForeground)
    }

    override fun onCreate() {
        super.onCreate()

        // In the analyzer's own process no setup runs at all, including injection.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return
        }
        LeakCanary.install(this)

        AndroidThreeTen.init(this)

        RxDogTag.install()

        instance = this
        // The logger is set before injection, so the warning in initializeInjectionGraph already
        // goes through LogPlugin.
        Log.setLogger(LogPlugin(this, false))

        UglyWorkarounds.fixTlsIssueOnKitkat(this)
        initializeInjectionGraph()

        SvgAsset.init(this)

        UglyWorkarounds.preventClipboardUIManagerLeak(this)

        // This lets the handler track the foreground activity that onApplicationVisibilityChanged
        // reads.
        registerActivityLifecycleCallbacks(lifecycleHandler)
        lifecycleHandler.addListener(this)
        appVisibilityService.observeVisibility().subscribe { onApplicationVisibilityChanged(it) }

        viewModel.initialize()
        // Every emission shows the notification again; the emitted value is ignored.
        viewModel.onShowSendLogsOption.subscribe {
            sendLogsNotificationController.show()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        MemoryHelper.onTrimMemory(level)
    }

    override fun onVisibleActivityChanged(activity: Activity?) {
        // The handler holds the activity weakly, so it may be gone already.
        activity ?: return
        // The section is the activity title, or the class simple name when the title is null, so
        // an untitled MainActivity reports "MainActivity".
        AppGateway.notify(App.appSection, activity.title?.toString() ?: activity.javaClass.simpleName)

    }
}
