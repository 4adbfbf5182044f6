/*
 * Declares preference access by key for string, long, integer and boolean values. Values can be
 * read once with a fallback default or observed as Observables of Optional values. A typed get/set
 * pair handles dashboard orientation.
 */
package bike.cobi.domain.services.preferences

import bike.cobi.domain.entities.hub.DashboardOrientationType

import com.gojuno.koptional.Optional

import io.reactivex.Observable
import io.reactivex.Single

interface IPreferencesService
{
    fun clear()

    /**
     * This function checks for existence
     */
    fun contains(key: String): Boolean

    fun observeStringPreference(key: String, defaultValue: String?): Observable<Optional<String>>

    fun observeLongPreference(key: String, defaultValue: Long?): Observable<Optional<Long>>

    fun observeIntegerPreference(key: String, defaultValue: Int?): Observable<Optional<Int>>

    fun observeBooleanPreference(key: String, defaultValue: Boolean?): Observable<Optional<Boolean>>

    fun getStringPreference(key: String, defaultValue: String?): String?

    fun setStringPreference(key: String, value: String?)

    // Unlike the other getters, this returns a non-null Boolean even though its default is
    // nullable.
    fun getBooleanPreference(key: String, defaultValue: Boolean?): Boolean

    // Variant of getBooleanPreference that delivers the value once as a Single.
    fun getBooleanPreferenceAsync(key: String, defaultValue: Boolean?): Single<Boolean>

    fun setBooleanPreference(key: String, value: Boolean?)

    fun getIntegerPreference(key: String, defaultValue: Int?): Int?

    fun setIntegerPreference(key: String, value: Int?)

    fun getLongPreference(key: String, defaultValue: Long?): Long?

    fun setLongPreference(key: String, value: Long?)

    fun getDashboardOrientationType(): DashboardOrientationType

    fun setDashboardOrientationType(dashboardOrientationType: DashboardOrientationType)
}
