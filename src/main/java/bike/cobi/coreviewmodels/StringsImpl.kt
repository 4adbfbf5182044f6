/*
 * Implements IStrings on top of Android Resources. Each lookup is forwarded unchanged, and the
 * non-null assertion turns a null result into an exception.
 */
package bike.cobi.coreviewmodels

import android.content.res.Resources
import android.support.annotation.StringRes

import javax.inject.Inject

class StringsImpl @Inject constructor(
    private val resources: Resources
) : IStrings {
    override fun getString(@StringRes stringResId: Int) = resources.getString(stringResId)!!
    /**
     * The spread operator passes the varargs through so Resources.getString formats them into the
     * string.
     */
    override fun getString(@StringRes stringResId: Int, vararg args: Any) =
        resources.getString(stringResId, *args)!!
}
