/*
 * Immutable record of one channel's hardware version, software version and model number, all
 * stored as Short.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AntDataAddProductId(
        @JvmField val channelNumber: Short,
        @JvmField val hardwareVersion: Short,
        @JvmField val softwareVersion: Short,
        @JvmField val modelNr: Short
)
