/*
 * Pairs an ExternalSensorStatus with a WirelessProtocol.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.ExternalSensorStatus
import bike.cobi.domain.spec.protocol.types.enums.WirelessProtocol

data class ExternalSensorState(
    @JvmField val status: ExternalSensorStatus,
    @JvmField val wirelessProtocol: WirelessProtocol,
)
