/*
 * Serves OEM profiles, theme bundles and themes from Room DAOs as Rx streams, mapping each row to
 * its domain object. Reads subscribe on the io scheduler; writes wrap DAO calls in fromCallable or
 * fromAction and run on whatever scheduler subscribes. A bundle is built by loading its themes
 * with a second, blocking query inside the map step. Single lookups that find no row fall back to
 * the matching Config default.
 */
package bike.cobi.pluginpersistence.impl

import android.arch.persistence.room.EmptyResultSetException
import bike.cobi.domain.config.Config
import bike.cobi.domain.entities.theming.OemProfile
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.entities.theming.ThemeBundle
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.services.theming.OemIds
import bike.cobi.pluginpersistence.daos.OemDao
import bike.cobi.pluginpersistence.daos.ThemeBundleDao
import bike.cobi.pluginpersistence.daos.ThemeDao
import bike.cobi.pluginpersistence.entities.OemProfileDto
import bike.cobi.pluginpersistence.entities.ThemeBundleDto
import bike.cobi.pluginpersistence.entities.toDomainProfile
import bike.cobi.pluginpersistence.entities.toDomainTheme
import bike.cobi.pluginpersistence.entities.toDomainThemeBundle
import bike.cobi.pluginpersistence.entities.toDto
import bike.cobi.rx.SchedulerFactory
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RoomThemeStorage @Inject constructor(
        private val themeDao: ThemeDao,
        private val themeBundleDao: ThemeBundleDao,
        private val oemDao: OemDao,
        private val schedulerFactory: SchedulerFactory
) : IThemeStorage {

    // Emits the given default when Room finds no matching row
    private fun <T> Single<T>.defaultIfNoResult(function: () -> T) = onErrorResumeNext {
        // Only Room's empty-result error becomes the default, and the default is built only then;
        // any other error still reaches the subscriber.
        if (it is EmptyResultSetException) Single.just(function())
        else Single.error(it)
    }

    /**
     * The DAO emits a row list, so an empty list becomes None and otherwise the first row is used.
     */
    private fun observeOemProfile(oemId: String): Observable<Optional<OemProfile>> =
            oemDao.observeOemByOemId(oemId)
                    .map<Optional<OemProfile>> {
                        if (it.isEmpty()) None
                        else Some(it.first().toDomainProfile())
                    }
                    .toObservable()
                    .subscribeOn(schedulerFactory.io)


    override fun addOemProfile(profile: OemProfile): Single<OemProfile> = Single.fromCallable {
        oemDao.updateOrInsert(profile.toDto())
        profile
    }

    override fun getOemProfileOrDefault(oemId: String): Single<OemProfile> =
            oemDao.getOemByOemId(oemId)
                    .map {
                        it.toDomainProfile()
                    }.onErrorResumeNext {
                        // Same fallback as defaultIfNoResult, written out inline, with the default
                        // OEM profile.
                        if (it is EmptyResultSetException) Single.just(Config.DEFAULT_OEM_PROFILE)
                        else Single.error(it)
                    }.subscribeOn(schedulerFactory.io)

    override fun getThemeBundleById(bundleId: String): Single<ThemeBundle> =
            themeBundleDao.getThemeBundleById(bundleId)
                    .map {
                        // Blocks inside map, which runs on the io thread this chain subscribes on;
                        // each bundle costs one extra theme query.
                        val themes = themeDao.getThemesByBundleId(it.id).blockingGet()
                        it.toDomainThemeBundle(themes)
                    }
                    .defaultIfNoResult { Config.DEFAULT_THEME_BUNDLE }
                    .subscribeOn(schedulerFactory.io)

    /**
     * Takes only the first emission of the observing stream, and turns an empty bundle list into a
     * one-item list holding the default bundle.
     */
    override fun getThemeBundlesByOemIdsOrDefault(oemIds: OemIds): Single<List<ThemeBundle>> =
            observeThemeBundlesByOemIds(oemIds)
                    .map { if (it.isEmpty()) listOf(Config.DEFAULT_THEME_BUNDLE) else it }
                    .firstOrError()

    override fun getThemeByIdOrDefault(id: String): Single<Theme> =
            themeDao.getThemeById(id)
                    .map { it.toDomainTheme() }
                    .defaultIfNoResult { Config.DEFAULT_THEME }
                    .subscribeOn(schedulerFactory.io)

    override fun observeThemeBundleById(bundleId: String): Observable<ThemeBundle> =
            themeBundleDao.observeThemeBundleById(bundleId)
                    .map {
                        val themes = themeDao.getThemesByBundleId(it.id).blockingGet()
                        it.toDomainThemeBundle(themes)
                    }
                    .toObservable()
                    .distinctUntilChanged()
                    .subscribeOn(schedulerFactory.io)

    /**
     * zip emits only once every profile stream has emitted, pairing their nth values, and an empty
     * id list gives no profile streams to zip.
     */
    override fun observeThemeBundlesByOemIds(oemIds: OemIds): Observable<List<ThemeBundle>> =
            Observable.zip(oemIds.value.map {
                observeOemProfile(it)
            }) { oemProfiles: Array<Any> ->
                oemProfiles.toList()
                        .filterIsInstance<Some<OemProfile>>()
                        .map { it.value.id }
            }
                    .switchMap {
                        // The profile ids are used as author ids, and each new set of ids cancels
                        // the previous bundle query.
                        themeBundleDao.observeThemeBundlesByAuthorId(it).toObservable()
                    }
                    .map {
                        it.map {
                            // Blocking theme lookup per bundle, so a list of n bundles costs n
                            // extra queries on each emission.
                            val themes = themeDao.getThemesByBundleId(it.id).blockingGet()
                            it.toDomainThemeBundle(themes)
                        }
                    }
                    .subscribeOn(schedulerFactory.io)

    override fun observeThemeById(id: String): Observable<Theme> =
            themeDao.observeThemeById(id)
                    .map { it.toDomainTheme() }
                    .toObservable()
                    .distinctUntilChanged()
                    .subscribeOn(schedulerFactory.io)

    override fun removeOemProfile(profile: OemProfile): Completable = Completable.fromAction {
        // The delete key is rebuilt from the profile's customOemId and id.
        oemDao.delete(OemProfileDto(profile.customOemId, profile.id))
    }

    override fun updateOrInsertThemeBundles(bundles: List<ThemeBundle>): Single<List<ThemeBundle>> = Single.fromCallable {
        // Each bundle row is replaced first, then its themes, each tagged with that bundle's id.
        bundles.forEach { bundle ->
            themeBundleDao.insertOrReplace(
                    ThemeBundleDto(
                            bundle.id,
                            bundle.name,
                            bundle.authorId,
                            bundle.logoUrl,
                            bundle.logoSVGString,
                            bundle.logoFetchDate.time
                    )
            )
            themeDao.insertOrReplace(
                    bundle.themes.map { it.toDto(bundle.id) }
            )

        }
        // Returns the input list unchanged once all writes have finished.
        bundles
    }

}
