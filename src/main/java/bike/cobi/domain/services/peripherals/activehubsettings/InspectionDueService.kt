/*
 * Turns the ridden distance and the motor's next-service trigger into an inspection status. Each
 * combined emission goes to checkInspectionStatus, which runs a range check, a date check or both,
 * depending on which trigger fields are non-zero. When both are set, the range result wins unless
 * it is InspectionNotDue, and then the date decides.
 */
package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.services.TimeService
import bike.cobi.domain.spec.protocol.types.structs.ServiceTrigger

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import javax.inject.Inject

import org.threeten.bp.ZonedDateTime

class InspectionDueService @Inject constructor(
    private val motorSettingsService: IHubMotorSettingsObservable,
    private val generalBikeSettingsService: IGeneralBikeSettingsObservable,
    private val timeService: TimeService
) {
    /**
     * These are the warning thresholds: 100 km or less remaining, or 7 days or fewer, counts as
     * due soon.
     */
    companion object {
        const val INSPECTION_DUE_DISTANCE_IN_KM: Double = 100.0
        const val INSPECTION_DUE_TIME_IN_DAYS: Int = 7
    }

    /**
     * A zero distance or a zero timestamp means that part of the trigger is unset, and both zero
     * gives InspectionDueUnknown.
     */
    private fun checkInspectionStatus(
        riddenDistance: Double,
        serviceTrigger: ServiceTrigger
    ): InspectionDue {
        return when {
            (serviceTrigger.distance != 0.0 && serviceTrigger.timestamp != 0L) -> {
                /**Service is set up related to distance and date*/
                setInspectionDueBasedOnDateOrRange(serviceTrigger, riddenDistance)
            }

            (serviceTrigger.distance != 0.0 && serviceTrigger.timestamp == 0L) -> {
                /**Service is set up related to distance alone*/
                setInspectionDueBasedOnRange(serviceTrigger, riddenDistance)
            }

            (serviceTrigger.distance == 0.0 && serviceTrigger.timestamp != 0L) -> {
                /**Service is set up related to date alone*/
                setInspectionDueBasedOnDate(serviceTrigger)
            }

            else -> InspectionDueUnknown
        }
    }

    private fun setInspectionDueBasedOnDate(
        serviceTrigger: ServiceTrigger,
        serviceRange: Double? = null
    ): InspectionDue {
        val dueInDays = timeService.getDaysToNextTimestamp(serviceTrigger.timestamp)
        val dueDate = timeService.timestampToZonedDateTime(serviceTrigger.timestamp)

        // Example: a timestamp 3 days ahead gives InspectionDueInDaysRemaining with 3, one 8 days
        // ahead gives InspectionNotDue, and yesterday gives InspectionOverdue.
        return when {
            (dueInDays < 0) -> {
                InspectionOverdue(serviceRange, dueDate)
            }
            (dueInDays == 0) -> {
                InspectionDueToday(serviceRange, dueDate)
            }
            (dueInDays <= INSPECTION_DUE_TIME_IN_DAYS) -> {
                InspectionDueInDaysRemaining(serviceRange, dueDate, dueInDays)
            }
            else -> {
                InspectionNotDue(serviceRange, dueDate)
            }
        }
    }

    private fun setInspectionDueBasedOnDateOrRange(
        serviceTrigger: ServiceTrigger,
        riddenDistance: Double
    ): InspectionDue {

        // The due date is attached to range-based results so that both limits reach the caller.
        val dueDate = timeService.timestampToZonedDateTime(serviceTrigger.timestamp)

        // A not-due range falls back to the date check, which carries the trigger distance as its
        // range.
        return when (val rangeDue = setInspectionDueBasedOnRange(serviceTrigger, riddenDistance, dueDate)) {
            is InspectionNotDue -> {
                setInspectionDueBasedOnDate(serviceTrigger, serviceTrigger.distance)
            }
            else -> return rangeDue
        }
    }

    private fun setInspectionDueBasedOnRange(
        serviceTrigger: ServiceTrigger,
        riddenDistance: Double,
        inspectionDueDate: ZonedDateTime? = null
    ): InspectionDue {
        val range = serviceTrigger.distance

        // Example: a trigger of 1500 km with 1420 km ridden leaves 80, giving
        // InspectionDueInRangeRemaining, and 1500 km or more ridden gives InspectionOverdue.
        val rangeRemaining = range - riddenDistance
        return when {
            (rangeRemaining <= 0) -> {
                InspectionOverdue(range, inspectionDueDate)
            }

            (rangeRemaining <= INSPECTION_DUE_DISTANCE_IN_KM) -> {
                InspectionDueInRangeRemaining(range, inspectionDueDate, rangeRemaining)
            }

            else -> {
                InspectionNotDue(range, inspectionDueDate)
            }
        }
    }

    /**
     * combineLatest emits only after both sources have emitted once, then reruns the check on
     * every new value from either, so the passing of time alone never produces a new status.
     */
    fun observeInspectionDueStatus(): Observable<InspectionDue> {
        return Observables.combineLatest(
            generalBikeSettingsService.observeRiddenDistance().filterSome(),
            motorSettingsService.observeMotorNextService()
        ).map { (riddenDistance, serviceTrigger) ->
            checkInspectionStatus(riddenDistance, serviceTrigger)
        }
    }
}
