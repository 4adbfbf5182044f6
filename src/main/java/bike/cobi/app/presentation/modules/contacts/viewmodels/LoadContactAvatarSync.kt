/*
 * Returns a contact's avatar bitmap, loaded synchronously from its photo URL through
 * GetBitmapOfMediaStore. When the URL is null or loading throws an IOException, it returns the
 * fallback image for the currently active theme instead. Exceptions that are not IOExceptions
 * propagate to the caller.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.graphics.Bitmap
import android.net.Uri
import bike.cobi.Mockable
import bike.cobi.app.presentation.modules.contacts.ContactsFallbackImageProvider
import bike.cobi.domain.services.theming.ThemeService
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject

@Mockable
open class LoadContactAvatarSync @Inject constructor(
        private val contactsFallbackImageProvider: ContactsFallbackImageProvider,
        private val getBitmapOfMediaStore: GetBitmapOfMediaStore,
        private val themeService: ThemeService) {

    open operator fun invoke(photoUrl: String?): Bitmap {
        return when(photoUrl) {
            // A missing URL skips the media store entirely and uses the theme fallback.
            null -> contactsFallbackImageProvider.getFallbackImage(themeService.activeThemeSync)

            else -> try {
                getBitmapOfMediaStore(Uri.parse(photoUrl))
                }catch (exception: FileNotFoundException){
                    contactsFallbackImageProvider.getFallbackImage(themeService.activeThemeSync)
                }catch (exception: IOException) {
                    contactsFallbackImageProvider.getFallbackImage(themeService.activeThemeSync)
                }
            }
        }
}
