/*
 * Drives two setup flags for the OEM theme flow: a bike change was detected, and branding was just
 * unlocked. The inputs are completed theme syncs, OEM id changes on the active hub, stored OEM
 * bundles and two persisted preferences. init wires these sources. The mark methods clear the
 * flags and persist that the screens were handled. Observers see each flag only when its value
 * changes.
 */
package bike.cobi.domain.services.theming

import bike.cobi.Mockable
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rx.Var
import bike.cobi.rx.neverDispose
import com.gojuno.koptional.rxjava2.filterSome
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
open class OemThemeSetupEventSource @Inject constructor(
        private val hubSettingsPlugin: ICOBIHubSettingsPlugin,
        private val bookmarkingService: PeripheralBookmarkingService,
        private val themeSyncService: ThemeSyncService,
        private val preferenceService: IPreferencesService,
        private val hasAnyOemThemeBundleInStorage: HasAnyOemThemeBundleInStorage
) {

    /**
     * Both flags start false and are set only through accept in this class.
     */
    private val bikeChangeDetectedPublisher = Var(false)
    private val brandingJustUnlockedPublisher = Var(false)

    /**
     * distinctUntilChanged means two accept(true) calls in a row reach observers once.
     */
    open val observeBikeChange: Observable<Boolean>
        get() = bikeChangeDetectedPublisher
                .distinctUntilChanged()

    open val observeBrandingJustUnlocked: Observable<Boolean>
        get() = brandingJustUnlockedPublisher
                .distinctUntilChanged()

    /**
     * When false and a bundle exists, markBikeSetupCompleted raises the unlocked flag and resets
     * this to true instead of marking the promotion shown.
     */
    open var oemBrandingWasAvailableDuringSetup = true

    /**
     * Each call adds a further set of subscriptions.
     */
    open fun init() {
        themeSyncService.observeThemeSyncState()
                .filter { themeSyncState -> themeSyncState == ThemeSyncState.Completed }
                .flatMapSingle { hasAnyOemThemeBundleInStorage() }
                .filter { hasAnyOemThemeBundleInStorage -> hasAnyOemThemeBundleInStorage }
                .subscribe {
                    // Once the promotion is dismissed, a completed sync never raises the unlocked
                    // flag.
                    if (!preferenceService.getBooleanPreference("KEY_SHOULD_NOT_SHOW_BRANDING_PROMOTION_SCREEN", false)) {
                        brandingJustUnlockedPublisher.accept(true)
                    }
                }
                .neverDispose()

        // combineLatest waits for both sources to emit once, then re-runs on every emission of
        // either.
        Observables.combineLatest(
                getOemIdDidChangeAndThemesWereFetched(),
                hasAnyOemThemeBundleInStorage.observe()
        ).subscribe { (_, hasAnyOemThemeBundle) ->
            val promotionScreenHandled =
                    preferenceService.getBooleanPreference("KEY_SHOULD_NOT_SHOW_BRANDING_PROMOTION_SCREEN", false)
            // Raises unlock only when bundles exist and the promotion is still pending; with no
            // bundle and a pending promotion nothing happens.
            if (hasAnyOemThemeBundle && !promotionScreenHandled) {
                brandingJustUnlockedPublisher.accept(true)
            }
            // After dismissal, an OEM id change raises the bike-change flag instead.
            if (promotionScreenHandled) {
                bikeChangeDetectedPublisher.accept(true)
            }
        }.neverDispose()

        // The default of true maps to false, so no flag on a fresh install; a stored false raises
        // the flag.
        preferenceService.getBooleanPreferenceAsync("KEY_NEW_BIKE_DETECTED_SCREEN_HANDLED", true)
                .map { !it }
                .subscribe { it -> bikeChangeDetectedPublisher.accept(it) }
                .neverDispose()
    }

    /**
     * The bike-change flag is cleared before the bundle check runs.
     */
    open fun markBikeSetupCompleted() {
        bikeChangeDetectedPublisher.accept(false)

        hasAnyOemThemeBundleInStorage()
                .filter { hasAnyOemThemeBundleInStorage -> hasAnyOemThemeBundleInStorage }
                .subscribeBy(
                onSuccess = {
                    if (!oemBrandingWasAvailableDuringSetup) {
                        brandingJustUnlockedPublisher.accept(true)
                        oemBrandingWasAvailableDuringSetup = true
                    } else {
                        markBrandingPromotionScreenAsShown()
                    }
                }).neverDispose()

        // Stores true, which init's preference read maps to a cleared flag.
        preferenceService.setBooleanPreference("KEY_NEW_BIKE_DETECTED_SCREEN_HANDLED", true)
    }

    open fun markBrandingPromotionScreenAsShown() {
        brandingJustUnlockedPublisher.accept(false)
        // Dismissal blocks both unlock paths in init.
        preferenceService.setBooleanPreference("KEY_SHOULD_NOT_SHOW_BRANDING_PROMOTION_SCREEN", true)
    }

    private fun getOemIdDidChangeAndThemesWereFetched(): Observable<Unit> {
        // Takes one active hub and skips an empty optional. Because of flatMap, every OEM id
        // change keeps its own Completed stream alive: after two id changes, one completed sync
        // emits twice.
        return bookmarkingService.activeCOBIHubRx.filterSome().flatMapObservable { hub ->
            return@flatMapObservable hubSettingsPlugin.observeOemIdChanges(hub).flatMap {
                themeSyncService.observeThemeSyncState()
                        .filter { themeSyncState -> themeSyncState == ThemeSyncState.Completed }
            }.map { }
        }
    }
}
