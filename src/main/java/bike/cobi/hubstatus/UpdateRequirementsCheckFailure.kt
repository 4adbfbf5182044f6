package bike.cobi.hubstatus

import android.support.annotation.StringRes

/**
 * Represents a failed update requirements check.
 * Contains a message telling the user what is wrong.
 * And a field indicating if the update requirement
 * can be ignored.
 */
data class UpdateRequirementsCheckFailure(@StringRes val message: Int, val canBeIgnored: Boolean)
