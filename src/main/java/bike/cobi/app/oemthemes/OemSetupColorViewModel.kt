/*
 * Lets the user pick one of the active hub's OEM themes and saves the choice to that hub. On
 * construction it subscribes to the first OEM theme bundle, publishes its themes and preselects
 * the first one. onThemeSelected posts a colour-animation event and a new current theme.
 * onNextPressed then writes the last selection on the io scheduler and posts close.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.entities.theming.Theme
import bike.cobi.domain.services.peripherals.COBIHubSettingsService
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.rx.SchedulerFactory
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class OemSetupColorViewModel @Inject constructor(
        themeService: ThemeService,
        private val peripheralBookmarkingService: PeripheralBookmarkingService,
        private val hubSettingsService: COBIHubSettingsService,
        private val schedulers: SchedulerFactory
) : ReactiveViewModel() {

    /**
     * Set at once in both paths, whereas currentTheme changes only after postValue reaches the
     * main thread; onNextPressed reads this field from the io scheduler.
     */
    private var lastSelectedTheme: Theme? = null

    var launchedInStandalone: Boolean = false
    val shouldExitOnNext: Boolean get() = launchedInStandalone

    val availableThemes = mutableLiveData<List<Theme>>(emptyList())
    /**
     * The first listed theme counts as the default. While the list value is null or empty, every
     * theme counts as default.
     */
    fun isDefaultTheme(theme: Theme) = availableThemes.value?.firstOrNull()?.let { theme == it } ?: true

    val currentTheme = MutableLiveData<Theme>()
    val currentThemeName: LiveData<String> = Transformations.map(currentTheme) { it.name }

    /**
     * Payload is the theme's base colour paired with the centre passed to onThemeSelected, e.g.
     * (baseColor, (120, 340)).
     */
    val animateColorChange = SingleLiveEvent<Pair<Int, Pair<Int, Int>>>()
    fun onThemeSelected(center: Pair<Int, Int>, theme: Theme) {
        animateColorChange.postValue(
                theme.baseColor to center
        )
        lastSelectedTheme = theme
        currentTheme.postValue(theme)
    }

    val close = SingleLiveEvent<Unit>()

    init {
        themeService.firstOemThemeBundleForActiveHub
                .subscribe { themeBundle ->
                    availableThemes.postValue(themeBundle.themes)
                    // An empty bundle leaves currentTheme unset and lastSelectedTheme unchanged,
                    // so onNextPressed may then write nothing.
                    themeBundle.themes.firstOrNull()?.also { theme ->
                        currentTheme.postValue(theme)
                        lastSelectedTheme = theme
                    }
                }.autoClear()
    }

    fun onNextPressed() {
        schedulers.io.scheduleDirect {
            // With no selection the hub write is skipped, but close is still posted.
            lastSelectedTheme?.also {
                hubSettingsService.setTheme(peripheralBookmarkingService.activeCOBIHub, it)
            }
            // Posted only after setTheme returns on the same io thread, so the close follows the
            // hub write.
            close.postValue(Unit)
        }
    }
}
