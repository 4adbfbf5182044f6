package bike.cobi.domain.spec.protocol.types.structs

data class ServiceTrigger(
    /** Time after which the service is due */
    @JvmField val timestamp: Long,
    /** Distance after which the service is due */
    @JvmField val distance: Double,
)
