/*
 * Maps integer codes to track providers, and providers back to their codes through value.
 */
package bike.cobi.domain.services.track

enum class TrackProvider(val value: Int) {
    STRAVA(0),
    KOMOOT(1);

    companion object {
        @JvmStatic
        fun fromInt(value: Int): TrackProvider = when (value) {
            0 -> STRAVA
            1 -> KOMOOT
            else -> STRAVA
        }
    }
}
