/*
 * Estimates milliseconds left in a hub firmware update by extrapolating elapsed time over percent
 * progress. The dispatch methods stamp times from TimeService in order: update start, then start
 * and end of the NRF-to-MCU pause, which estimate leaves out.
 */
package bike.cobi.domain.services.peripherals.firmwareupdate

import bike.cobi.Mockable
import bike.cobi.domain.services.TimeService

import javax.inject.Inject

@Mockable
open class RemainingTimeEstimator @Inject constructor(private val timeService: TimeService) {
    /**
     * Volatile so stamps written on one thread are seen by estimate on another.
     */
    @Volatile
    private var startOfNrfUpdateMillis: Long = 0L
    @Volatile
    private var startOfNrfToMcuTransitionMillis: Long = 0L

    @Volatile
    private var endOfNrfToMcuTransitionMillis: Long = 0L

    /**
     * With both transition stamps at 0, the pause subtracted in estimate is 0.
     */
    fun dispatchReset() {
        startOfNrfUpdateMillis = 0L
        startOfNrfToMcuTransitionMillis = 0L
        endOfNrfToMcuTransitionMillis = 0L
    }

    fun dispatchStartOfUpdate() {
        startOfNrfUpdateMillis = timeService.getCurrentTimeMillis();
    }

    fun dispatchStartOfNrfToMcuTransition() {
        startOfNrfToMcuTransitionMillis = timeService.getCurrentTimeMillis()
    }

    fun dispatchEndOfNrfToMcuTransition() {
        endOfNrfToMcuTransitionMillis = timeService.getCurrentTimeMillis()
    }

    fun estimate(progress: Float, state: HubFirmwareUpdateState): Long {
        // Elapsed update time without the pause between the NRF and the MCU update.
        val elapsedTimeWithoutGap =
            timeService.getCurrentTimeMillis() - startOfNrfUpdateMillis - (endOfNrfToMcuTransitionMillis - startOfNrfToMcuTransitionMillis)

        // Example: progress 25 after 60000 ms gives a 240000 total and 180000 remaining, or 190000
        // in NRF_UPDATE; progress 0 makes the total infinite.
        val estimatedTotal = TOTAL_PROGRESS / progress * elapsedTimeWithoutGap
        return when (state) {
            // While the NRF update runs, 10 seconds are added to the estimate.
            HubFirmwareUpdateState.NRF_UPDATE -> (estimatedTotal - elapsedTimeWithoutGap + 10000).toLong()
            else -> (estimatedTotal - elapsedTimeWithoutGap).toLong()
        }
    }

    companion object {
        private const val TOTAL_PROGRESS = 100
    }
}
