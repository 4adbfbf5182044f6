/*
 * Singleton event carrying only the name successful_login and no properties.
 */
package bike.cobi.analytics

object LoginSuccessful : AnalyticsEvent(name = "successful_login")
