/*
 * Distinct IDs let each notification be posted or cancelled on its own.
 */
package bike.cobi.app.sendlogs

const val SEND_LOGS_NOTIFICATION_ID = 25251325
const val STRAVA_UPLOAD_FAILURE_NOTIFICATION_ID = 25251326
const val KOMOOT_UPLOAD_FAILURE_NOTIFICATION_ID = 25251327
