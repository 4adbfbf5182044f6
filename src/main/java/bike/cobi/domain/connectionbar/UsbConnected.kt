package bike.cobi.domain.connectionbar

/** 已經與閘道建立 USB 連線 */
data class UsbConnected(val isRideable: Boolean = false) : HubStatus()
