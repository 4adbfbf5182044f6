/*
 * Keeps a cached night flag and publishes it as App.isDark: each recalculation takes one location
 * fix, runs CheckIsNight on it and notifies the gateway. Recalculation starts only after
 * initialize; until the first fix arrives, isNightHere returns false.
 */
package bike.cobi.domain.services

import bike.cobi.Mockable
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.plugins.location.ILocationPlugin
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.rx.SchedulerFactory

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
open class NightModeService @Inject constructor(
		private val gateway: MixedGateway,
		private val locationPlugin: ILocationPlugin,
		private val appVisibilityService: IAppVisibilityService,
		private val schedulers: SchedulerFactory,
		private val checkIsNight: CheckIsNight
) {
	/**
	 * Written on the computation scheduler and read by isNightHere on the caller's thread.
	 */
	private var isNight: Boolean = false

	private fun obtainLocationAndRecalculate() {
		locationPlugin.observeCurrentLocation()
				.observeOn(schedulers.computation)
				.take(1)
				.subscribe { coordinate ->
					isNight = checkIsNight(coordinate)
					gateway.notify(App.isDark, isNight)
				}
	}

	fun initialize() {
		// Recalculate whenever isDark is read
		gateway.observeReadMessages(App.isDark).subscribe {
			obtainLocationAndRecalculate()
		}

		// Periodic recalculation while the app is visible
		appVisibilityService.observeVisibility().observeOn(schedulers.computation).switchMap { isVisible ->
			if (isVisible) {
				// With zero initial delay the first tick fires as soon as the app becomes visible,
				// then every INTERVAL; switchMap drops the timer when the app is hidden.
				Observable.interval(0, INTERVAL.first, INTERVAL.second, schedulers.computation)
			} else {
				Observable.empty()
			}
		}.subscribe {
			obtainLocationAndRecalculate()
		}
	}

	fun isNightHere(): Boolean {
		return isNight
	}
}
