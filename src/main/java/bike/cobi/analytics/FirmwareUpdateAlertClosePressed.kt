/*
 * Singleton event named fw_notification_on_close; its property map stays empty.
 */
package bike.cobi.analytics

object FirmwareUpdateAlertClosePressed : AnalyticsEvent("fw_notification_on_close")
