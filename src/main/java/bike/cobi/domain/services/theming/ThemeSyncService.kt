/*
 * Keeps the active hub's theme bundles and their logos in local storage and reports the progress
 * of each sync as a state. initialize starts two subscriptions on the active hub. One forces a
 * download whenever the hub's OEM id changes. The other syncs on each hub emission but downloads
 * only when the last retrieval is stale. Both run downloadThemeBundlesIfNeeded, which either
 * downloads the bundles or reads the stored ones, fills in logos, saves the result and pushes
 * Syncing, then Completed or Error, into themeSyncStatePublisher.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.config.Config
import bike.cobi.domain.entities.theming.OemProfile
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.entities.theming.ThemeBundle
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.IMyCobiPlugin
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.services.TimeService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.Var
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
@Mockable
class ThemeSyncService @Inject constructor(
    private val schedulerFactory: SchedulerFactory,
    private val bookmarkingService: PeripheralBookmarkingService,
    private val myCobiPlugin: IMyCobiPlugin,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val themeStorage: IThemeStorage,
    private val timeService: TimeService
) {
    /**
     * Created with NotStarted. Every sync writes its states here through doOnNext, and the init
     * subscription logs each value, using the error level for Error.
     */
    private val themeSyncStatePublisher = Var<ThemeSyncState>(ThemeSyncState.NotStarted)

    init {
        themeSyncStatePublisher.subscribe { themeSyncState ->
            when (themeSyncState) {
                is ThemeSyncState.Error -> Log.e(ThemeSyncService::class.java.simpleName, "themeSyncState -> $themeSyncState")
                else -> Log.i(ThemeSyncService::class.java.simpleName, "themeSyncState -> $themeSyncState")
            }
        }
    }

    /**
     * distinctUntilChanged drops a state equal to the previous one, so overlapping syncs that each
     * emit Syncing reach subscribers once. States are delivered on the io scheduler.
     */
    fun observeThemeSyncState() =
        themeSyncStatePublisher
            .distinctUntilChanged()
            .observeOn(schedulerFactory.io)

    fun initialize() {
        // An OEM id change passes oemIdChanged = true, which makes shouldReDownloadThemes answer
        // true without checking the retrieval date.
        bookmarkingService
            .observeActiveCOBIHub()
            .observeOn(schedulerFactory.io)
            .filterSome()
            .flatMap { hubIdentifier ->
                hubSettingsPlugin.observeOemIdChanges(hubIdentifier)
            }
            .flatMapCompletable { downloadThemeBundlesIfNeeded(oemIdChanged = true, oemId = it) }
            .subscribeOn(schedulerFactory.io)
            .subscribe()

        // Every active-hub emission syncs with the hub's stored or default OEM id. With
        // oemIdChanged = false, the download only happens when the retrieval date is stale.
        bookmarkingService
            .observeActiveCOBIHub()
            .observeOn(schedulerFactory.io)
            .filterSome()
            .flatMapCompletable { hubIdentifier ->
                downloadThemeBundlesIfNeeded(oemId = hubSettingsPlugin.getOemIdOrDefault(hubIdentifier), oemIdChanged = false)
            }
            .subscribe()
    }

    private fun downloadThemeBundlesIfNeeded(oemIdChanged: Boolean, oemId: String): Completable {
        // retry(3) resubscribes from shouldReDownloadThemes, so a failing decision or download
        // runs up to four times. Failures in ensureLogosAreDownloaded are not retried.
        // onErrorReturn turns any error into an Error state, so this Completable does not fail and
        // the initialize subscriptions stay alive.
        val themeSyncStates = shouldReDownloadThemes(oemIdChanged)
            .observeOn(schedulerFactory.io)
            .flatMap {
                if (it) {
                    reDownloadThemeBundles(oemId = oemId)
                } else {
                    // Without a re-download, the stored bundles for the hub's OEM id and "cobi"
                    // still go through the logo step below.
                    themeStorage.getThemeBundlesByOemIdsOrDefault(OemIds(setOf(oemId, "cobi")))
                }
            }
            .retry(3)
            .flatMap { ensureLogosAreDownloaded(it) }
            .toObservable()
            .map<ThemeSyncState>{ ThemeSyncState.Completed }
            .startWith(ThemeSyncState.Syncing)
            .onErrorReturn { ThemeSyncState.Error.of(it) }


        return themeSyncStates
            .doOnNext {themeSyncStatePublisher.accept(it)}
            .ignoreElements()
    }

    /**
     * The bundles are requested for "cobi" and the id of the profile actually obtained, which
     * after a 404 is the default profile's id. The retrieval date is written only after a
     * successful upsert, so a failed download keeps the old date and the next sync tries again.
     * The date is written for whichever hub is active at that moment.
     */
    private fun reDownloadThemeBundles(oemId: String): Single<List<ThemeBundle>> =
        getOemProfile(oemId)
            .flatMap { themeStorage.addOemProfile(it) }
            .flatMap { myCobiPlugin.getThemeBundles(setOf("cobi", it.id)) }
            .flatMap { validateDownloadedThemeBundles(it) }
            .flatMap { themeStorage.updateOrInsertThemeBundles(it) }
            .doOnSuccess { hubSettingsPlugin.setThemesRetrievalDate(
                bookmarkingService.activeCOBIHub,
                Date(timeService.getCurrentTimeMillis())
            )
        }

    /**
     * If any bundle arrives with no themes, the whole download fails with the first such bundle's
     * id and authorId, and nothing is stored because the upsert comes later.
     */
    private fun validateDownloadedThemeBundles(themeBundles: List<ThemeBundle>) =
        if (themeBundles.any { it.themes.isEmpty() }) {
            themeBundles.first { it.themes.isEmpty() }.let {
                Single.error<List<ThemeBundle>>(
                    ThemesNotFoundError(
                        it.id,
                        it.authorId
                    )
                )
            }
        } else {
            Single.just(themeBundles)
        }


    /**
     * Built with Single.create, so the answer is worked out again on each subscription, including
     * each retry. With no active hub it answers false, and the stored bundles are used.
     */
    private fun shouldReDownloadThemes(oemIDChanged: Boolean): Single<Boolean> {
        return Single.create<Boolean> {
            if (oemIDChanged){
                it.onSuccess(true)
                return@create
            }

            val activePeripheral = bookmarkingService.activeCOBIHub

            if(activePeripheral == null) {
                it.onSuccess(false)
                return@create
            }

            val themesRetrievalDate = hubSettingsPlugin.getThemesRetrievalDate(activePeripheral)
            val currentMillis = timeService.getCurrentTimeMillis()

            if( themesRetrievalDate.isOlderThan(currentMillis, 7) ) {
                it.onSuccess(true)
            } else {
                it.onSuccess(false)
            }
        }.subscribeOn(schedulerFactory.io)
    }

    /**
     * The "cobi" id never hits the network. A 404 for an unknown OEM falls back to the default
     * profile, while any other error propagates and triggers the retry upstream.
     */
    private fun getOemProfile(oemId: String): Single<OemProfile> {
        return if (oemId == "cobi") {
             Single.just<OemProfile>(Config.DEFAULT_OEM_PROFILE)
        } else {
            myCobiPlugin.getOemProfile(oemId)
                .onErrorResumeNext {
                    if (it is HttpException && it.code() == 404){
                        Single.just(Config.DEFAULT_OEM_PROFILE)
                    } else {
                        Single.error(it)
                    }
                }
        }
    }

    /**
     * Runs in two zipped passes. First, each bundle that needs it gets its logo. Then each theme
     * inside those bundles gets its logo, and the bundle is rebuilt from the results. A failed
     * fetch is retried three times and then falls back to the unchanged item, so logo errors never
     * fail the sync. The casts are needed because the zip combiners receive untyped arrays.
     */
    private fun ensureLogosAreDownloaded(bundles: List<ThemeBundle>): Single<List<ThemeBundle>> {
        return Single.zip(
            bundles.map { bundle ->

                if (bundle.needsLogoDownload()) {
                    // The returned bundle is stamped with the current time as logoFetchDate, which
                    // restarts the 7-day staleness check.
                    myCobiPlugin.getLogoForThemeBundle(bundle)
                        .map { bundleWithLogo ->
                            bundleWithLogo.copy(logoFetchDate = Date(timeService.getCurrentTimeMillis()))
                        }
                        .retry(3)
                        .onErrorReturnItem(bundle)
                } else {
                    Single.just(bundle)
                }
            }) { bundlesWithLogos -> bundlesWithLogos.map { it as ThemeBundle } }

            .flatMap { bundlesWithLogos ->
                Single.zip(bundlesWithLogos
                    .map { bundle ->

                        Single.zip(
                            bundle.themes.map { theme ->
                                if (theme.needsLogoDownload()) {

                                    myCobiPlugin.getLogoForTheme(theme)
                                        .map { themeWithLogo ->
                                            themeWithLogo.copy(logoFetchDate = Date(timeService.getCurrentTimeMillis()))
                                        }
                                        .retry(3)
                                        .onErrorReturnItem(theme)
                                } else {
                                    Single.just(theme)
                                }
                            },

                            ) { themes -> bundle.copy(themes = themes.map { it as Theme }) }

                    }) { bundlesWithThemesWithLogos -> bundlesWithThemesWithLogos.map { it as ThemeBundle } }
            }
            .flatMap { bundles -> themeStorage.updateOrInsertThemeBundles(bundles) }
    }

    // A logo is fetched when it has a URL but no SVG yet, or when the stored SVG is older than 7 days
    private fun ThemeBundle.needsLogoDownload(): Boolean {
        return (logoUrl.isNotEmpty() && logoSVGString.isEmpty())
                || (logoSVGString.isNotEmpty() && logoFetchDate.isOlderThan(
            timeService.getCurrentTimeMillis(),
            7
        ))
                || themeNeedsLogoDownload()
    }

    /**
     * A bundle also counts as needing a logo when any of its themes does, so in the first pass the
     * bundle logo is refetched even when only a theme logo is missing.
     */
    private fun ThemeBundle.themeNeedsLogoDownload(): Boolean =
        themes.any { it.needsLogoDownload() }

    /**
     * Applies the same rule as the bundle check, using the theme's own logoUrl, logoSvgString and
     * logoFetchDate.
     */
    private fun Theme.needsLogoDownload(): Boolean =
        (logoUrl.isNotEmpty() && logoSvgString.isEmpty())
                || (logoSvgString.isNotEmpty() && logoFetchDate.isOlderThan(
            timeService.getCurrentTimeMillis(),
            7
        ))

}
