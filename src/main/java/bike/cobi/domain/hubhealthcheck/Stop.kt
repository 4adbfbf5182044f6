/*
 * A decision to stop a health check; only backgrounding triggers it.
 */
package bike.cobi.domain.hubhealthcheck

data class Stop(val reason: Reason) : HubHealthCheckDecision() {
    enum class Reason { AppWentToBackground }
}
