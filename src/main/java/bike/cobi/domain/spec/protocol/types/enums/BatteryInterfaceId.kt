/*
 * Battery interface identifiers encoded as bytes 0 to 7, with NONE at 0; EnumByte.forValue rejects
 * any byte above 7 or negative.
 */
package bike.cobi.domain.spec.protocol.types.enums

import bike.cobi.domain.spec.protocol.definitions.EnumByte

enum class BatteryInterfaceId(val value: Byte) : EnumByte {
        NONE(0x0),
        COBI(0x1),
        BOSCH(0x2),
        BOSCH_2013(0x3),
        IMPULSE(0x4),
        TRANZX(0x5),
        BROSE(0x6),
        CONTI(0x7) ;

        override fun byteValue(): Byte = value
    }
