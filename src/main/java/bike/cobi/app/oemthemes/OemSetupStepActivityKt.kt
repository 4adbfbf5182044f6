/*
 * Shared fade duration, in milliseconds, waited before deferred navigation actions run.
 */
@file:JvmName("OemSetupStepActivityKt")

package bike.cobi.app.oemthemes

const val ANIMATION_DELAY_MS: Long = 250L
