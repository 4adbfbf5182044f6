/*
 * Feeds a four-slot dashboard sidebar from observed data-platform values, with each slot exposed
 * as LiveData of SidebarDataSlot. The init block builds four Rx chains: two switch their content
 * on navigation status, and two show average and current speed. Each chain converts values through
 * unitConverter with the user's distance unit and labels them with strings from resources. Each
 * chain subscribes on the io scheduler and hands results to postValue on the computation
 * scheduler, so LiveData observers receive them on the main thread. Every subscription is passed
 * to autoClear from ReactiveViewModel.
 */
package bike.cobi.app.presentation.dashboard.sidebar

import android.arch.lifecycle.MutableLiveData
import android.content.res.Resources

import bike.cobi.app.R
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.utils.helper.Format12h
import bike.cobi.app.presentation.utils.helper.Format24h
import bike.cobi.app.presentation.utils.helper.TimeFormatProvider
import bike.cobi.domain.entities.Units
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.ExternalSensor
import bike.cobi.domain.spec.protocol.NavigationService
import bike.cobi.domain.spec.protocol.RideService
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.types.enums.ExternalSensorStatus
import bike.cobi.domain.spec.protocol.types.enums.NavigationStatus
import bike.cobi.rx.SchedulerFactory
import bike.cobi.util.UnitConverter

import io.reactivex.rxkotlin.combineLatest

import java.text.DateFormat
import java.util.Date

import javax.inject.Inject

/**
 * timeFormatProvider is a plain parameter, not a property, because it is used once, only to pick
 * dateFormat.
 */
