package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusCode
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateStatusType

/**
 * DTO for MCU update status.
 */
data class McuUpdateStatus(
    @JvmField val response: McuUpdateStatusType,
    @JvmField val statusCode: McuUpdateStatusCode,
)
