package bike.cobi.domain.connectionbar

/** PIC 磚頭模式 */
object PicBricked : HubStatus()
