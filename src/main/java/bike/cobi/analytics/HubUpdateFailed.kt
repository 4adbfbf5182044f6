/*
 * Records a failed hub update as an event with both reason and state strings as properties.
 */
package bike.cobi.analytics

data class HubUpdateFailed(val reason: String, val state: String) : AnalyticsEvent(
    name = "hub_update_failed",
    properties = mapOf("reason" to reason, "state" to state)
)
