package bike.cobi.domain.manualurls

import bike.cobi.domain.entities.connectivity.device.PeripheralType

/**
 * value is an explicit Int code, separate from the declaration order of the constants.
 */
enum class HubType(val value: Int) {
    NON_COBI_AIR(0),
    COBI_AIR(1);

    companion object {
        /**
         * Maps a peripheral type to its hub type; unknown or missing types are not COBI Air.
         */
        fun of(type: PeripheralType?): HubType =
                when(type) {
                    // The DFU peripheral type also counts as COBI Air, so both map to COBI_AIR.
                    PeripheralType.COBI_AIR, PeripheralType.COBI_AIR_DFU-> COBI_AIR

                    else -> NON_COBI_AIR
                }
    }
}
