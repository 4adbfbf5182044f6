/*
 * View model for the branding promotion screen. It publishes the active hub's OEM logo as SVG text
 * and emits a one-shot close event when the user dismisses the screen by button or back press.
 */
package bike.cobi.app.oemthemes

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.domain.services.theming.ThemeService

import cobi.livedatax.SingleLiveEvent

import javax.inject.Inject

class BrandingPromotionViewModel
@Inject
constructor(
        private val oemThemeSetupEventSource: OemThemeSetupEventSource,
        themeService: ThemeService
) : ReactiveViewModel() {

    val logoSvgContent = MutableLiveData<String>()
    val close = SingleLiveEvent<Unit>()

    // postValue accepts calls from any thread, so the subscription may deliver on whatever thread
    // oemInfoForActiveHub emits.
    init {
        themeService
                .oemInfoForActiveHub
                .subscribe { oemInfo ->
                    logoSvgContent.postValue(oemInfo.logo)
                }
                .autoClear()
    }

    // The screen is marked as shown before close is posted, so the dismissal is recorded even
    // though the activity finishes right after.
    fun handleGotItButtonClicked() {
        oemThemeSetupEventSource.markBrandingPromotionScreenAsShown()
        close.postValue(Unit)
    }

    fun onBackPressed() {
        oemThemeSetupEventSource.markBrandingPromotionScreenAsShown()
        close.postValue(Unit)
    }
}
