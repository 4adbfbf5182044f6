/*
 * Injectable, open wrapper that runs the full blocking contacts query with the injected resolver
 * and resources. ObserveContacts calls it on the io scheduler.
 */
package bike.cobi.plugin.phone

import android.content.ContentResolver
import android.content.res.Resources

import bike.cobi.Mockable
import bike.cobi.domain.entities.contacts.Contact

import javax.inject.Inject

@Mockable
open class QueryContacts @Inject constructor(
    private val contentResolver: ContentResolver,
    private val resources: Resources
) {
    open operator fun invoke(): List<Contact> = contentResolver.queryContacts(resources)
}
