package bike.cobi.domain.connectionbar

/** 系統檢查中 */
object SystemCheck : HubStatus()
