package bike.cobi.domain.connectionbar

/** 正常的電池狀態 */
@ExperimentalUnsignedTypes
data class Normal(val batteryLevel: UInt, val dualBattery: Boolean = false) : HubBatteryState()
