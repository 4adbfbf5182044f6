/*
 * Declares the Dagger providers for the analytics stack, each scoped @Singleton so that one
 * instance is shared per graph. Data moves in a chain: the factory turns the held Context into
 * FirebaseAnalytics, which is wrapped in AnalyticsPlugin, which backs AnalyticsService. The four
 * observers each receive that same IAnalyticsService along with the domain service they watch.
 * Dependencies not created here, such as the navigation, sensor, firmware-update, intelligence and
 * preferences services, have to come from the included modules.
 */
package bike.cobi.app.injection.module

import android.content.Context

import bike.cobi.app.infrastructure.analytics.AnalyticsHubUpdateObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsNavigationObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsRideObserver
import bike.cobi.app.infrastructure.analytics.AnalyticsSensorsObserver
import bike.cobi.app.privacy.FirebaseAnalyticsFactory
import bike.cobi.domain.plugins.IAnalyticsPlugin
import bike.cobi.domain.services.analytics.AnalyticsService
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.peripherals.SensorService
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.plugin.analytics.AnalyticsPlugin

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * This module provides analytics specific services
 *
 * @see BusinessModule
 * @see ApplicationModule
 *
 * @param context Context used to create the [FirebaseAnalytics] instance
 */
@Module(
        includes = arrayOf(
                DataModule::class,
                ApplicationModule::class,
                BusinessModule::class
        ),
        library = true
)
/**
 * The held context is used only by provideFirebaseAnalytics, and because that result is a
 * singleton it is read once per graph.
 */
class AnalyticsModule(
        private val context: Context
) {
    /**
     * Creation is delegated to the injected factory; the module only supplies its Context.
     */
    @Provides @Singleton internal fun provideFirebaseAnalytics(factory: FirebaseAnalyticsFactory): FirebaseAnalytics =
            factory.create(context)

    @Provides @Singleton internal fun providesAnalyticsHubUpdateObserver(analyticsService: IAnalyticsService, cobiFirmwareUpdateService: ICOBIFirmwareUpdateService, cobiRearLightFirmwareUpdateService: COBIRearLightFirmwareUpdateService): AnalyticsHubUpdateObserver =
            AnalyticsHubUpdateObserver(analyticsService, cobiFirmwareUpdateService, cobiRearLightFirmwareUpdateService)

    @Provides @Singleton internal fun providesAnalyticsNavigationObserver(analyticsService: IAnalyticsService, navigationService: INavigationService): AnalyticsNavigationObserver =
            AnalyticsNavigationObserver(analyticsService, navigationService)

    /**
     * Exposes AnalyticsPlugin under the IAnalyticsPlugin type, which is what
     * providesAnalyticsService consumes.
     */
    @Provides @Singleton internal fun providesAnalyticsPlugin(firebaseAnalytics: FirebaseAnalytics): IAnalyticsPlugin =
            AnalyticsPlugin(firebaseAnalytics)

    @Provides @Singleton internal fun providesAnalyticsRideObserver(analyticsService: IAnalyticsService, intelligenceService: IIntelligenceService, preferencesService: IPreferencesService): AnalyticsRideObserver =
            AnalyticsRideObserver(analyticsService, intelligenceService, preferencesService)

    @Provides @Singleton internal fun providesAnalyticsSensorsObserver(analyticsService: IAnalyticsService, sensorService: SensorService): AnalyticsSensorsObserver =
            AnalyticsSensorsObserver(analyticsService, sensorService)

    /**
     * Returns the interface type, so every observer provider in this module receives this same
     * singleton as its IAnalyticsService.
     */
    @Provides @Singleton internal fun providesAnalyticsService(analyticsPlugin: IAnalyticsPlugin): IAnalyticsService =
            AnalyticsService(analyticsPlugin)
}
