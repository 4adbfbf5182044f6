/*
 * Persists fitness averages and totals in a private SharedPreferences file, storing each statistic
 * under keys built from a StatisticsType name plus a field suffix. Each property getter rebuilds a
 * fresh ValueAverage or ValueTotal from the stored floats. Each setter splits the object back into
 * separate writes. Averages keep a value, a duration and a timestamp, while totals keep only a
 * value and a timestamp. The speed average is not stored but computed on each read from the
 * distance and duration totals.
 */
package cobi.bike.plugin.tourrecorder

import android.content.Context
import android.content.SharedPreferences

import bike.cobi.domain.services.track.IFitnessStatisticsStore
import bike.cobi.domain.services.track.ITrackServiceConfig
import bike.cobi.domain.services.track.util.SpeedAverage
import bike.cobi.domain.services.track.util.ValueAverage
import bike.cobi.domain.services.track.util.ValueTotal
import bike.cobi.domain.spec.protocol.types.structs.Average

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FitnessStatisticsStore
@Inject
constructor(private val trackServiceConfig: ITrackServiceConfig, context: Context)
    : IFitnessStatisticsStore {

    // Each constant's name is the prefix of its stored keys, so renaming one leaves its earlier
    // values unreachable.
    private enum class StatisticsType {
        CADENCE_AVERAGE,
        HEARTRATE_AVERAGE,
        USERPOWER_AVERAGE,
        BURNRATE_AVERAGE,
        RIDINGDISTANCE_TOTAL,
        RIDINGDURATION_TOTAL,
        CALORIES_TOTAL,
        ASCENT_TOTAL
    }

    // A suffix is appended directly to the type name, e.g. CADENCE_AVERAGE with KEY_VALUE gives
    // the key "CADENCE_AVERAGEVALUE".
    companion object {
        private const val KEY_VALUE = "VALUE"
        private const val KEY_DURATION = "DURATION"
        private const val KEY_TIMESTAMP = "TIMESTAMP"

        private const val STORE_NAME = "fitness_stats"
    }

    private val keyValueStore: SharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    // Each read builds a new object from storage, so changes to a returned object are kept only
    // after it is assigned back to the property.
    override var ascentTotal: ValueTotal
        get() = getTotal(StatisticsType.ASCENT_TOTAL)
        set(ascent) = setTotal(StatisticsType.ASCENT_TOTAL, ascent)

    override var burnrateAverage: ValueAverage
        get() = getAverage(StatisticsType.BURNRATE_AVERAGE)
        set(burnrate) = setAverage(StatisticsType.BURNRATE_AVERAGE, burnrate)

    override var cadenceAverage: ValueAverage
        get() = getAverage(StatisticsType.CADENCE_AVERAGE)
        set(cadence) = setAverage(StatisticsType.CADENCE_AVERAGE, cadence)

    override var caloriesTotal: ValueTotal
        get() = getTotal(StatisticsType.CALORIES_TOTAL)
        set(calories) = setTotal(StatisticsType.CALORIES_TOTAL, calories)

    override var heartrateAverage: ValueAverage
        get() = getAverage(StatisticsType.HEARTRATE_AVERAGE)
        set(heartRate) = setAverage(StatisticsType.HEARTRATE_AVERAGE, heartRate)

    override var ridingDistanceTotal: ValueTotal
        get() = getTotal(StatisticsType.RIDINGDISTANCE_TOTAL)
        set(distance) = setTotal(StatisticsType.RIDINGDISTANCE_TOTAL, distance)

    override var ridingDurationTotal: ValueTotal
        get() = getTotal(StatisticsType.RIDINGDURATION_TOTAL)
        set(duration) = setTotal(StatisticsType.RIDINGDURATION_TOTAL, duration)

    // Derived from the stored riding distance and duration totals, not persisted itself
    override val speedAverage: SpeedAverage
        get() {
            // Uses the same configured minimum duration as the stored averages.
            val speed = SpeedAverage(trackServiceConfig.minDurationForAverages)
            // Passes the distance total as the value and the duration total as the time argument
            // of updateForValue.
            speed.updateForValue(ridingDistanceTotal.total, ridingDurationTotal.total)
            return speed
        }

    override var userPowerAverage: ValueAverage
        get() = getAverage(StatisticsType.USERPOWER_AVERAGE)
        set(userPower) = setAverage(StatisticsType.USERPOWER_AVERAGE, userPower)

    // Removes every key in the store; apply writes in the background.
    override fun clear() {
        keyValueStore.edit().clear().apply()
    }

    private fun getAverage(type: StatisticsType): ValueAverage {
        val average = ValueAverage(trackServiceConfig.minDurationForAverages)
        // Only the value key is checked. Without it, the average is returned uninitialised apart
        // from the configured minimum duration.
        if (keyValueStore.contains(getValueKey(type))) {
            average.initializeWith(Average(
                    getValue(type),
                    getDuration(type)),
                    getTimestamp(type))
        }
        return average;
    }

    // Values are stored as Float, so the returned Double has only Float precision.
    private fun getDuration(type: StatisticsType, defaultValue: Double = 0.0): Double {
        return keyValueStore.getFloat(getDurationKey(type), defaultValue.toFloat()).toDouble()
    }

    private fun getDurationKey(type: StatisticsType): String {
        return "${type.name}${KEY_DURATION}"
    }

    private fun getTimestamp(type: StatisticsType, defaultValue: Double = 0.0): Double {
        return keyValueStore.getFloat(getTimestampKey(type), defaultValue.toFloat()).toDouble()
    }

    private fun getTimestampKey(type: StatisticsType): String {
        return "${type.name}${KEY_TIMESTAMP}"
    }

    // Unlike getAverage, this never checks for a stored key, so a missing total is built from the
    // 0.0 defaults.
    private fun getTotal(type: StatisticsType): ValueTotal {
        val total = ValueTotal()
        total.updateForValue(getValue(type),getTimestamp(type))
        return total
    }

    private fun getValue(type: StatisticsType, defaultValue: Double = 0.0): Double {
        return keyValueStore.getFloat(getValueKey(type), defaultValue.toFloat()).toDouble()
    }

    private fun getValueKey(type: StatisticsType): String {
        return "${type.name}${KEY_VALUE}"
    }

    // Each field goes through its own edit and apply, in the order value, duration, timestamp.
    private fun setAverage(type: StatisticsType, average: ValueAverage) {
        setValue(type, average.getAverage())
        setDuration(type, average.getDuration())
        setTimestamp(type, average.getLastTimestamp())
    }

    private fun setDuration(type: StatisticsType, duration: Double) {
        val editor = keyValueStore.edit()
        editor.putFloat(getDurationKey(type), duration.toFloat())
        editor.apply()
    }

    private fun setTimestamp(type: StatisticsType, timestamp: Double) {
        val editor =keyValueStore.edit()
        editor.putFloat(getTimestampKey(type),timestamp.toFloat())
        editor.apply()
    }

    // Totals have no duration, so their duration key is never written.
    private fun setTotal(type: StatisticsType, total: ValueTotal) {
        setValue(type, total.getTotal())
        setTimestamp(type, total.getLastTimeStamp())
    }

    private fun setValue(type: StatisticsType, value: Double) {
        val editor = keyValueStore.edit()
        editor.putFloat(getValueKey(type), value.toFloat())
        editor.apply()
    }
}
