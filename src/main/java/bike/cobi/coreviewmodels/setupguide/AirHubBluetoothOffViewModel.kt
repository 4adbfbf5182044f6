/*
 * Backs the setup screen shown when Bluetooth is off during hub discovery. It exposes fixed title
 * and subtitle strings and a navigation event back to pairing.
 */
package bike.cobi.coreviewmodels.setupguide

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class AirHubBluetoothOffViewModel @Inject constructor(
    stringResources: IStrings
) : ReactiveViewModel() {

    val titleText = mutableLiveData(stringResources.getString(R.string.setup_hub_discovery_oops))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.setup_no_bluetooth_error))
    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    fun onTryAgainButtonClick() {
        // Both texts are set to null before pairing is requested, so observers must accept null.
        titleText.postValue(null)
        subtitleText.postValue(null)
        navigationEvent.postValue(NavigationEvent.GoToPairing)
    }

    sealed class NavigationEvent {
        object GoToPairing : NavigationEvent()
    }
}
