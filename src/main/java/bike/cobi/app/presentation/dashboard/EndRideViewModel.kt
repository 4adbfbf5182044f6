/*
 * Decides when a ride should pause or end, and carries out the ending. Activity and
 * device-orientation callbacks from the intelligence service update two flags and publish whether
 * the rider seems to intend to end the ride. The dashboard's end-ride listener either posts a
 * pause request or calls endRide. The activity listener is registered in init and removed in
 * onCleared.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData
import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.app.infrastructure.ScreenOrientationProvider
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation
import bike.cobi.domain.services.intelligence.listener.IActivityListener
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.types.enums.ActivityType
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState

import cobi.livedatax.mutableLiveData

import io.reactivex.functions.Consumer

import javax.inject.Inject

class EndRideViewModel @Inject constructor(
    val intelligenceService: IIntelligenceService,
    val resources: Resources,
    val ttsPlugin: ITTSPlugin,
    val gateway: MixedGateway,
    val analyticsService: IAnalyticsService,
    val tourStatsRecorderService: ITourStatsRecorderService,
    val screenOrientationProvider: ScreenOrientationProvider,
    val navigationService: INavigationService) : ReactiveViewModel() {

    /**
     * Each flag keeps the last value from its own callback, so either callback can recompute the
     * combined result.
     */
    private var isRiding = false
    private var isUnmounted = false

    private val activityListener = object : IActivityListener {
        override fun onActivityRecognized(type: ActivityType?, simulated: Boolean) {
            isRiding = (type == ActivityType.RIDING)

            // Posts true only when the last activity is not RIDING and the last orientation is
            // UNMOUNTED, and a null type counts as not riding. For example, RIDING while UNMOUNTED
            // posts false, and a later non-riding type posts true.
            intentionToEndRide.postValue(!isRiding && isUnmounted)
        }

        override fun onDeviceOrientationRecognized(deviceOrientation: DeviceOrientation) {
            isUnmounted = (deviceOrientation == DeviceOrientation.UNMOUNTED)

            intentionToEndRide.postValue(!isRiding && isUnmounted)
        }
    }

    /**
     * Pausing only signals observers, while stopping ends the ride here.
     */
    val endRideListener = object : DashboardEndRideView.EndRideListener {
        override fun onPauseRide() {
            intentionToPauseRide.postValue(Unit)
        }

        override fun onStopRide() {
            endRide()
        }
    }

    val intentionToPauseRide = MutableLiveData<Unit>()
    val intentionToEndRide = mutableLiveData(false)
    /**
     * Starts from the provider's current orientation in degrees, and nothing in this class updates
     * it.
     */
    val surfaceRotation = mutableLiveData(screenOrientationProvider.screenOrientationDegrees)

    init {
        intelligenceService.addActivityListener(activityListener)
    }

    /**
     * Uses only the first calories value, spoken as a whole number when its integer part exceeds
     * the threshold. For example, 150.7 speaks "150", while 100.9 truncates to 100 and gets the
     * generic message.
     */
    private fun endRide() {
        gateway
            .readAndObserveChanges(TourService.calories)
            .map { it.payload() }
            .take(1)
            .subscribe(Consumer<Double> { calories ->
                if (calories.toInt() > MIN_CALORIE_BURN_FOR_VOICE_FEEDBACK) {
                    ttsPlugin.speak(resources.getString(R.string.end_ride_voice_feedback_calories, calories.toInt().toString()))
                } else {
                    ttsPlugin.speak(resources.getString(R.string.end_ride_voice_feedback))
                }
            })
            .autoClear()

        // These steps run right after subscribing and do not wait for the calorie value.
        gateway.write(Hub.rideLifecycleState, RideLifecycleState.RIDABLE)
        analyticsService.logEvent("ride_ended_on_bar_tap")
        tourStatsRecorderService.stopTourRecording()
        navigationService.abortNavigation()
    }

    override fun onCleared() {
        super.onCleared()

        // Unregisters the listener added in init, so the service stops calling into a cleared view
        // model.
        intelligenceService.removeActivityListener(activityListener)
    }

    companion object {
        private const val MIN_CALORIE_BURN_FOR_VOICE_FEEDBACK = 100
    }
}
