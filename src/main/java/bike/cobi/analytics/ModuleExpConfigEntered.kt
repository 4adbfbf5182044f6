/*
 * Singleton event with a fixed name and no properties, shared by every use.
 */
package bike.cobi.analytics

object ModuleExpConfigEntered : AnalyticsEvent(name = "modules_config_entered")
