package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.McuFirmwareType
import bike.cobi.domain.spec.protocol.types.enums.McuUpdateCommandType

/**
 * DTO for MCU update command parameters.
 */
data class McuUpdateCommand(
    @JvmField val commandType: McuUpdateCommandType,
    @JvmField val itemCount: Int,
    @JvmField val firmwareType: McuFirmwareType,
    @JvmField val firmwareSize: Long,
    @JvmField val crc: Long,
)
