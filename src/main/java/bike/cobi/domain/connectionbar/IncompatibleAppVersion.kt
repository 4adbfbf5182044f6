package bike.cobi.domain.connectionbar

/** 不相容的 APP 版本 */
object IncompatibleAppVersion : HubStatus()
