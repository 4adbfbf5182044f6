/*
 * Gson model pairing a profile id with brands, each stored as a String–Long pair.
 */
package bike.cobi.lib.mycobi.entities.theme

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.Pair

class OEMProfile(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("brands")
    val brands: List<Pair<String, Long>>
)
