/*
 * Feeds the exclusive branding screen from the bike gateway and the theme service, and writes the
 * switch's choice to the active hub. Three subscriptions started at construction fill the LiveData
 * fields. The zip of the maker's first theme with the active theme sets oemTheme, both colours and
 * the switch state, then fires ready. The switch is two-way state read again at pause, and
 * applyBranding only runs if the owner has added this object as a lifecycle observer.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.databinding.Observable
import android.databinding.ObservableBoolean
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.entities.hub.BikeType
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike
import bike.cobi.rx.SchedulerFactory
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import io.reactivex.rxkotlin.Maybes
import javax.inject.Inject

/**
 * The exclusive branding switch of the bike settings: on, the bike wears the first theme of its
 * maker's branding; off, the default theme. The switch starts as the active theme is (the maker's
 * or not) and, once the maker's theme is known, the choice is written to the hub when the screen
 * pauses.
 */
class ExclusiveBrandingViewModel @Inject constructor(
        gateway: MixedGateway,
        private val themeService: ThemeService,
        private val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val hubSettingsService: COBIHubSettingsService,
        private val schedulers: SchedulerFactory
) : ReactiveViewModel(), LifecycleObserver {

    val bikeType = MutableLiveData<BikeType>()
    val brandingEnabled = ObservableBoolean(false)
    val customBrandingEnabled = MutableLiveData<Boolean>()
    val defaultBackgroundColor = mutableLiveData(themeService.defaultTheme.baseColor)
    val themeBackgroundColor = MutableLiveData<Int>()
    val switchEnabledTrackColor = MutableLiveData<Int>()
    val ready = SingleLiveEvent<Unit>()

    /**
     * Set only by the zip subscription; while it is null, applyBranding returns without touching
     * the hub.
     */
    private var oemTheme: Theme? = null

    init {
        gateway.readAndObserveChanges(Bike.type)
                .map { BikeType.of(it.payload()) }
                .subscribe(bikeType::postValue)
                .autoClear()

        // The zip emits only when both sources emit, so a missing maker bundle, or one with no
        // themes, leaves oemTheme null and ready unfired.
        Maybes.zip(
                themeService.firstOemThemeBundleForActiveHub.filter { it.themes.isNotEmpty() }.map { it.themes.first() },
                themeService.activeTheme.toMaybe())
                .subscribe { (theme, activeTheme) ->
                    oemTheme = theme
                    themeBackgroundColor.postValue(theme.baseColor)
                    switchEnabledTrackColor.postValue(theme.baseColor)
                    // Bundles are compared, not themes: if the active theme is any theme of the
                    // maker's bundle, the switch starts on.
                    brandingEnabled.set(activeTheme.bundleId == theme.bundleId)
                    // Posted here as well, since the property callback below may not be registered
                    // yet when this runs.
                    customBrandingEnabled.postValue(brandingEnabled.get())
                    ready.postValue(Unit)
                }
                .autoClear()

        // Mirrors each change of the switch into customBrandingEnabled, whether it comes from the
        // code above or from the user.
        brandingEnabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                customBrandingEnabled.postValue(brandingEnabled.get())
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun applyBranding() {
        val brandTheme = oemTheme ?: return
        // The theme is chosen on the calling thread from the switch as it stands at pause. Only
        // the hub write moves to the io scheduler.
        val theme = if (brandingEnabled.get()) brandTheme else themeService.defaultTheme
        schedulers.io.scheduleDirect {
            hubSettingsService.setTheme(peripheralBookmarkingService.activeCOBIHub, theme)
        }
    }
}
