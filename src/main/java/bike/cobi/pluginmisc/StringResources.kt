package bike.cobi.pluginmisc

import android.content.Context

import bike.cobi.domain.IStringResources
import bike.cobi.localizablestrings.R

/**
 * Provides access to string resources from a Context
 *
 * See [bike.cobi.domain.IStringResources]
 */
class StringResources(private val context: Context) : IStringResources {
    /**
     * Read on every access, so it follows the current locale.
     */
    override val defaultBikeName: String
        get() = context.getString(R.string.default_cobihubname)
}
