package bike.cobi.domain.services.peripherals.firmwareupdate.update

import bike.cobi.Mockable
import bike.cobi.domain.services.TimeService

import javax.inject.Inject

/**
 * Estimates remaining duration of the Air update from the elapsed time and the observed progress.
 * */
@Mockable
open class AirUpdateRemainingTimeEstimator @Inject constructor(private val timeService: TimeService) {
    companion object {
        private const val TOTAL_PROGRESS = 100
    }

    @Volatile
    private var endOfNrfToMcuTransitionMillis: Long = 0

    @Volatile
    private var startOfNrfToMcuTransitionMillis: Long = 0

    @Volatile
    private var startOfNrfUpdateMillis: Long = 0

    open fun dispatchEndOfNrfToMcuTransition() {
        endOfNrfToMcuTransitionMillis = timeService.getCurrentTimeMillis()
    }

    open fun dispatchReset() {
        startOfNrfToMcuTransitionMillis = 0
        endOfNrfToMcuTransitionMillis = 0
        startOfNrfUpdateMillis = 0
    }

    open fun dispatchStartOfNrfToMcuTransition() {
        startOfNrfToMcuTransitionMillis = timeService.getCurrentTimeMillis()
        // End equals start until the end is dispatched, so an unfinished transition subtracts
        // nothing.
        endOfNrfToMcuTransitionMillis = timeService.getCurrentTimeMillis()
    }

    open fun dispatchStartOfNrfUpdate() {
        startOfNrfUpdateMillis = timeService.getCurrentTimeMillis()
    }

    /**
     * ETA= T(total) - T (used)
     * where
     * T(total) = T(used) * T(100%)/T(progress)
     *  = T(used) * 100 / progress
     *
     *  and
     *  T(used) is the time since the start of the NRF update, minus the time spent in the NRF to MCU transition.
     *
     *  While updating the BLE chip, a fixed amount of time is added to the estimate.
     *
     * */
    open fun estimate(progress: Float, currentStep: FirmwareUpdateStep): Long {
        // Zero progress would divide by zero below, so no estimate is given.
        if (progress == 0f) {
            return 0
        }

        val duration =
            timeService.getCurrentTimeMillis() - startOfNrfUpdateMillis - (
                    endOfNrfToMcuTransitionMillis -
                            startOfNrfToMcuTransitionMillis).toFloat()

        // Example: progress 25 and duration 60000 ms give 100 / 25 * 60000 - 60000 = 180000 ms
        // remaining.
        var approxEta = (TOTAL_PROGRESS / progress * duration - duration).toLong()

        if (currentStep == FirmwareUpdateStep.UPDATE_BLE_CHIP) {
            // Adds a fixed 20 seconds during the BLE chip step.
            approxEta += 20_000
        }

        return approxEta
    }
}
