package bike.cobi.domain.connectionbar

/** 閘道沒有電池 */
object NoHubBattery : HubStatus()
