package bike.cobi.domain.services.tourstats

/**
 * Service to recolt positionning informations from the sensors
 */
interface ITourStatsService {

    /**
     * Get total distance of the tour since last call, in metters
     * @return the distance
     */
    val distance: Double

    val duration: Double

    val averageSpeed: Double

    /**
     * Save current cumulated data
     */
    fun save()

    /**
     * Reset sorage algorithms data retrieved after the last call to save
     */
    fun reset()

    /**
     * Initialize the totalDistance counter, the best way to call this is to associate several cumulated distances to a same start and stop position
     */
    fun init()

    /**
     * ObserveHasActiveTour reads this once as its first value before following gateway status
     * changes.
     */
    fun hasActiveTour(): Boolean

}
