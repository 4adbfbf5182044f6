/*
 * Gson model of one error entry in an activation reply; ActivationResponse maps its numeric code
 * to a domain error.
 */
package bike.cobi.lib.mycobi.entities.hub

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivationError {
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("detail")
    var description: String? = null

    @Expose
    @SerializedName("code")
    var code: Int = 0
}
