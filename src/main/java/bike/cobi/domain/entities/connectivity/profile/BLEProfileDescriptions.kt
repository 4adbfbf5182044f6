/*
 * Holds one shared instance of each of the six profiles. PROFILES lists them in a fixed order with
 * the hub first, so any code that iterates it checks them in that order.
 */
package bike.cobi.domain.entities.connectivity.profile

object BLEProfileDescriptions{
    val PROFILE_HEARTRATEMONITOR = BLEHeartRateMonitorProfile()
    val PROFILE_COBIHUB = COBIHubProfile()
    val PROFILE_COBI_AIR = COBIAirProfile()
    val PROFILE_COBI_AIR_DFU = COBIAirDFUProfile()
    val PROFILE_COBIHUB_SOCDFU = COBIHubSOCDFUProfile()
    val PROFILE_SPEED_AND_CADENCE = BLESpeedAndCadenceSensorProfile()

    val PROFILES = listOf<BLEProfile>(
            PROFILE_COBIHUB,
            PROFILE_COBI_AIR,
            PROFILE_COBI_AIR_DFU,
            PROFILE_COBIHUB_SOCDFU,
            PROFILE_HEARTRATEMONITOR,
            PROFILE_SPEED_AND_CADENCE
    )
}
