package bike.cobi.domain.connectionbar

/** 未知錯誤 */
object UnknownError : HubStatus()
