/*
 * Converts PeripheralType values to and from the integers used in persistence, with one private
 * constant per type shared by both directions.
 */
package bike.cobi.lib.dao.mapper

import bike.cobi.domain.entities.connectivity.device.PeripheralType

/**
 * These numbers are persisted, so changing an existing value would make stored rows decode to a
 * different type.
 */
private const val INT_NONE = 0
private const val INT_COBI_PRO = 1
private const val INT_COBI_PRO_DFU = 2
private const val INT_COBI_REARLIGHT = 3
private const val INT_HEARTRATE_MONITOR = 4
private const val INT_SPEED_CADENCE_SENSOR = 5
private const val INT_SPEED_SENSOR = 6
private const val INT_CADENCE_SENSOR = 7
private const val INT_COBI_AIR = 8
private const val INT_COBI_AIR_DFU = 9

/**
 * Any code without a constant, such as 10 or -1, decodes to NONE instead of throwing, so NONE and
 * unknown codes can't be told apart afterwards.
 */
fun Int.toPeripheralType(): PeripheralType = when (this) {
    INT_NONE -> PeripheralType.NONE
    INT_COBI_PRO -> PeripheralType.COBI_PRO
    INT_COBI_PRO_DFU -> PeripheralType.COBI_PRO_DFU
    INT_COBI_REARLIGHT -> PeripheralType.COBI_REARLIGHT
    INT_HEARTRATE_MONITOR -> PeripheralType.HEARTRATE_MONITOR
    INT_SPEED_CADENCE_SENSOR -> PeripheralType.SPEED_CADENCE_SENSOR
    INT_SPEED_SENSOR -> PeripheralType.SPEED_SENSOR
    INT_CADENCE_SENSOR -> PeripheralType.CADENCE_SENSOR
    INT_COBI_AIR -> PeripheralType.COBI_AIR
    INT_COBI_AIR_DFU -> PeripheralType.COBI_AIR_DFU
    else -> PeripheralType.NONE
}

/**
 * The when has no else branch, so a new PeripheralType value fails compilation here until it gets
 * a case; it also needs a new constant and a decode case, or it reads back as NONE.
 */
fun PeripheralType.toPersistentInt(): Int = when (this) {
    PeripheralType.NONE -> INT_NONE
    PeripheralType.COBI_PRO -> INT_COBI_PRO
    PeripheralType.COBI_PRO_DFU -> INT_COBI_PRO_DFU
    PeripheralType.COBI_REARLIGHT -> INT_COBI_REARLIGHT
    PeripheralType.HEARTRATE_MONITOR -> INT_HEARTRATE_MONITOR
    PeripheralType.SPEED_CADENCE_SENSOR -> INT_SPEED_CADENCE_SENSOR
    PeripheralType.SPEED_SENSOR -> INT_SPEED_SENSOR
    PeripheralType.CADENCE_SENSOR -> INT_CADENCE_SENSOR
    PeripheralType.COBI_AIR -> INT_COBI_AIR
    PeripheralType.COBI_AIR_DFU -> INT_COBI_AIR_DFU
}
