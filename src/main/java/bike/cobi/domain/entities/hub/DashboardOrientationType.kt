package bike.cobi.domain.entities.hub

/**
 * Keep the integer codes distinct, because fromInt returns the first constant whose value matches.
 */
enum class DashboardOrientationType(val value: Int) {
    RIGHTWARDS(0),
    LEFTWARDS(1),

    ;

    companion object {
        fun fromInt(value: Int) =
            when (value) {
                RIGHTWARDS.value -> RIGHTWARDS
                LEFTWARDS.value -> LEFTWARDS
                // Unknown values fall back to the default orientation
                else -> RIGHTWARDS
            }
    }
}
