/*
 * Helpers that test whether an orientation is mounted and map a dashboard direction to its mounted
 * orientation.
 */
@file:JvmName("DeviceOrientationKt")

package bike.cobi.domain.services.intelligence.listener

import bike.cobi.domain.entities.hub.DashboardOrientationType

/**
 * A null receiver gives false, as NONE and UNMOUNTED do.
 */
fun DeviceOrientation?.isMounted(): Boolean {
    return when (this) {
        DeviceOrientation.MOUNTED -> true
        DeviceOrientation.MOUNTED_REVERSE -> true
        else -> false
    }
}

fun getNextMountedOrientation(currentDashboardOrientation: DashboardOrientationType): DeviceOrientation {
    // With no else branch, any new direction value must be mapped here.
    return when(currentDashboardOrientation) {
        DashboardOrientationType.LEFTWARDS -> DeviceOrientation.MOUNTED
        DashboardOrientationType.RIGHTWARDS -> DeviceOrientation.MOUNTED_REVERSE
    }
}
