package bike.cobi.lib.mycobi.entities.hub

import bike.cobi.domain.entities.hub.HubReleaseError
import bike.cobi.domain.entities.hub.HubReleaseResponse
import bike.cobi.lib.mycobi.entities.ERROR_CODE_HUB_ALREADY_OWNED

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HubReleaseApiResponse {

    @Expose
    @SerializedName("errors")
    var errors: List<HubReleaseApiError>? = null


    /**
     * A missing errors list and an empty one both count as success.
     */
    private val isReleaseSuccessful: Boolean
        get() = errors?.isEmpty() ?: true

    val hubReleaseErrors: List<HubReleaseError>
        get() = errors?.map { e ->
            when (e.code) {
                ERROR_CODE_HUB_ALREADY_OWNED -> HubReleaseError.HubAlreadyOwned
                else -> HubReleaseError.UnknownError
            }
        } ?: listOf()

    fun toDomain(): HubReleaseResponse =
        if (isReleaseSuccessful) HubReleaseResponse.Success
        else HubReleaseResponse.Error(hubReleaseErrors)
}
