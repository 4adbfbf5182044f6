/*
 * Returns a contacts fallback bitmap for a theme by delegating to EnumResUtil, and keeps no cache
 * or state of its own.
 */
package bike.cobi.app.presentation.modules.contacts

import android.graphics.Bitmap

import bike.cobi.Mockable
import bike.cobi.app.infrastructure.utils.EnumResUtil
import bike.cobi.domain.config.Config
import bike.cobi.domain.entities.theming.Theme

import javax.inject.Inject

@Mockable
open class ContactsFallbackImageProvider @Inject constructor() {
    /**
     * When no theme is passed, Config.DEFAULT_THEME is used.
     */
    open fun getFallbackImage(theme: Theme = Config.DEFAULT_THEME): Bitmap = EnumResUtil.getContactsFallbackImage(theme)
}
