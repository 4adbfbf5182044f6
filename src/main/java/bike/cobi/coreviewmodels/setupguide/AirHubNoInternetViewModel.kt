/*
 * Backs the no-internet screen for the air hub. It shows fixed title and subtitle texts and a
 * serial-number line formatted from the store's pairing serial. "Try again" blanks every text
 * before asking the view to go back to pairing.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import com.gojuno.koptional.rxjava2.filterSome
import javax.inject.Inject

class AirHubNoInternetViewModel @Inject constructor(
    private val stringResources: IStrings,
    appStateStore: IStore<AppState>
) : ReactiveViewModel() {

    val titleText = mutableLiveData(stringResources.getString(R.string.firmware_status_no_internet_connection_title))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.firmware_status_no_internet_connection_subtitle))
    /**
     * Stays unset until the store emits a present pairing serial.
     */
    val serialNumberText = MutableLiveData<String>()

    init {
        appStateStore
            .observeDistinct { it.pairingSerialNumber }
            .filterSome()
            .map {
                // The serial fills the placeholder of the resource template; the template must not
                // need more arguments.
                String.format(
                    stringResources.getString(R.string.hub_discovery_serial_number),
                    it.expose()
                )
            }
            .subscribe {
                serialNumberText.postValue(it)
            }
            .autoClear()
    }

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    fun onTryAgainButtonClick() {
        // The texts are blanked before the navigation event is posted. Observers therefore see
        // empty values on the way out rather than the error texts.
        titleText.postValue(null)
        subtitleText.postValue(null)
        serialNumberText.postValue(null)
        navigationEvent.postValue(NavigationEvent.GoBackToPairing)
    }

    sealed class NavigationEvent {
        object GoBackToPairing : NavigationEvent()
    }
}
