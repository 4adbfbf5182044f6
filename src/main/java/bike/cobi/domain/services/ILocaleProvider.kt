/*
 * Contract for reading the current Locale, checking for US and observing locale changes.
 */
package bike.cobi.domain.services

import io.reactivex.Observable

import java.util.Locale

interface ILocaleProvider {
    val locale: Locale
    fun isUS(): Boolean
    fun observeLocale(): Observable<Locale>
}
