package bike.cobi.domain.services.track

import bike.cobi.domain.services.track.util.SpeedAverage
import bike.cobi.domain.services.track.util.ValueAverage
import bike.cobi.domain.services.track.util.ValueTotal

/**
 * The fitness statistics store can be cleared to reset its values
 */
interface IFitnessStatisticsStore {
    /**
     * Average power at the cranks
     */
    var userPowerAverage: ValueAverage

    /**
     * Average pedal rotation
     */
    var cadenceAverage: ValueAverage

    /**
     * Average speed. For further details see [SpeedAverage]
     */
    val speedAverage: SpeedAverage

    /**
     * Average heart rate
     */
    var heartrateAverage: ValueAverage

    /**
     * Average calorie burn rate
     */
    var burnrateAverage: ValueAverage

    /**
     * Total ascent
     */
    var ascentTotal: ValueTotal

    /**
     * Duration from start to stop riding
     */
    var ridingDurationTotal: ValueTotal

    /**
     * Distance which was driven
     */
    var ridingDistanceTotal: ValueTotal

    /**
     * Number of calories which were burned
     */
    var caloriesTotal: ValueTotal

    /**
     * Clears/resets all values
     */
    fun clear()
}
