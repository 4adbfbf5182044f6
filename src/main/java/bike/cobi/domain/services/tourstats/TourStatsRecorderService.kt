/*
 * Drives tour recording by starting, pausing and stopping tours through the recorder plugin, and
 * tells the gateway the tour status and riding duration. While a tour runs, a timer task saves the
 * stats service every minute. Each state-changing method and the task lock the service instance,
 * so a save never interleaves with a state change. Pause and stop only log an error when there is
 * no active tour.
 */
package bike.cobi.domain.services.tourstats

import bike.cobi.domain.entities.ITour
import bike.cobi.domain.plugins.ITourStatsRecorderPlugin
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import bike.cobi.lib.logger.Log
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Records tours through the recorder plugin and periodically saves the tour stats while a tour is running
 */
class TourStatsRecorderService
/**
 * Construct the recorder
 */
@Inject
constructor(private val tourService: ITourStatsService, private val tourRecorderPlugin: ITourStatsRecorderPlugin, private val gateway: MixedGateway) : ITourStatsRecorderService {

    // One Timer thread is shared by every save task; a fresh SaveTourDataTask is made on each
    // start because a cancelled TimerTask cannot be scheduled again.
    private val timer: Timer
    // Non-null only while periodic saving is scheduled.
    private var saveTourDataTask: SaveTourDataTask? = null

    init {
        this.timer = Timer()
    }

    @Synchronized
    private fun startSaveTourDataTask() {
        val task = SaveTourDataTask()
        this.saveTourDataTask = task
        // The first save runs one period after start, then repeats every period with fixed delay.
        this.timer.schedule(task, TOUR_UPDATE_PERIOD.toLong(), TOUR_UPDATE_PERIOD.toLong())
    }

    @Synchronized
    private fun stopSaveTourDataTask(): Boolean {
        if (saveTourDataTask != null) {
            saveTourDataTask!!.cancel()
            saveTourDataTask = null
            return true
        }
        return false
    }

    override fun getAllTours() = tourRecorderPlugin.getAllRecordedTours()

    override fun getDayTour() = tourRecorderPlugin.getDailyTour()
    override fun getLastTour() = tourRecorderPlugin.getLastTour()

    @Synchronized
    override fun pauseTourRecording() {
        val tour = tourRecorderPlugin.getActiveTour()
        if (tour == null) {
            Log.e(TourStatsRecorderService::class.java.simpleName, "No active tour to pause!" )
            return
        }
        stopSaveTourDataTask()
        tourService.save()
        // Riding duration is in milliseconds and is truncated to whole seconds here, so 90500.0
        // becomes 90.0; a null duration gives 0.0.
        gateway.notify(TourService.ridingDuration, TimeUnit.MILLISECONDS.toSeconds((tour.ridingDuration ?: 0.0).toLong()).toDouble())
        Log.i(TourStatsRecorderService::class.java.simpleName, "Pause tour recording" )
        gateway.notify(TourService.status, TourStatus.PAUSED)
    }

    @Synchronized
    override fun resetOldTours() {
        // Nothing is pruned when the plugin has no tours or none of them has finished.
        val tours = tourRecorderPlugin.getAllRecordedTours() ?: return
        if (tours.isEmpty()) {
            return
        }

        // Takes the first finished tour in the plugin's list order; because its start feeds
        // getOldTourDate, the cutoff is never later than today's midnight.
        val lastFinishedTour = tours.firstOrNull { it.endDate != null } ?: return
        val beforeDate = getOldTourDate(lastFinishedTour.startDate)
        tourRecorderPlugin.removeFinishedToursBeforeDate(beforeDate)
    }

    @Synchronized
    override fun startOrResumeTourRecording() {
        // An existing active tour is resumed rather than replaced.
        if (tourRecorderPlugin.getActiveTour() == null) {
            Log.i(TourStatsRecorderService::class.java.simpleName, "Start new tour recording" )
            tourRecorderPlugin.createNewTour()
        }
        tourService.init()
        // Cancelling first keeps a repeated start from leaving two save tasks scheduled.
        stopSaveTourDataTask()
        startSaveTourDataTask()
        gateway.notify(TourService.status, TourStatus.STARTED)
    }

    @Synchronized
    override fun stopTourRecording() {
        val tour = tourRecorderPlugin.getActiveTour()
        if (tour == null) {
            Log.e(TourStatsRecorderService::class.java.simpleName, "No active tour to stop!" )
            return
        }
        // Unlike pause, the duration is divided without truncation, so 90500.0 ms gives 90.5
        // seconds.
        gateway.notify(TourService.ridingDuration, (tour.ridingDuration ?: 0.0) / MILLISECONDS_TO_SECONDS)
        // The final save runs only if a periodic task was scheduled; after a pause, the pause has
        // already saved.
        if (stopSaveTourDataTask()) {
            tourService.save()
        }
        // The status is published before the plugin finishes the tour and the stats are reset.
        gateway.notify(TourService.status, TourStatus.FINISHED)
        tourRecorderPlugin.finishActiveTour()
        tourService.reset()
        Log.i(TourStatsRecorderService::class.java.simpleName, "Stop tour recording" )
    }

    /**
     * Specifically store data of current cumulated distance when TOUR_UPDATE_PERIOD period elapsed.
     */
    private inner class SaveTourDataTask : TimerTask() {
        override fun run() {
            // Locks the outer service so that a periodic save cannot interleave with start, pause
            // or stop.
            synchronized(this@TourStatsRecorderService) {
                tourService.save()
            }
        }
    }

    companion object {
        private const val MILLISECONDS_TO_SECONDS = 1000
        /**
         * Period in milliseconds between periodic saves, also used as the initial delay.
         */
        private const val TOUR_UPDATE_PERIOD = 60000
    }
}
