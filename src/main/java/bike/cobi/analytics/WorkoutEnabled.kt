/*
 * Singleton analytics event that carries only its name, sent under the name
 * automaticWorkoutEnabledKey as it stands.
 */
package bike.cobi.analytics

object WorkoutEnabled : AnalyticsEvent(name = "automaticWorkoutEnabledKey")
