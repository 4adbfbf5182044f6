/*
 * Singleton event named fw_notification_on_update; no properties are passed to the base.
 */
package bike.cobi.analytics

object FirmwareUpdateAlertUpdatePressed: AnalyticsEvent("fw_notification_on_update")
