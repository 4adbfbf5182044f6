/*
 * Backs a setup error screen with fixed title and subtitle texts, a serial-number line filled from
 * the app state store, and a one-shot event that sends the user to a support page. The texts are
 * resolved once at construction, while the serial line follows the store for as long as the view
 * model lives.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.SerialNumber
import bike.cobi.rxstatestore.IStore
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import com.gojuno.koptional.rxjava2.filterSome
import javax.inject.Inject

class AirHubUnknownViewModel
@Inject constructor(
    private val stringResources: IStrings,
    appStateStore: IStore<AppState>
) : ReactiveViewModel() {

    val titleText: MutableLiveData<String> = mutableLiveData(stringResources.getString(R.string.setup_hub_discovery_oops))
    val subtitleText: MutableLiveData<String> = mutableLiveData(stringResources.getString(R.string.hub_discovery_check_error_activation_failed_message))
    val serialNumberText = MutableLiveData<String>()

    sealed class NavigationEvent {
        data class GoToSupportPage(val url: String) : NavigationEvent()
    }

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    init {
        // filterSome drops empty serial numbers, so serialNumberText stays unset until the store
        // holds one. Each serial is inserted into the localized format string through expose(),
        // and postValue allows updates from any thread.
        autoClear(
            appStateStore.observeDistinct { it.pairingSerialNumber }
                .filterSome()
                .map { it: SerialNumber -> stringResources.getString(R.string.hub_discovery_serial_number).format(it.expose()) }
                .subscribe(serialNumberText::postValue)
        )
    }

    fun onContactSupportButtonClick() {
        // The support URL is read from string resources at click time and carried inside the
        // event.
        navigationEvent.postValue(NavigationEvent.GoToSupportPage(stringResources.getString(R.string.faq_url)))
    }
}
