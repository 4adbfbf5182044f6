/*
 * Gson model of a hub activation reply that holds sharing settings under "data" or a list of
 * errors. From these it derives the domain error list and whether activation is permitted.
 */
package bike.cobi.lib.mycobi.entities.hub

import bike.cobi.domain.entities.hub.HubActivationError
import bike.cobi.domain.entities.hub.HubNotActivatable
import bike.cobi.domain.entities.hub.HubUnknown
import bike.cobi.lib.mycobi.entities.ERROR_CODE_HUB_NOT_AVAILABLE
import bike.cobi.lib.mycobi.entities.ERROR_CODE_HUB_NOT_FOUND
import bike.cobi.lib.mycobi.entities.ERROR_CODE_SERIALNUMBER_INVALID

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivationResponse {

    @Expose
    @SerializedName("data")
    var sharingSettings: ActivationSharingSettings? = null

    @Expose
    @SerializedName("errors")
    var errors: List<ActivationError>? = null

    /**
     * A null errors list yields an empty list, and any unlisted code falls back to
     * HubNotActivatable.
     */
    val activationErrors: List<HubActivationError>
        get() = errors?.map { activationError ->
            when (activationError.code) {
                ERROR_CODE_HUB_NOT_FOUND, ERROR_CODE_SERIALNUMBER_INVALID -> HubUnknown
                ERROR_CODE_HUB_NOT_AVAILABLE -> HubNotActivatable
                else -> HubNotActivatable
            }
        } ?: listOf()

    val isActivationAllowed: Boolean
        get() {
            // A null settings object or any other role denies activation; for example, role
            // "viewer" gives false.
            return sharingSettings?.role == "owner" ||
                    sharingSettings?.role == "guest" ||
                    sharingSettings?.role == "unassigned"
        }
}
