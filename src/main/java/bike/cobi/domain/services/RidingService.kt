package bike.cobi.domain.services

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.hub.DashboardOrientationType
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation
import bike.cobi.domain.services.peripherals.ThumbController
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Business logic service for shared ride behaviour.
 */
@Mockable
@Singleton
class RidingService @Inject constructor(
	private val prefsService:               IPreferencesService,
	private val appStateStore:              IStore<AppState>,
	private val schedulers:                 SchedulerFactory,
	private val appGateway:                 MixedGateway,
	private val tourStatsRecorderService: ITourStatsRecorderService,
	private val thumbController: ThumbController
) {
	
	
	/**
	 * Check if the phone is properly mounted on the bike for the user’s orientation,
	 * and the hub has no health warnings/erros.
	 *
	 * The check is slightly deferred so that brief fluctuations in orientation don’t
	 * trigger the ride start immediately.
	 *
	 * When the conditions are met, start the ride.
	 */
	fun setRidingWhenPhoneMounts(): Disposable {
		// Fires only after the mounted-and-healthy result has held true for
		// MOUNT_DETECTION_DELAY_MS; a flip back within that window restarts the wait. Because the
		// selector is distinct, staying mounted never re-sends RIDING. The orientation preference
		// is re-read only when the store emits. The caller must dispose the result.
		return appStateStore.observeDistinct { state ->
			isMountedAndHubHealthIsOk(state, orientationType = prefsService.getDashboardOrientationType())
		}
				// Observe only if this property changed in the AppState
				.debounce(MOUNT_DETECTION_DELAY_MS, TimeUnit.MILLISECONDS, schedulers.computation)
				.filter{ it }
				.subscribe {  startRidingWhenPhoneMounts() }
	}
	
	
	/**
	 * Start a ride manually.
	 */
	fun startRideManually() {
		Log.i(RidingService::class.java.simpleName, "⑁ startRideManually()")
		// Skips the mount and hub health check.
		appGateway.write(Hub.rideLifecycleState, RideLifecycleState.RIDING)
	}
	
	
	/**
	 * Emit the user's dashboard orientation whenever the ride lifecycle state becomes riding.
	 * On each emission the tour recording is started or resumed and the thumb buttons
	 * are set to the default mapping.
	 */
	fun whenReadyToRide(): Observable<DashboardOrientationType> {
		// The distinct selector means a repeated RIDING state does not restart recording. Absent
		// states are dropped.
		return appStateStore.observeDistinct { it.rideLifecycleState }
			.filterSome()
			.filter { it == RideLifecycleState.RIDING }
			.observeOn(schedulers.io)
			.map { prefsService.getDashboardOrientationType() }
			.doOnNext {
				// Runs on the io scheduler, once per emission and once per subscriber.
				tourStatsRecorderService.startOrResumeTourRecording()
				thumbController.setThumbControllerMapping(ThumbControllerMapping.DEFAULT)
			}
	}
	
	
	
	// ---------
	//  Helpers
	// ---------
	
	/**
	 * Return true if a ride can be started. This requires that
	 * 1. the user's phone is mounted on the bike handlebars,
	 * 2. the hub has no health warnings/erros.
	 */
	private fun isMountedAndHubHealthIsOk(
		state: AppState,
		orientationType: DashboardOrientationType
	): Boolean {
		// The exhaustive `when` stops compiling if a new orientation type is added. LEFTWARDS
		// needs MOUNTED and RIGHTWARDS needs MOUNTED_REVERSE.
		val isMounted = when (orientationType) {
			DashboardOrientationType.LEFTWARDS -> state.currentPhoneOrientation == DeviceOrientation.MOUNTED
			DashboardOrientationType.RIGHTWARDS -> state.currentPhoneOrientation == DeviceOrientation.MOUNTED_REVERSE
		}
		
		// Any hub status other than OK blocks the automatic ride start.
		return isMounted && state.hubHealthStatus == HubHealthStatus.OK
	}
	
	
	companion object {
		/**
		 * Debounce window for the mount check.
		 */
		const val MOUNT_DETECTION_DELAY_MS = 750L
	}
	
	
	/**
	 * When the phone is detected as mounted on the bike handles: Tell the hub that a riding phase has started
	 */
	private fun startRidingWhenPhoneMounts() {
		Log.i(RidingService::class.java.simpleName, "⑁ startRidingWhenPhoneMounts()")
		// Writes the same value as startRideManually.
		appGateway.write(
			Hub.rideLifecycleState, RideLifecycleState.RIDING
		)
	}
}
