package bike.cobi.domain.connectionbar

/** 需要服務 */
object ServiceNeeded : HubStatus()
