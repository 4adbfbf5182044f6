/*
 * Drives the hub authorization screen. Construction starts the authorization process through the
 * service and subscribes to the pairing state in the app store. Each relevant state is turned into
 * matching values for the screen state, texts, cloud icon and dot LiveData, which the view
 * observes. A retry starts the service again, while the same store subscription keeps reporting
 * the results. The button handlers post one-shot navigation events, and a NotStarted state without
 * complete pairing data sends the user back to pairing.
 */
package bike.cobi.coreviewmodels.setupguide

import android.arch.lifecycle.MutableLiveData
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.AppState
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.services.pairing.IHubAuthorizationService
import bike.cobi.rxstatestore.IStore
import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import com.gojuno.koptional.Some
import javax.inject.Inject

class HubAuthorizationViewModel @Inject constructor(
    private val hubAuthorizationService: IHubAuthorizationService,
    private val stringResources: IStrings,
    private val appStateStore: IStore<AppState>
) : ReactiveViewModel() {

    sealed class ScreenState {
        object AuthorizingHub : ScreenState()
        object HubAuthorized : ScreenState()
        object HubAuthorizationFailed : ScreenState()
    }

    sealed class CloudIcon {
        object Authorizing : CloudIcon()
        object AuthorizationSucceeded : CloudIcon()
        object AuthorizationFailed : CloudIcon()
    }

    sealed class NavigationEvent {
        class OpenHelpLink(val url: String) : NavigationEvent()
        object GoToBikeSetup : NavigationEvent()
        object GoToPairing : NavigationEvent()
    }

    val navigationEvent = SingleLiveEvent<NavigationEvent>()

    val screenTransitionEvent = MutableLiveData<ScreenState>()

    val authorizationStatusText = MutableLiveData<String>()

    val authorizationOnGoingText = MutableLiveData<String>()

    val animateDots = MutableLiveData<Boolean>()

    val colorDots = MutableLiveData<Boolean>()

    val cloudIcon = MutableLiveData<CloudIcon>()

    init {
        // Authorization begins from construction, so the view needs no separate start call. Its
        // disposable goes to autoClear together with the store subscription.
        startAuthorization()
        autoClear(appStateStore
            .observeDistinct { it.pairingState }
            .subscribe { state ->
                when (state) {
                    is PairingState.ActivationChecked -> {
                        // ActivationChecked marks a running authorization: the dots animate and
                        // the cloud shows the authorizing icon.
                        screenTransitionEvent.postValue(ScreenState.AuthorizingHub)
                        authorizationOnGoingText.postValue(stringResources.getString(R.string.setup_hub_activation_description))
                        // Posting null clears the result line, so a success or error text left
                        // from an earlier attempt does not stay visible during a retry.
                        authorizationStatusText.postValue(null)
                        cloudIcon.postValue(CloudIcon.Authorizing)
                        animateDots.postValue(true)
                    }
                    is PairingState.Activated -> {
                        screenTransitionEvent.postValue(ScreenState.HubAuthorized)
                        // Null hides the in-progress description once a result is known.
                        authorizationOnGoingText.postValue(null)
                        authorizationStatusText.postValue(stringResources.getString(R.string.setup_hub_activation_success))
                        cloudIcon.postValue(CloudIcon.AuthorizationSucceeded)
                        animateDots.postValue(false)
                        // colorDots is true here and false in the failure branch, so it tells the
                        // view which outcome to colour the stopped dots for.
                        colorDots.postValue(true)
                    }
                    is PairingState.ActivationFailed, PairingState.LocationCheckFailed -> {
                        screenTransitionEvent.postValue(ScreenState.HubAuthorizationFailed)
                        authorizationOnGoingText.postValue(null)
                        authorizationStatusText.postValue(stringResources.getString(R.string.setup_hub_activation_error))
                        cloudIcon.postValue(CloudIcon.AuthorizationFailed)
                        animateDots.postValue(false)
                        colorDots.postValue(false)
                    }
                    // The store applies states later, so it may still hold the NotStarted that
                    // the pairing screen set on stopping: only without pairing data is there
                    // nothing to authorize.
                    is PairingState.NotStarted -> with(appStateStore.state) {
                        // One missing value among peripheral identifier, serial number or part
                        // number is enough to go back to pairing. With all three present,
                        // NotStarted changes nothing on screen.
                        if (pairingPeripheralIdentifier !is Some || pairingSerialNumber !is Some
                                || pairingPartNumber !is Some) {
                            navigationEvent.postValue(NavigationEvent.GoToPairing)
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    private fun startAuthorization() {
        // Each call hands a fresh disposable from the service to autoClear, and earlier ones are
        // not disposed here.
        autoClear(hubAuthorizationService.startAuthorizationProcess())
    }

    fun onHelpLinkClick() {
        // The help URL is looked up from string resources when the link is clicked.
        navigationEvent.postValue(
            NavigationEvent.OpenHelpLink(
                stringResources.getString(
                    R.string.setup_guide_authorization_help_link
                )
            )
        )
    }

    fun onNextButtonClick() {
        // The event is posted without checking the current pairing state.
        navigationEvent.postValue(NavigationEvent.GoToBikeSetup)
    }

    fun onTryAgainButtonClick() {
        // Only a new authorization process is started; its pairing states reach the screen through
        // the subscription made in init.
        startAuthorization()
    }
}
