package bike.cobi.app.oemthemes

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.services.theming.ThemeService
import cobi.bike.coreviewmodels.R
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

/**
 * The first OEM set-up step: it introduces the bike maker's branding, on the maker's first theme
 * colour, with the maker named in the subtitle.
 */
class OemSetupIntroductionViewModel @Inject constructor(
        themeService: ThemeService,
        strings: IStrings
) : ReactiveViewModel() {

    val subtitle = MutableLiveData<String>()
    val backgroundColor = mutableLiveData(0)

    init {
        themeService.oemInfoForActiveHub
                .subscribe { subtitle.postValue(strings.getString(R.string.setup_oem_branding_subtitle, it.name)) }
                .autoClear()

        themeService.firstOemThemeBundleForActiveHub
                .subscribe { bundle -> bundle.themes.firstOrNull()?.also { backgroundColor.postValue(it.baseColor) } }
                .autoClear()
    }
}
