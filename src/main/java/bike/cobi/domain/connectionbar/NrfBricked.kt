package bike.cobi.domain.connectionbar

/** NRF 磚頭模式 */
object NrfBricked : HubStatus()
