/*
 * Gson model of what a deactivation removed; both flags default to false when the reply omits
 * them.
 */
package bike.cobi.lib.mycobi.entities.hub

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeactivationResult {
    @Expose
    @SerializedName("removedActivation")
    var removedActivation: Boolean = false

    @Expose
    @SerializedName("removedUserConfig")
    var removedUserConfig: Boolean = false
}
