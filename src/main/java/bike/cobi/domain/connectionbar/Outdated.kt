package bike.cobi.domain.connectionbar

import org.threeten.bp.Duration

/** 最後已知的電池狀態已過時 */
@ExperimentalUnsignedTypes
data class Outdated(
        val lastKnownBatteryLevel: UInt,
        val lastKnownDuration: Duration,
        val dualBattery: Boolean = false
) : HubBatteryState()
