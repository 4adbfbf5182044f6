/*
 * Decodes the image at a content URI into a Bitmap through the injected ContentResolver, behind an
 * open, mockable invoke.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import bike.cobi.Mockable
import java.io.IOException
import javax.inject.Inject

@Mockable
open class GetBitmapOfMediaStore @Inject constructor(
    private val contentResolver: ContentResolver
) {

    /**
     * Read or decode failures surface as IOException.
     */
    @Throws(IOException::class)
    open operator fun invoke(uri: Uri): Bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uri)

}
