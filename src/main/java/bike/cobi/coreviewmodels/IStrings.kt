/*
 * Looks up localised strings by resource id, optionally filling in format arguments.
 */
package bike.cobi.coreviewmodels

import android.support.annotation.StringRes

interface IStrings {
    fun getString(@StringRes stringResId: Int): String
    fun getString(@StringRes stringResId: Int, vararg args: Any): String
}
