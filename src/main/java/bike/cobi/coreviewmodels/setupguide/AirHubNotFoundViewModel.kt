/*
 * Backs the hub-not-found screen. It has two fixed texts and two actions, each posting a
 * navigation event: open the help URL, or clear the texts and return to pairing.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class AirHubNotFoundViewModel @Inject constructor(
    private val stringResources: IStrings
) : ReactiveViewModel() {

    val titleText = mutableLiveData(stringResources.getString(R.string.setup_guide_hub_not_found_error_title))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.setup_guide_hub_not_found_error_subtitle))

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    /**
     * The URL comes from a string resource, and the view decides how to open it.
     */
    fun onHelpLinkClick() {
        navigationEvent.postValue(
            NavigationEvent.OpenHelpLink(stringResources.getString(R.string.firmware_status_disconnected_help_url))
        )
    }

    fun onTryAgainButtonClick() {
        // The texts are cleared first, so the screen is blank when the view navigates back to
        // pairing.
        titleText.postValue(null)
        subtitleText.postValue(null)
        navigationEvent.postValue(NavigationEvent.GoToPairing)
    }

    sealed class NavigationEvent {
        /**
         * A data class, so two events with the same URL compare equal.
         */
        data class OpenHelpLink(val url: String) : NavigationEvent()
        object GoToPairing : NavigationEvent()
    }
}
