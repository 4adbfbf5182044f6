/*
 * Backs the screen shown after a hub firmware update fails. The titles come from string resources,
 * and the toolbar title follows the bike name observed through the gateway. Tapping retry restarts
 * the update, clears both texts and posts a navigation event back to the firmware update screen.
 */
package bike.cobi.coreviewmodels.hubupdate

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.coreviewmodels.IStrings
import bike.cobi.domain.services.peripherals.firmwareupdate.update.AirHubFirmwareUpdateService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Bike

import cobi.bike.coreviewmodels.R
import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData
import cobi.livedatax.mutableLiveData

import javax.inject.Inject

import kotlin.ExperimentalUnsignedTypes

@ExperimentalUnsignedTypes
class HubFirmwareUpdateFailureViewModel @Inject constructor(
    private val firmwareUpdateService: AirHubFirmwareUpdateService,
    stringResources: IStrings,
    gateway: MixedGateway
) : ReactiveViewModel() {
    /**
     * Starts empty and is filled only by the gateway subscription set up in init.
     */
    val toolbarTitle = MutableLiveData<String>()
    val titleText = mutableLiveData(stringResources.getString(R.string.firmware_update_failed_title))
    val subtitleText = mutableLiveData(stringResources.getString(R.string.firmware_update_failed_subtitle))
    val navigationEvent = SingleLiveEvent<NavigationEvent>()
    init {
        // Each emitted value is unwrapped to its payload and posted to toolbarTitle; autoClear
        // registers the subscription.
        gateway.readAndObserveChanges(Bike.name)
                .map { it.payload() }.subscribe(toolbarTitle::postValue).autoClear()
    }
    fun onTryAgainButtonClick() {
        firmwareUpdateService.startUpdate()
        titleText.postValue(null)
        subtitleText.postValue(null)
        navigationEvent.postValue(NavigationEvent.GoToFirmwareUpdate)
    }
    sealed class NavigationEvent {
        object GoToFirmwareUpdate : NavigationEvent()
    }
}
