package bike.cobi.lib.mycobi.entities.theme

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A theme bundle as the server sends it, with its themes and the URL of its logo.
 */
class ThemeBundle(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("authorId")
    val authorId: String,
    @Expose
    @SerializedName("themes")
    val themes: List<Theme>,
    @Expose
    @SerializedName("logo")
    val logo: String
)