class SidebarViewModel @Inject constructor(
    val appGateway: MixedGateway,
    val schedulerFactory: SchedulerFactory,
    val unitConverter: UnitConverter,
    val userService: IUserService,
    timeFormatProvider: TimeFormatProvider,
    val resources: Resources
) : ReactiveViewModel() {

    /**
     * Slots are filled in fixed order: distance, duration or arrival, average speed, then current
     * speed. Each slot holds null until its chain first emits.
     */
    val firstSlot = MutableLiveData<SidebarDataSlot>()
    val secondSlot = MutableLiveData<SidebarDataSlot>()
    val thirdSlot = MutableLiveData<SidebarDataSlot>()
    val fourthSlot = MutableLiveData<SidebarDataSlot>()

    /**
     * Chosen once at construction: 14:05 shows as 14:05 with the 24-hour pattern and as 2:05 with
     * the 12-hour one. A later change of the OS setting is not picked up by this instance.
     */
    private val dateFormat: DateFormat = timeFormatProvider.getTimeFormatByOSSetting(Format24h("HH:mm"), Format12h("h:mm"))

    /**
     * The distance unit is read from userService.myUser inside each map, so a unit change shows up
     * at the next emission of a chain, not immediately.
     */
    init {
        // Trip distance while not navigating, remaining route distance otherwise
        autoClear(
            appGateway.readAndObserveChanges(NavigationService.status).map { it.payload() }
                .combineLatest(
                    appGateway.readAndObserveChanges(TourService.ridingDistance).map { it.payload() },
                    appGateway.readAndObserveChanges(NavigationService.distanceToDestination).map { it.payload() }
                )
                .map { (navigationStatus, ridingDistanceInMeters, distanceToDestination) ->
                    if (navigationStatus == NavigationStatus.NONE) {
                        // combineLatest emits only after status, riding distance and distance to
                        // destination have each emitted once, and then on any change of the three.
                        // Any status other than NONE selects the route branch.
                        SidebarDataSlot(
                            SidebarDataType.TRIP_TOTAL_DISTANCE,
                            unitConverter.getBigDistanceFromMeters(
                                ridingDistanceInMeters,
                                userService.myUser.distanceUnit,
                                false
                            ),
                            unitConverter.getBigDistanceUnit(userService.myUser.distanceUnit)
                        )
                    } else {
                        SidebarDataSlot(
                            SidebarDataType.ROUTE_REMAINING_DISTANCE,
                            unitConverter.getBigDistanceFromMeters(distanceToDestination.toDouble(), userService.myUser.distanceUnit, false),
                            unitConverter.getBigDistanceUnit(userService.myUser.distanceUnit)
                        )
                    }
                }
                .subscribeOn(schedulerFactory.io)
                .observeOn(schedulerFactory.computation)
                .subscribe { firstSlot.postValue(it) }
        )

        // Trip duration while not navigating, arrival time otherwise
        autoClear(
            appGateway.readAndObserveChanges(NavigationService.status).map { it.payload() }
                .combineLatest(
                    appGateway.readAndObserveChanges(TourService.ridingDuration).map { it.payload().toLong() * 1000 },
                    appGateway.readAndObserveChanges(NavigationService.eta).map { Date(it.payload().toInt().toLong() * 1000) }
                )
                .map { (navigationStatus, ridingDurationInMilliseconds, eta) ->
                    if (navigationStatus == NavigationStatus.NONE) {
                        // Riding duration is treated as seconds and was scaled to milliseconds
                        // above, so 90 becomes 90000 before formatting and choosing a unit.
                        SidebarDataSlot(
                            SidebarDataType.TRIP_TOTAL_DURATION,
                            unitConverter.getTrackDuration(ridingDurationInMilliseconds),
                            unitConverter.getDurationUnitForRemainder(ridingDurationInMilliseconds)
                        )
                    } else {
                        // The ETA payload is treated as seconds since the epoch and widened to
                        // Long before multiplying by 1000. In Int, 1,600,000,000 seconds times
                        // 1000 would overflow.
                        SidebarDataSlot(
                            SidebarDataType.ROUTE_TIME_AT_ARRIVAL,
                            dateFormat.format(eta),
                            ""
                        )
                    }
                }
                .subscribeOn(schedulerFactory.io)
                .observeOn(schedulerFactory.computation)
                .subscribe { secondSlot.postValue(it) }
        )

        // Average speed alone drives this slot, so it does not react to navigation status.
        autoClear(
            appGateway.readAndObserveChanges(TourService.averageSpeed)
                .map { it.payload() }
                .map {
                    SidebarDataSlot(
                        SidebarDataType.TRIP_AVERAGE_SPEED,
                        unitConverter.convertVelocity(it, userService.myUser.distanceUnit).run {
                            // Inside run, this is the converted speed and it is the raw payload. A
                            // raw value of 0 or less shows the placeholder string; otherwise the
                            // text has one decimal, so a converted 18.04 shows as 18.0, with the
                            // separator of the default locale.
                            if (it > 0) "%.1f".format(this) else resources.getString(R.string.dashboard_avg_speed_placeholder)
                        },
                        if (userService.myUser.distanceUnit == Units.Distance.IMPERIAL) resources.getString(R.string.distanceImperialVelocity)
                        else resources.getString(R.string.distanceMetricVelocity)
                    )
                }
                .subscribeOn(schedulerFactory.io)
                .observeOn(schedulerFactory.computation)
                .subscribe { thirdSlot.postValue(it) }
        )

        // Current speed, with one decimal only when an external speed sensor is connected
        autoClear(
                appGateway.readAndObserveChanges(RideService.speed).map { it.payload() }
                        .combineLatest(appGateway.readAndObserveChanges(ExternalSensor.speedState).map { it.payload() })
                        .map { pair ->
                    val (speed, speedSensorState) = pair
                    // combineLatest needs both speed and sensor state to have emitted before the
                    // first value. Only the status CONNECTED counts as a connected sensor.
                    val hasExternalSensorConnected = speedSensorState.status == ExternalSensorStatus.CONNECTED
                    val myUser = userService.myUser
                    val convertedSpeed = unitConverter.convertVelocity(speed, myUser.distanceUnit)
                    // Builds the pattern %.1f or %.0f, so a converted 23.46 shows as 23.5 with a
                    // connected sensor and as 23 without one.
                    val formattedSpeed = "%.${if (hasExternalSensorConnected) 1 else 0}f".format(convertedSpeed)

                    // Pairs the text with the velocity unit label; the subscriber below wraps the
                    // pair as a SPEED_CURRENT slot.
                    formattedSpeed to if (myUser.distanceUnit == Units.Distance.IMPERIAL) {
                        resources.getString(R.string.distanceImperialVelocity)
                    } else {
                        resources.getString(R.string.distanceMetricVelocity)
                    }
                }
                        .subscribeOn(schedulerFactory.io)
                        .observeOn(schedulerFactory.computation).subscribe { (dataSlot, unit) ->
                    fourthSlot.postValue(SidebarDataSlot(SidebarDataType.SPEED_CURRENT, dataSlot, unit))
                }
        )
    }

}
