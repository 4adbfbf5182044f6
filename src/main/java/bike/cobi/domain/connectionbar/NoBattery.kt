package bike.cobi.domain.connectionbar

/** 沒有找到電池 */
object NoBattery : HubBatteryState()
