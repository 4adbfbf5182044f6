package bike.cobi.domain.connectionbar

/** 尚未檢查 */
object NotYetCheck : HubStatus()
