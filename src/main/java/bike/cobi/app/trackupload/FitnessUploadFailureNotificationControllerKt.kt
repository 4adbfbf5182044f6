/*
 * PendingIntent request codes, each unique per provider and action.
 */
@file:JvmName("FitnessUploadFailureNotificationControllerKt")

package bike.cobi.app.trackupload

const val RQ_STRAVA_OPEN = 0
const val RQ_STRAVA_HELP = 2

const val RQ_KOMOOT_OPEN = 1
const val RQ_KOMOOT_HELP = 3
