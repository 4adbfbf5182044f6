package bike.cobi.domain.hubhealthcheck

/**
 * Whether the hub health check should run: Start or Stop, each with its reason.
 */
sealed class HubHealthCheckDecision
