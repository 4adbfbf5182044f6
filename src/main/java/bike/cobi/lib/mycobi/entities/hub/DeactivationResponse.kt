/*
 * Gson wrapper for a deactivation reply; the result under "data" stays null when absent.
 */
package bike.cobi.lib.mycobi.entities.hub

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeactivationResponse {

    @Expose
    @SerializedName("data")
    var deactivationResult: DeactivationResult? = null
}
