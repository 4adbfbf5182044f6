package bike.cobi.domain.plugins

import bike.cobi.domain.entities.ITour

import java.util.Date

/**
 * Plugin Interface, that will be responsible for recording ride statistics,
 *  including ride creation & finalization, data, and persistence.
 * Plugin must implement methods from this Protocol.
 */
interface ITourStatsRecorderPlugin {

    /**
     * Min valid recordable tour duration
     */
    fun getMinValidTourDuration(): Int

    /**
     * Creates new Tour recording
     */
    fun createNewTour()

    /**
     * Finishes recording of active Tour
     */
    fun finishActiveTour()

    /**
     * Returns `Tour`, recorded for the current day
     * @return Daily `Tour`
     */
    fun getDailyTour(): ITour?

    /**
     * Returns all Tour, recorded by the plugin.
     * @return All recorded `Tour`s
     */
    fun getAllRecordedTours(): List<ITour>?

    /**
     * Returns the last recorded Tour
     */
    fun getLastTour(): ITour?

    /**
     * Returns active Tour
     * @return Active tour
     */
    fun getActiveTour(): ITour?

    /**
     * Updates active Tour statistics
     * @return Tour object with the updated data (duration, distance or average speed)
     */
    fun updateActiveTourStats(registeredTotalDistance: Double,
                              registeredRidingDuration: Double,
                              registeredAverageSpeed: Double): ITour?


    /**
     * Removes finished tours recorded before the given date
     */
    fun removeFinishedToursBeforeDate(beforeDate: Date)

}
