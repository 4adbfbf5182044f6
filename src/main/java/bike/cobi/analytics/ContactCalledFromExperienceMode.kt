/*
 * Singleton event reported as contact_called, with the empty default property map.
 */
package bike.cobi.analytics

object ContactCalledFromExperienceMode : AnalyticsEvent("contact_called")
