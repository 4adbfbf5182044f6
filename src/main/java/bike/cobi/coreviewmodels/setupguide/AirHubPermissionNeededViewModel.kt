/*
 * Backs the permission-needed screen. It shows a title and message from string resources, and "Try
 * again" clears both texts and then posts a single navigation event back to pairing.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import javax.inject.Inject

class AirHubPermissionNeededViewModel @Inject constructor(
    stringResources: IStrings
) : ReactiveViewModel() {

    /**
     * Read once at construction. Only `onTryAgainButtonClick` changes these texts, setting them to
     * null.
     */
    val titleText = mutableLiveData(stringResources.getString(R.string.setup_guide_permission_needed_title))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.setup_guide_permission_needed_message))

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    fun onTryAgainButtonClick() {
        // The clearing happens before navigation, so observers see null texts before the pairing
        // event arrives.
        titleText.postValue(null)
        subtitleText.postValue(null)
        navigationEvent.postValue(NavigationEvent.GoToPairing)
    }

    sealed class NavigationEvent {
        object GoToPairing : NavigationEvent()
    }
}
