/*
 * Battery report for one channel; the voltage is held as separate coarse and fractional parts and
 * is not combined here.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.AntDataAddBatteryState

import kotlin.jvm.JvmField

data class AntDataAddBattery(
        @JvmField val channelNumber: Short,
        @JvmField val batteryState: AntDataAddBatteryState,
        @JvmField val coarseBatteryVoltage: Byte,
        @JvmField val fractionalBatteryVoltage: Short
)
