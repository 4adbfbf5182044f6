/*
 * Injectable, open wrapper around the ContentResolver change extension, so tests can replace it.
 */
package bike.cobi.plugin.phone

import android.content.ContentResolver
import android.net.Uri

import bike.cobi.Mockable

import io.reactivex.Observable

import javax.inject.Inject

@Mockable
open class ObserveContentChanges @Inject constructor(private val contentResolver: ContentResolver) {
    open operator fun invoke(contentUri: Uri): Observable<Unit> = contentResolver.observeContentChanges(contentUri)
}
