/*
 * Singleton toggle event; it carries no value for the new state.
 */
package bike.cobi.analytics

object OEMThemingToggled : AnalyticsEvent(name = "oem_theming_toggled")
