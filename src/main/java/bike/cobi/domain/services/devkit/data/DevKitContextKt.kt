/*
 * Launch-place checks over any collection of contexts; JvmName fixes the Java facade class name
 * for these extensions.
 */
@file:JvmName("DevKitContextKt")

package bike.cobi.domain.services.devkit.data

import bike.cobi.domain.services.devkit.data.DevKitContext.OFF_RIDE
import bike.cobi.domain.services.devkit.data.DevKitContext.OFF_RIDE_SETTINGS
import bike.cobi.domain.services.devkit.data.DevKitContext.ON_RIDE
import bike.cobi.domain.services.devkit.data.DevKitContext.SETUP

fun Iterable<DevKitContext>.canBeLaunchedFromSetup() = SETUP in this

/**
 * Only ON_RIDE counts, so a set holding just ON_RIDE_SETTINGS returns false.
 */
fun Iterable<DevKitContext>.canBeLaunchedFromDashboard() = ON_RIDE in this

fun Iterable<DevKitContext>.canBeLaunchedFromHome() = any { it == OFF_RIDE || it == OFF_RIDE_SETTINGS }
