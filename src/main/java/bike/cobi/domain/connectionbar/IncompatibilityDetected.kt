package bike.cobi.domain.connectionbar

/** 檢測到不相容 */
object IncompatibilityDetected : HubStatus()
