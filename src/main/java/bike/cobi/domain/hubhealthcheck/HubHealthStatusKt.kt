/*
 * Reduces a possibly null health check result to one HubHealthStatus, testing conditions in a
 * fixed priority order so that the first failure found wins.
 */
@file:JvmName("HubHealthStatusKt")

package bike.cobi.domain.hubhealthcheck

import bike.cobi.domain.hubhealthcheck.HubHealthStatus.*

fun HubHealthCheck?.toHubHealthStatus(): HubHealthStatus {
    // A null result means no check has run yet.
    if (this == null) {
        return NOT_YET_CHECKED
    }

    if (isHubNotFound) {
        return HUB_NOT_FOUND
    }

    if (recoveryMode == true) {
        return HubHealthStatus.RECOVERY_MODE
    }

    // Until all three core probes have answered, the result stays CHECKING, even if one of them
    // has already failed.
    if (bluetoothOk == null || nrfOk == null || mcuOk == null) {
        return CHECKING
    }

    return when {
        bluetoothOk == false -> NO_BLUETOOTH_COMMUNICATION
        nrfOk == false -> NRF_BRICKED
        mcuOk == false -> MCU_BRICKED
        firmwareConsistent == false -> FIRMWARE_INCONSISTENT
        (firmwareCompatibility != null) && (firmwareCompatibility != FirmwareCompatibility.OK) -> {
            when (firmwareCompatibility) {
                FirmwareCompatibility.HUB_INCOMPATIBLE -> INCOMPATIBLE_HUB_VERSION
                else                                   -> INCOMPATIBLE_APP_VERSION
            }
        }
        else             -> {
            // Battery and rideability are read only after every earlier check passed; for example,
            // CHARGING with rideable false gives BATTERY_CHARGING.
            if (batteryStatus == null || rideable == null) {
                CHECKING
            } else {
                when {
                    batteryStatus == BatteryStatus.MISSING -> BATTERY_MISSING
                    batteryStatus == BatteryStatus.CHARGING -> BATTERY_CHARGING
                    rideable == false -> NOT_RIDEABLE
                    else -> OK
                }
            }
        }
    }
}
