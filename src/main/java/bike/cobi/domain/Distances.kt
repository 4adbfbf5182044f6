package bike.cobi.domain

import kotlin.math.pow

/**
 * Utility class for implementing simple distance estimation algorithms.
 */
object Distances {

    /**
     * **DISCLAIMER**: *Distance estimation by RSSI values is never accurate. This method will only provide a rough estimation of the distance!*
     *
     * Estimates the distance of a BT device from the phone using the RSSI value.
     *
     * This implementation uses the Path-Loss model and has a fixed reference point:
     *
     * `d = d0 * 10^((RSSI_d0 - RSSI) / (10 * n))`
     *
     * - `d`: Distance of BT device to the phone [cm] (what you are looking for)
     * - `d0`: Reference distance [cm]
     * - `RSSI_d0`: RSSI value at the reference distance `d0`
     * - `n`: Path-Loss exponent: `n = 3`
     *
     * Example:
     * Reference: `d0 = 1 m` -> `RSSI_d0 = -75 dBm`
     *
     * WARNING: Do not use this method for heuristics in production code! Display this estimated value to the user so
     * that he/she can decide on its own what to make out of the value.
     *
     * @param rssi The RSSI value used for the distance estimation.
     * @return Estimated distance of the BT device in [cm].
     */
    @JvmStatic fun cmByRssi(rssi: Int): Int {
        // This reduces to 10^((-75 - rssi) / 30) * 100 cm. For rssi = -75 that is 100 cm, and for
        // -105 it is 1000 cm. Dividing by 3f makes the division floating point.
        val result = 10.0.pow(-75f / 3f * 0.1 - rssi / 3f * 0.1) * 100
        // The result is truncated. Very strong signals, such as rssi = 0 (about 0.3 cm), become 0.
        return result.toInt()
    }
}
