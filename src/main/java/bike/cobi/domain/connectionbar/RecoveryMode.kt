package bike.cobi.domain.connectionbar

/** 閘道處於恢復模式 */
object RecoveryMode : HubStatus()
