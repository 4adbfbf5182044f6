package bike.cobi.domain.services.tourstats

import bike.cobi.domain.entities.ITour

/**
 * Manage the recording of the tour
 */
interface ITourStatsRecorderService {

    /**
     * Get the last tour from the recorder
     * @return [ITour]
     *
     */
    fun getLastTour(): ITour?

    /**
     * Get all the tours from the recorder
     * @return [List]
     *
     */
    fun getAllTours(): List<ITour>?

    fun stopTourRecording()

    /**
     * Starts a new tour when none is active, otherwise resumes it.
     */
    fun startOrResumeTourRecording()

    /**
     * Keeps the tour active so it can be resumed.
     */
    fun pauseTourRecording()

    /**
     * Get the daily tour
     */

    fun getDayTour(): ITour?

    fun resetOldTours()
}
