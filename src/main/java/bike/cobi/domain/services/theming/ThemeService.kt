/*
 * Holds the active theme for the bookmarked active hub and publishes every change. The current
 * theme lives in a Var seeded with the default theme. observeActiveTheme exposes that Var with
 * repeated values dropped, and all readers and pipelines go through it. initialize wires the
 * pipelines and has no guard against repeat calls. Hub switches, hub-setting callbacks and on-disk
 * edits of the active theme each resolve a theme through getThemeForHub and push it with setTheme.
 * Each distinct theme then reaches the gateway and the legacy listeners. A theme counts as valid
 * for a hub only if its bundle's author is "cobi" or matches the hub's OEM profile id, ignoring
 * case.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.config.Config
import bike.cobi.domain.entities.WeakListenerSet
import bike.cobi.domain.entities.theming.OemProfile
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.entities.theming.ThemeBundle
import bike.cobi.domain.entities.theming.toCobiSpecTheme
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.plugins.theme.IThemeStorage
import bike.cobi.domain.services.peripherals.AbstractCOBIHubSettingsListener
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.App
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
class ThemeService @Inject constructor(
    private val bookmarkingService: PeripheralBookmarkingService,
    private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
    private val themeStorage: IThemeStorage,
    private val gateway: MixedGateway,
    private val schedulerFactory: SchedulerFactory
) {

    /**
     * Listeners for the deprecated callback API, held in a WeakListenerSet.
     */
    private val themeListeners = WeakListenerSet<IThemeListener>()

    /**
     * Seeded with the default theme, so the service has a theme before any hub is known.
     */
    private val activeThemePublisher: Var<Theme> = Var(Config.DEFAULT_THEME)

    private val settingsListener = object : AbstractCOBIHubSettingsListener() {
        // A null hub is ignored. The themeId argument is not read; the theme is resolved again
        // from the plugin's stored selection. The subscription is not kept.
        override fun onBikeThemeChanged(cobi: PeripheralIdentifier?, themeId: String?) {
            cobi?.let { updateThemeForHub(it).subscribe() }
        }

        // Validity depends on the hub's OEM id, so an OEM change can make the selected theme
        // invalid and trigger a fall back to the default.
        override fun onOemIdChanged(cobi: PeripheralIdentifier, oemId: String) {
            Log.i(this::class.java.simpleName, "oem id of hub ${cobi.identifier} changed")
            Log.d(this::class.java.simpleName, "checking if selected theme is still valid" )
            updateThemeForHub(cobi).subscribe()
        }
    }

    /**
     * A null or unbookmarked hub gets the default theme without touching storage. Otherwise the
     * stored selection is loaded and checked against the hub's OEM.
     */
    private fun getThemeForHub(hub: PeripheralIdentifier?): Single<Theme> {
        if (hub == null || !bookmarkingService.isBookmarked(hub)) {
            Log.w(ThemeService::class.java.simpleName, "no bookmarked hub, returning default theme")
            return Single.just(defaultTheme)
        }
        val selectedThemeId = hubSettingsPlugin.getSelectedThemeId(hub)
        return themeStorage.getThemeByIdOrDefault(selectedThemeId)
            .flatMap { isThemeValidForHub(it, hub) }
            .map { (theme, isValid) ->
                if (!isValid) {
                    // Stores the default id as the hub's selection, so later lookups for this hub
                    // start from a valid theme.
                    hubSettingsPlugin.setSelectedThemeId(hub, defaultTheme.id)
                    return@map defaultTheme
                }
                return@map theme
            }
    }

    /**
     * Example: bundle author "ACME" with OEM profile id "acme" is valid; author "other" is not.
     * Defer reads the OEM id only at subscription, and the work runs on the io scheduler.
     */
    private fun isThemeValidForHub(
        theme: Theme,
        identifier: PeripheralIdentifier
    ): Single<Pair<Theme, Boolean>> = Single.defer {
        val oemId = hubSettingsPlugin.getOemIdOrDefault(identifier)
        return@defer themeStorage.getThemeBundleById(theme.bundleId).zipWith(
            themeStorage.getOemProfileOrDefault(oemId),
            BiFunction { bundle: ThemeBundle, profile: OemProfile ->
                val isValid = bundle.authorId == "cobi" ||
                        bundle.authorId.toLowerCase() == profile.id.toLowerCase()
                return@BiFunction Pair(theme, isValid)
            }
        )
    }.subscribeOn(schedulerFactory.io)

    /**
     * Equal themes are dropped downstream by observeActiveTheme's distinctUntilChanged.
     */
    private fun setTheme(theme: Theme) {
        activeThemePublisher.accept(theme)
    }

    @Deprecated("use [ThemeService.activeTheme] instead")
    fun addThemeListener(themeListener: IThemeListener) {
        themeListeners.add(themeListener)
        themeListener.onActiveThemeChanged(activeThemePublisher())
    }

    @Deprecated("use [ThemeService.activeTheme] instead")
    fun removeThemeListener(themeListener: IThemeListener) {
        themeListeners.remove(themeListener)
    }

    /**
     * Completes with the first theme that observeActiveTheme emits.
     */
    val activeTheme: Single<Theme> get() = observeActiveTheme().firstOrError()

    @Deprecated("synchronous methods should not be used anymore", ReplaceWith("activeTheme"))
    val activeThemeSync: Theme get() = activeTheme.blockingGet()

    /**
     * Emits no value. It only sets the resolved theme, and errors from resolution or storage pass
     * through.
     */
    private fun updateThemeForHub(identifier: PeripheralIdentifier): Completable {
        return getThemeForHub(identifier).doOnSuccess {
            setTheme(it)
        }.ignoreElement()
    }

    /**
     * A null or unbookmarked hub sees only the default bundle. Otherwise bundles are looked up for
     * the hub's OEM id plus "cobi"; the set collapses them when the OEM id is itself "cobi".
     */
    fun getAvailableThemes(hub: PeripheralIdentifier?): Single<List<ThemeBundle>> = Single.defer {
        if (hub == null || !bookmarkingService.isBookmarked(hub)) {
            return@defer Single.just(listOf(Config.DEFAULT_THEME_BUNDLE))
        }

        themeStorage.getThemeBundlesByOemIdsOrDefault(
            OemIds(
                setOf(
                    hubSettingsPlugin.getOemIdOrDefault(hub), "cobi"
                )
            )
        )
    }

    val defaultTheme: Theme
        get() = Config.DEFAULT_THEME

    /**
     * Emits the first bundle of the active hub's OEM list, and only when that list holds at least
     * one bundle not authored by "cobi". An empty list or one with only "cobi" bundles completes
     * empty.
     */
    val firstOemThemeBundleForActiveHub: Maybe<ThemeBundle>
        get() {
            val hasOemBundle: (List<ThemeBundle>) -> Boolean = {
                it.any { bundle -> bundle.authorId != "cobi" }
            }
            return bookmarkingService.activeCOBIHubRx
                .filterSome()
                .flatMap { hubId ->
                    themeStorage
                        .getThemeBundlesByOemIdsOrDefault(
                            OemIds(setOf(hubSettingsPlugin.getOemIdOrDefault(hubId)))
                        )
                        .filter { hasOemBundle(it) }
                        .map { bundle -> bundle.first() }
                }
        }

    /**
     * Example: bundles [cobi, acme] reduce to [acme], giving acme's name and its logo if it has
     * one. Only "cobi" bundles give an empty Maybe.
     */
    fun getOemInfo(hub: PeripheralIdentifier?): Maybe<OemInfo> =
        getAvailableThemes(hub)
            .map { bundles -> bundles.filter { bundle -> bundle.authorId != "cobi" } }
            .flatMapMaybe { bundles ->
                if (bundles.isEmpty()) {
                    return@flatMapMaybe Maybe.empty()
                }
                val bundle = bundles.first()
                return@flatMapMaybe Maybe.just(
                    OemInfo(
                        logo = if (bundle.hasLogo()) bundle.logoSVGString else null,
                        name = bundle.name
                    )
                )
            }

    /**
     * Empty when no active hub is present.
     */
    val oemInfoForActiveHub: Maybe<OemInfo>
        get() = bookmarkingService.activeCOBIHubRx
            .filterSome()
            .flatMap { hub -> getOemInfo(hub) }

    @Deprecated("synchronous methods should not be used anymore", ReplaceWith("getThemeForHub"))
    fun getThemeForHubSync(hub: PeripheralIdentifier?): Theme = getThemeForHub(hub).blockingGet()

    fun initialize() {
        // Each non-empty active hub is handled on the io scheduler, and its theme is resolved and
        // set.
        bookmarkingService.observeActiveCOBIHub()
            .observeOn(schedulerFactory.io)
            .filterSome()
            .flatMapCompletable { updateThemeForHub(it) }
            .subscribe().neverDispose()

        /**
         * re-evaluate the theme for the active hub whenever the active theme changes on disk
         */
        observeActiveTheme()
            .switchMap { theme -> themeStorage.observeThemeById(theme.id).skip(1) }
            .doOnNext { Log.i(ThemeService::class.java.simpleName, "theme ${it.name} changed on disk, updating theme...") }
            .flatMapSingle { bookmarkingService.activeCOBIHubRx }
            .filterSome()
            .flatMapCompletable { updateThemeForHub(it) }
            .subscribeOn(schedulerFactory.io)
            .subscribe().neverDispose()

        /**
         * theme should fall back to logo from bundle if it is missing
         */
        observeActiveTheme()
            .filter { !it.hasLogo }
            .flatMapSingle { themeStorage.getThemeBundleById(it.bundleId) }
            .filter { it.hasLogo() }
            .subscribe {
                Log.i(ThemeService::class.java.simpleName, "no logo present for theme but present for bundle, using bundle logo")
                // Copies the theme currently in the Var, not the emitted item, and only replaces
                // its logo with the bundle's logo.
                setTheme(activeThemePublisher().copy(logoSvgString = it.logoSVGString))
            }.neverDispose()

        // Every distinct theme is sent to the gateway, including the seeded default, and then
        // dispatched to the legacy listeners.
        observeActiveTheme().subscribe {
            gateway.notify(App.theme, it.toCobiSpecTheme())

            // notify the registered theme listeners on the main thread
            schedulerFactory.main.scheduleDirect {
                themeListeners.callAll { listener -> listener.onActiveThemeChanged(it) }
            }
        }.neverDispose()

        // Registered after the pipelines, so settings callbacks feed streams that already exist.
        hubSettingsPlugin.addListener(settingsListener)
    }

    /**
     * Uses equals comparison, so setting a theme equal to the current one emits nothing.
     */
    fun observeActiveTheme(): Observable<Theme> =
        activeThemePublisher.distinctUntilChanged()
}
