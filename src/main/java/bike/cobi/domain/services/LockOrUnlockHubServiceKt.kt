/*
 * Length in milliseconds of the vibration that confirms the lock toggle in LockOrUnlockHubService.
 */
package bike.cobi.domain.services

internal const val THEFT_ALARM_VIBRATION_DURATION_MILLIS = 100L
