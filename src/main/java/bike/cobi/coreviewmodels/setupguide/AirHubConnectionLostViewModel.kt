/*
 * Backs the setup screen shown after the hub connection is lost. It has fixed error texts, a
 * help-link event carrying a URL from string resources, and a try-again event that returns to
 * pairing.
 */
package bike.cobi.coreviewmodels.setupguide

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class AirHubConnectionLostViewModel @Inject constructor(
    private val stringResources: IStrings
) : ReactiveViewModel() {

    val titleText = mutableLiveData(stringResources.getString(R.string.setup_guide_connection_lost_error_title))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.setup_guide_connection_lost_error_subtitle))
    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    fun onHelpLinkClick() {
        // The URL is read from resources at click time, so the event carries the resolved string
        // rather than a resource id.
        navigationEvent.postValue(NavigationEvent.OpenHelpLink(stringResources.getString(R.string.firmware_status_disconnected_help_url)))
    }

    fun onTryAgainButtonClick() {
        // The texts are set to null before pairing is requested, so observers must accept null.
        titleText.postValue(null)
        subtitleText.postValue(null)
        navigationEvent.postValue(NavigationEvent.GoToPairing)
    }

    sealed class NavigationEvent {
        data class OpenHelpLink(val url: String) : NavigationEvent()
        object GoToPairing : NavigationEvent()
    }
}
