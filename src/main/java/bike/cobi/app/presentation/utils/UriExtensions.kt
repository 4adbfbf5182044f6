/*
 * Opens the URI in a Custom Tab, tinting its toolbar with the given or default theme color.
 */
package bike.cobi.app.presentation.utils

import android.content.Context
import android.net.Uri
import android.support.customtabs.CustomTabsIntent

import bike.cobi.domain.config.Config

fun Uri.launch(context: Context, color: Int = Config.DEFAULT_THEME.baseColor) {
    CustomTabsIntent.Builder().setToolbarColor(color).build().launchUrl(context, this)
}
