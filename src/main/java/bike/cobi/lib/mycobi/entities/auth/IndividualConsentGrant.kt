/*
 * A single agreed flag, used as the value type in a ConsentChangeRequest map.
 */
package bike.cobi.lib.mycobi.entities.auth

import com.google.gson.annotations.Expose
import kotlin.jvm.JvmField

data class IndividualConsentGrant(
    @Expose @JvmField val agreed: Boolean
)
