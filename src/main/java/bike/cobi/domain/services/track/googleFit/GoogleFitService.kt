/*
 * Uploads a ride's duration and distance to Google Fit once a tour that started while connected is
 * paused or finished, and keeps the plugin connected while the user setting is on. The constructor
 * wires every stream: gateway riding stats fill the trip fields, tour status combined with
 * connection state triggers the upload, and connection changes drive reconnects and retries. A
 * snapshot of the last qualifying ride stays pending until an insert succeeds.
 */
package bike.cobi.domain.services.track.googleFit

import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.plugins.IPreferencesPlugin
import bike.cobi.domain.plugins.PreferenceStorage
import bike.cobi.domain.plugins.tracking.IGoogleFitPlugin
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.RideService
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.combineLatest

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GoogleFitService @Inject constructor(
		private val googleFitPlugin: IGoogleFitPlugin,
		private val preferencesPlugin: IPreferencesPlugin,
		visibilityService: IAppVisibilityService,
		private val gateway: MixedGateway,
		private val schedulerFactory: SchedulerFactory
) {
	/**
	 * Cleared only by a successful insert, so each later Connected state retries the upload.
	 */
	private var pendingFitnessData = false
	/**
	 * Snapshot kept apart from the trip fields, so retries send the ride that triggered them even
	 * after the gateway updates those fields.
	 */
	private var pendingTourDistance: Double = 0.0
	private var pendingTourDuration: Double = 0.0
	// The trip's riding stats as the gateway delivered them, in order with the tour status: the
	// recorder resets the trip right after telling the end, before the status reaches this service.
	private var tripDistance = 0.0
	private var tripDuration = 0.0

	/**
	 * A behavior relay, so a subscriber arriving after an upload still gets the latest result.
	 */
	private val uploadStatePublisher: BehaviorRelay<UploadState> = BehaviorRelay.create()

	init {
		googleFitPlugin.connectionState
				.observeOn(schedulerFactory.computation)
				.subscribe { state ->
					when (state) {
						is ConnectionState.Connected -> {
							onConnected()
						}
						is ConnectionState.Disconnected -> {
							onDisconnected()
						}
						is ConnectionState.Deauthorized -> {
							onPermissionRevoked()
						}
						is ConnectionState.Failed -> {
							onConnectionFailed(state)
						}
					}
				}

		gateway.observeChanges(RideService.ridingDistance).subscribe { tripDistance = it.payload() }
		gateway.observeChanges(RideService.ridingDuration).subscribe { tripDuration = it.payload() }
		val connectionState = googleFitPlugin.connectionState.toFlowable(BackpressureStrategy.BUFFER)
		val liveTrackData = gateway.observeChanges(TourService.status)

		// combineLatest re-emits when either input changes, so reconnecting during a started tour
		// also passes the filter and restarts the wait.
		connectionState.combineLatest(liveTrackData)
				.observeOn(schedulerFactory.computation)
				.filter {
					// Each emission matching started tour and connected replaces any earlier wait for
					// the next paused or finished status.
					it.second.payload() == TourStatus.STARTED && it.first == ConnectionState.Connected
				}
				.switchMap { _ ->
					gateway.observeChanges(TourService.status)
							.filter { it.payload() == TourStatus.PAUSED || it.payload() == TourStatus.FINISHED }
							.firstOrError()
							.toFlowable()
				}
				.subscribe {
					// The trip fields are read when the paused or finished status arrives.
					insertFitnessData()
				}

		// try connecting when app becomes visible
		visibilityService.observeVisibility()
				.observeOn(schedulerFactory.computation)
				.subscribe { isVisible ->
					if (isVisible) {
						connectIfEnabled()
					}
				}
	}

	private fun insertFitnessData() {
		// Strictly above 30 seconds: a 30.0 s ride is logged and skipped, a 31 s ride is uploaded.
		if (tripDuration > 30) {
			pendingTourDistance = tripDistance
			pendingTourDuration = tripDuration
			pendingFitnessData = true

			insertFitnessData(pendingTourDuration, pendingTourDistance)
		} else {
			Log.w(GoogleFitService::class.java.simpleName, "not saving to Google Fit because ridingDuration is smaller than minimum required duration (${tripDuration}s vs. 30s)")
		}
	}

	private fun onConnected() {
		// Resends a snapshot left behind by a NotConnected or Failed result.
		if (pendingFitnessData) {
			insertFitnessData(pendingTourDuration, pendingTourDistance)
		}
	}

	private fun onConnectionFailed(reason: ConnectionState) {
		Log.w(GoogleFitService::class.java.simpleName, "connection failed! $reason")
	}

	private fun onDataInsertFailed(uploadState: UploadState) {
		// Only reached from the Failed branch of the insert result, so the cast holds.
		val reason = (uploadState as UploadState.Failed).payload
		Log.w(GoogleFitService::class.java.simpleName, "data insert failed: $reason")
		uploadStatePublisher.accept(uploadState)
	}

	private fun onDataInserted() {
		Log.i(GoogleFitService::class.java.simpleName, "data successfully inserted")
		pendingFitnessData = false
		uploadStatePublisher.accept(UploadState.Success)
	}

	private fun onDisconnected() {
		// Reconnects after each disconnect until the setting is turned off.
		connectIfEnabled()
	}

	private fun onPermissionRevoked() {
		Log.w(GoogleFitService::class.java.simpleName, "onPermissionRevoked!")
		// With the setting off, later connectIfEnabled calls skip the plugin until enable is
		// called.
		setGoogleFitSetting(false)
	}

	private fun setGoogleFitSetting(state: Boolean) {
		preferencesPlugin.setBooleanPreference(PreferenceStorage.REGULAR, KEY_CONNECT_GOOGLE_FIT, state)
	}

	fun connectIfEnabled(): Maybe<ConnectionState> =
			if(isEnabled()) {
				googleFitPlugin.connect()
			} else{
				Log.d(GoogleFitService::class.java.simpleName, "not connecting, because Google Fit is disabled")
				Maybe.just(ConnectionState.Disconnected)
			}

	fun disable() {
		// Cleared before disconnecting, so a Disconnected state reaching onDisconnected finds the
		// setting off and does not reconnect.
		setGoogleFitSetting(false)
		googleFitPlugin.disconnect()
	}

	fun enable() =
			run {
				// Saved first so the check inside connectIfEnabled passes; the Maybe from that
				// call is returned.
				setGoogleFitSetting(true)
				connectIfEnabled()
			}

	val connectionState: Observable<ConnectionState>
			get() = googleFitPlugin.connectionState

	val uploadState: Observable<UploadState>
			get() = uploadStatePublisher.observeOn(schedulerFactory.computation)

	fun isEnabled(): Boolean =
			preferencesPlugin.getBooleanPreference(PreferenceStorage.REGULAR, KEY_CONNECT_GOOGLE_FIT, false)

	fun onUploadErrorResolved() {
		Log.i(GoogleFitService::class.java.simpleName, "upload error resolved")
		connectIfEnabled()
	}

	private fun insertFitnessData(duration: Double, distance: Double) {
		Log.d(GoogleFitService::class.java.simpleName, "inserting fitness data into Google fit")
		// toLong truncates, so 95.8 s becomes 95. On NotConnected the snapshot stays pending and a
		// connection is requested, whose Connected state lets onConnected retry.
		googleFitPlugin.addFitnessData(duration.toLong(), distance.toLong())
				.subscribeOn(schedulerFactory.io)
				.subscribe { state ->
					when (state) {
						is UploadState.Success -> {
							onDataInserted()
						}
						is UploadState.NotConnected -> {
							connectIfEnabled()
						}
						is UploadState.Failed -> {
							onDataInsertFailed(state)
						}
					}
				}
	}

	companion object {
		const val KEY_CONNECT_GOOGLE_FIT: String = "KEY_CONNECT_GOOGLE_FIT"
	}
}
