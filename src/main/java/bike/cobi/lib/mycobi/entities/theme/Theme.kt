package bike.cobi.lib.mycobi.entities.theme

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A theme as the server sends it: colours as "#RRGGBB" strings, the logo as a URL.
 */
class Theme(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("baseColor")
    val baseColor: String,
    @Expose
    @SerializedName("accentColor")
    val accentColor: String,
    @Expose
    @SerializedName("backgroundColor")
    val backgroundColor: String,
    @Expose
    @SerializedName("logo")
    val logo: String?
)
