/*
 * Gson model of an activation reply's "data" object; ActivationResponse checks role against fixed
 * strings to allow activation.
 */
package bike.cobi.lib.mycobi.entities.hub

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ActivationSharingSettings {
    @Expose
    @SerializedName("role")
    var role: String? = null

    @Expose
    @SerializedName("sharingMode")
    var sharingMode: String? = null
}
