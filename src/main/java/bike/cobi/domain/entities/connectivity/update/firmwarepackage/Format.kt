/*
 * Main-chip image formats, mapped from the manifest's format strings by Gson.
 */
package bike.cobi.domain.entities.connectivity.update.firmwarepackage

import com.google.gson.annotations.SerializedName

enum class Format {
    @SerializedName("nrf")
    NRF,
    @SerializedName("cobi.pro")
    COBI_PRO
}
