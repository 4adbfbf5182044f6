package bike.cobi.domain.plugins.theme

import bike.cobi.domain.entities.theming.OemProfile
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.entities.theming.ThemeBundle
import bike.cobi.domain.services.theming.OemIds

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface IThemeStorage {
    /**
     * The Single delivers the bundle list once the whole batch finishes, or a single error.
     */
    fun updateOrInsertThemeBundles(bundles: List<ThemeBundle>): Single<List<ThemeBundle>>

    /**
     * observe* methods return Observables that may emit repeatedly. get* methods return a Single
     * with one value or an error.
     */
    fun observeThemeBundlesByOemIds(oemIds: OemIds): Observable<List<ThemeBundle>>

    fun observeThemeBundleById(bundleId: String): Observable<ThemeBundle>

    fun observeThemeById(id: String): Observable<Theme>

    fun getOemProfileOrDefault(oemId: String): Single<OemProfile>

    /**
     * Add a custom [OemProfile] during runtime
     */
    fun addOemProfile(profile: OemProfile): Single<OemProfile>

    /**
     * Remove a custom [OemProfile] during runtime
     */
    fun removeOemProfile(profile: OemProfile): Completable

    /**
     * The Single result means callers receive exactly one theme or an error, never a stream of
     * updates.
     */
    fun getThemeByIdOrDefault(id: String): Single<Theme>

    /**
     * Returns the available [ThemeBundle]s for the specified [oemIds] when included with [oemIds]'s
     * [OemProfile]'s fallback [OemProfile]'s, in order (most-specific first, most-generic last).
     *
     * [oemIds]'s [OemProfile] will be at the top of the list.  The order of all other [ThemeBundle]s will
     * match the order specified in its [OemProfile]'s fallbacks list.
     *
     * If only the default bundle can be found, it will be returned as a single element list.
     */
    fun getThemeBundlesByOemIdsOrDefault(oemIds: OemIds): Single<List<ThemeBundle>>

    fun getThemeBundleById(bundleId: String): Single<ThemeBundle>
}
