package bike.cobi.lib.mycobi.entities.hub

import bike.cobi.domain.entities.hub.HubActivationError
import bike.cobi.domain.entities.hub.HubNotActivatable
import bike.cobi.domain.entities.hub.HubUnknown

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
     * Unrecognised codes also map to HubNotActivatable; a null errors list gives an empty list.
     */
    val activationErrors: List<HubActivationError>
        get() = errors?.map { activationError ->
            when (activationError.code) {
                2500001, 2500009 -> HubUnknown
                2500002 -> HubNotActivatable
                else -> HubNotActivatable
            }
        } ?: listOf()

    /**
     * A null data object or role means not allowed; role matching is exact and case-sensitive.
     */
    val isActivationAllowed: Boolean
        get() {
            return sharingSettings?.role == "owner" ||
                    sharingSettings?.role == "guest" ||
                    sharingSettings?.role == "unassigned"
        }
}
