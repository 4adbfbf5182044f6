/*
 * Request body mapping consent keys to grants, serialized through Gson's @Expose.
 */
package bike.cobi.lib.mycobi.entities.auth

import com.google.gson.annotations.Expose
import kotlin.jvm.JvmField

data class ConsentChangeRequest(
    @Expose @JvmField val consent: Map<String, IndividualConsentGrant>
)
