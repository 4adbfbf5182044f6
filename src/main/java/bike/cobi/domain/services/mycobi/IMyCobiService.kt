/*
 * Hub actions keyed by a serial number and a part number: check availability, activate, deactivate
 * and release. Each call answers once through a Single, and the first three share one response
 * type.
 */
package bike.cobi.domain.services.mycobi

import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.hub.HubActivationResponse
import bike.cobi.domain.entities.hub.HubReleaseResponse
import io.reactivex.Single

interface IMyCobiService {

    fun checkHubAvailability(
        serialNumber: SerialNumber,
        partNumber: String?
    ): Single<HubActivationResponse>

    fun activateHub(
        serialNumber: SerialNumber,
        partNumber: String?
    ): Single<HubActivationResponse>

    fun deactivateHub(
        serialNumber: SerialNumber,
        partNumber: String?
    ): Single<HubActivationResponse>

    /**
     * Unlike the other three calls, releasing a hub needs a non-null part number.
     */
    fun releaseHub(
        serialNumber: SerialNumber,
        partNumber: String
    ): Single<HubReleaseResponse>
}
