/*
 * Backs the screen shown when the hub is locked. Title, subtitle and help-link texts are read from
 * string resources once. A serial-number line follows the store's pairing serial. A hub-release
 * request reports its outcome through `requestHubReleaseMessage`, and the help link is posted as a
 * navigation event.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.services.pairing.IAirPairingService
import bike.cobi.rxstatestore.IStore
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import com.gojuno.koptional.rxjava2.filterSome
import javax.inject.Inject

class AirHubLockedViewModel @Inject constructor(
    private val airPairingService: IAirPairingService,
    private val stringResources: IStrings,
    appStateStore: IStore<AppState>
) : ReactiveViewModel() {

    /**
     * These three texts are resolved once at construction, and nothing in this class changes them
     * afterwards.
     */
    val titleText = mutableLiveData(stringResources.getString(R.string.hub_discovery_check_error_locked_title))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.hub_discovery_check_error_locked_message))
    val helpLinkText = mutableLiveData(stringResources.getString(R.string.setup_guide_cant_find_hub))

    /**
     * Has no value until the store emits a present serial number, because `filterSome` drops the
     * empty case.
     */
    val serialNumberText = MutableLiveData<String>()

    init {
        appStateStore
            .observeDistinct { it.pairingSerialNumber }
            .filterSome()
            .map {
                // The resource string is a format template whose placeholder gets the exposed
                // serial; a template needing more than one argument would throw here.
                String.format(
                    stringResources.getString(R.string.hub_discovery_serial_number),
                    it.expose()
                )
            }
            .subscribe {
                // `postValue` accepts the update from whatever thread the stream emits on, and
                // LiveData delivers it on the main thread.
                serialNumberText.postValue(it)
            }
            .autoClear()
    }

    /**
     * Empty until the first release request answers, then holds the latest success or failure
     * title.
     */
    val requestHubReleaseMessage = MutableLiveData<String>()

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    fun onHelpLinkClick() {
        navigationEvent.postValue(
            NavigationEvent.OpenHelpLink(stringResources.getString(R.string.firmware_status_disconnected_help_url))
        )
    }

    fun onSendRequestButtonClick() {
        // Each click starts a new request, and its Boolean result selects which title is posted.
        airPairingService.requestHubRelease().subscribe { isRequestSuccessful ->
            if (isRequestSuccessful) {
                requestHubReleaseMessage.postValue(stringResources.getString(R.string.hub_discovery_release_request_success_title))
            } else {
                requestHubReleaseMessage.postValue(stringResources.getString(R.string.hub_discovery_release_request_failed_title))
            }
        }.autoClear()

    }

    sealed class NavigationEvent {
        object GoBackToHubSelector : NavigationEvent()
        class OpenHelpLink(val url: String) : NavigationEvent()
    }
}
