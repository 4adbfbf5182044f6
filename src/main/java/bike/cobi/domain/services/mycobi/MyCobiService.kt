/*
 * Implements the hub contract by handing every call to the injected plugin. Each method packs the
 * serial number and part number into an APIHubIdentifier and returns the plugin's Single
 * unchanged. This class keeps no state and adds no threading, error handling or retries of its
 * own, so callers get whatever the plugin's Single does. Calls don't depend on one another here,
 * and any ordering between activate, deactivate and release is left to the plugin.
 */
package bike.cobi.domain.services.mycobi

import bike.cobi.domain.APIHubIdentifier
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.hub.HubActivationResponse
import bike.cobi.domain.entities.hub.HubReleaseResponse
import bike.cobi.domain.plugins.IMyCobiPlugin
import io.reactivex.Single

class MyCobiService(private val myCobiPlugin: IMyCobiPlugin) : IMyCobiService {

    override fun activateHub(
        serialNumber: SerialNumber,
        partNumber: String?
    ): Single<HubActivationResponse> {
        // A null part number is passed through as it stands, so the plugin decides how a hub
        // without one is identified.
        return myCobiPlugin.activateHub(
            APIHubIdentifier(serialNumber = serialNumber, partNumber = partNumber)
        )
    }

    override fun checkHubAvailability(
        serialNumber: SerialNumber,
        partNumber: String?
    ): Single<HubActivationResponse> {
        return myCobiPlugin.checkHubAvailability(
            APIHubIdentifier(serialNumber = serialNumber, partNumber = partNumber)
        )
    }

    override fun deactivateHub(
        serialNumber: SerialNumber,
        partNumber: String?
    ): Single<HubActivationResponse> {
        return myCobiPlugin.deactivateHub(
            APIHubIdentifier(serialNumber = serialNumber, partNumber = partNumber)
        )
    }

    override fun releaseHub(
        serialNumber: SerialNumber,
        partNumber: String
    ): Single<HubReleaseResponse> {
        // The part number is non-null by the interface contract, so the identifier here always
        // carries one.
        return myCobiPlugin.releaseHub(
            APIHubIdentifier(serialNumber = serialNumber, partNumber = partNumber)
        )
    }
}
