/*
 * Toggles the hub's theft alarm: lockOrUnlockHub reads the lock flag from the app state store and
 * builds a FeedbackConfig from it. It writes that config to Hub.alarmConfig through the gateway,
 * vibrates briefly and logs whether the alarm was turned on. observeIsLockClickable uses the same
 * store to work out whether the toggle should be offered.
 */
package bike.cobi.domain.services

import bike.cobi.Mockable
import bike.cobi.analytics.AlarmActivated
import bike.cobi.analytics.AlarmDeactivated
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.hub.AlarmSensitivity
import bike.cobi.domain.plugins.ITelephonePlugin
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.domain.spec.protocol.types.structs.FeedbackConfig
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import java.util.EnumSet

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
open class LockOrUnlockHubService @Inject constructor(
	private val appGateway: MixedGateway,
	private val telephonePlugin: ITelephonePlugin,
	private val appStateStore: IStore<AppState>,
	private val analyticsService: IAnalyticsService
) {

	/**
	 * Sensitivity is fixed at High whatever the lock state.
	 */
	private fun createNewAlarmConfig(isHubLocked: Boolean): FeedbackConfig {
		// Lights and sounds are always set; ON is added only when the hub is currently unlocked
		return FeedbackConfig(EnumSet.noneOf(FeedbackConfigFlags::class.java).apply {
			add(FeedbackConfigFlags.LIGHTS)
			add(FeedbackConfigFlags.SOUNDS)
			if(!isHubLocked) {
				add(FeedbackConfigFlags.ON)
			}
		}, AlarmSensitivity.High.value)
	}

	fun lockOrUnlockHub() {
		// The store is not updated here, so the flag read now sets the direction: isHubLocked
		// false gives LIGHTS, SOUNDS and ON and logs AlarmActivated, while true leaves out ON and
		// logs AlarmDeactivated.
		val newAlarmConfig = createNewAlarmConfig(appStateStore.state.isHubLocked)
		appGateway.write(Hub.alarmConfig, newAlarmConfig)

		// Short vibration as feedback
		telephonePlugin.vibrate(THEFT_ALARM_VIBRATION_DURATION_MILLIS)

		// Log analytics event for lock/unlock
		analyticsService.logEvent(if(newAlarmConfig.flags.contains(FeedbackConfigFlags.ON)) AlarmActivated.name else AlarmDeactivated.name)
	}

	/**
	 * Emits whether the lock can be toggled: hub communication is reliable and the ride state is not AWAY.
	 */
	fun observeIsLockClickable(): Observable<Boolean> {
		// Nothing is emitted until both streams have emitted, and filterSome drops absent ride
		// states, so an unknown ride state produces no value at all.
		return Observables.combineLatest(
			appStateStore.observeDistinct { it.hubHealthStatus },
			appStateStore.observeDistinct { it.rideLifecycleState }.filterSome(),
		)
			.map { (hubHealthStatus, rideLifecycleState) ->
				hubHealthStatus.communicationReliable() && rideLifecycleState != RideLifecycleState.AWAY
			}
	}

}
