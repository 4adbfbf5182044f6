/*
 * Supplies the app's Android services and interface bindings to a Dagger 1 object graph, all
 * rooted in the single application instance passed to the constructor. The Context and Application
 * bindings both return that instance, and the Resources, ContentResolver, notification,
 * location-client and preferences providers take it back in as their injected Context. Interface
 * providers hand back their implementation unchanged, so scope and construction come from the
 * implementation's own binding. Most providers are @Singleton. The unscoped ones may run once per
 * injection point.
 */
package bike.cobi.app.injection.module

import android.app.Application
import android.app.NotificationManager
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.location.LocationManager
import android.support.v4.app.NotificationManagerCompat
import android.view.LayoutInflater

import bike.cobi.app.AppVisibilityServiceImpl
import bike.cobi.app.CobiApplication
import bike.cobi.app.IScheduleRestartAndKillApp
import bike.cobi.app.ReleaseInfoProvider
import bike.cobi.app.presentation.settings.screens.RestartApp
import bike.cobi.app.presentation.settings.screens.ScheduleRestartAndKillAppImpl
import bike.cobi.app.rx.AppSchedulerFactory
import bike.cobi.app.sendlogs.getRxBleLog
import bike.cobi.app.sendlogs.UserFeedbackServiceImpl
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.coreviewmodels.StringsImpl
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.IReleaseInfoProvider
import bike.cobi.domain.config.IRuntimeEnvironment
import bike.cobi.domain.services.user.IRestartApp
import bike.cobi.domain.services.user.IUserFeedbackService
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory

import com.google.android.gms.location.FusedLocationProviderClient
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.internal.RxBleLog

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * A module for Android-specific dependencies which require an application context to inject.
 */
@Module(library = true)
class ApplicationModule(private val application: CobiApplication) {
    /**
     * Resources come from the injected Context, which provideContext binds to the application, so
     * this is the app-wide Resources object rather than one tied to any activity.
     */
    @Provides
    @Singleton
    internal fun provideAppResources(appContext: Context): Resources = appContext.getResources()

    /**
     * Returns the same object as provideContext, published under the Application key as well, so
     * both keys resolve to one instance.
     */
    @Provides
    @Singleton
    @Deprecated(message = "Should use provideAppContext() instead")
    internal fun provideApplicationContext(): Application = application

    @Provides
    @Singleton
    internal fun provideContentResolver(context: Context): ContentResolver = context.getContentResolver()

    @Provides
    @Singleton
    internal fun provideContext(): Context = application

    /**
     * Not scoped, so every injection point gets a freshly constructed client over the application
     * context.
     */
    @Provides
    internal fun provideFusedLocationProviderClient(context: Context)
            : FusedLocationProviderClient = FusedLocationProviderClient(context)

    /**
     * Reads the application field directly instead of taking a Context parameter, so the graph
     * records no Context dependency for this binding.
     */
    @Provides
    @Singleton
    internal fun provideLayoutInflater(): LayoutInflater = application.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    @Provides
    @Singleton
    internal fun provideLocationManager()
            : LocationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @Provides
    @Singleton
    internal fun provideNotificationManager(context: Context)
            : NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    @Singleton
    internal fun provideNotificationManagerCompat(context: Context)
            : NotificationManagerCompat = NotificationManagerCompat.from(context)

    @Provides
    @Named("PendingUploadCountPrefs")
    internal fun providePendingUploadCountPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences("pending-upload-counts", Context.MODE_PRIVATE)
    }

    /**
     * ProcessLifecycleOwner.get() returns the one process-wide owner, so leaving this unscoped
     * still yields the same object each time.
     */
    @Provides
    internal fun provideProcessLifecycleOwner(): LifecycleOwner {
        return ProcessLifecycleOwner.get()
    }

    @Provides
    @Singleton
    internal fun provideRxBleClient(context: Context, releaseInfoProvider: IReleaseInfoProvider): RxBleClient {
        // The log level and logger are set on the library classes, not on the client, so they
        // apply to all RxAndroidBle output in the process. Both are set before create() so
        // anything logged while the client is built already goes through them. The method is
        // @Singleton, so this runs once per graph.
        RxBleClient.setLogLevel(releaseInfoProvider.getRxBleLog())
        // Forwards RxAndroidBle output to the app logger; levels 2..6 are verbose..error
        RxBleLog.setLogger { level, tag, message ->
            when (level) {
                // Any level outside 2..6 (for example 1 or 7) makes the callback throw
                // IllegalStateException from inside the library's logging call.
                2 -> Log.v(tag, message)
                3 -> Log.d(tag, message)
                4 -> Log.i(tag, message)
                5 -> Log.w(tag, message)
                6 -> Log.e(tag, message)
                else -> throw IllegalStateException("Unknown log level: $level")
            }
        }
        return RxBleClient.create(context)
    }

    @Provides
    @Singleton
    internal fun schedulerFactory()
            : SchedulerFactory = AppSchedulerFactory()

    /**
     * Unscoped interface binding: each request returns whatever the AppVisibilityServiceImpl
     * binding yields, so sharing depends on that class's own scope.
     */
    @Provides
    internal fun provideAppVisibilityService(impl: AppVisibilityServiceImpl) : IAppVisibilityService = impl

    @Provides
    internal fun provideReleaseInfoProvider(impl: ReleaseInfoProvider): IReleaseInfoProvider = impl

    @Provides
    internal fun provideRuntimeEnvironment(impl: RuntimeEnvironmentImpl): IRuntimeEnvironment = impl

    @Provides
    @Singleton
    internal fun provideStrings(impl: StringsImpl): IStrings = impl

    @Provides
    internal fun provideUserFeedbackService(impl: UserFeedbackServiceImpl): IUserFeedbackService = impl

    /**
     * Public, unlike the internal providers, so its JVM method name has no module suffix. The
     * adapter's method-name string reflects this.
     */
    @Provides
    fun restartApp(impl: RestartApp): IRestartApp = impl

    @Provides
    fun scheduleRestartAndKillApp(impl: ScheduleRestartAndKillAppImpl): IScheduleRestartAndKillApp = impl
}
