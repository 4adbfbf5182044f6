/*
 * Maps each connection bar state emitted by GetConnectionBarState onto LiveData fields that a view
 * can bind to. It also asks the gateway to read Hub.rideLifecycleState each time the hub health
 * service emits OK. Both subscriptions start in init, and their disposables are handed to
 * autoClear. Values are set with postValue, so observers get them on the main thread; if several
 * posts arrive before that thread runs, observers see only the last one.
 */
package bike.cobi.app.presentation.home

import android.arch.lifecycle.MutableLiveData
import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.connectionbar.GetConnectionBarState
import bike.cobi.domain.hubhealthcheck.HubHealthStatus
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub

import javax.inject.Inject

class ConnectionBarViewModel @Inject constructor(
        private val getConnectionBarState: GetConnectionBarState,
        private val appGateway: MixedGateway,
        private val hubHealthService: HubHealthService,
        private val resources: Resources
) : ReactiveViewModel() {

    val healthMessageText = MutableLiveData<String>()
    val isHealthMessageTextVisible = MutableLiveData<Boolean>()
    val isCheckingHubHealth = MutableLiveData<Boolean>()
    val isBatteryImageVisible = MutableLiveData<Boolean>()
    val isBatteryTextVisible = MutableLiveData<Boolean>()
    val statusIcon = MutableLiveData<Int>()
    val isStatusIconVisible = MutableLiveData<Boolean>()

    init {
        val eventSourceDisposable = getConnectionBarState.invoke().subscribe { model ->
            isCheckingHubHealth.postValue(model.isCheckingHubHealth)
            // With no health message, the text keeps its previous value and only the visibility
            // flag below changes.
            model.healthMessage?.let {
                healthMessageText.postValue(it.toHealthMessageText(resources))
            }
            isHealthMessageTextVisible.postValue(model.hasHealthMessage)
            // Battery image and battery text are driven by the same flag, so they always show or
            // hide together.
            isBatteryImageVisible.postValue(model.shouldShowBatteryState)
            isBatteryTextVisible.postValue(model.shouldShowBatteryState)
            statusIcon.postValue(model.statusIconType.toStatusIcon())
            isStatusIconVisible.postValue(model.hasStatusIconType)
        }
        autoClear(eventSourceDisposable)

        // Re-read the ride lifecycle state whenever the hub reports a healthy status
        val hubHealthServiceDisposable = hubHealthService.hubHealthStatus
                .filter { it == HubHealthStatus.OK }
                .subscribe { appGateway.read(Hub.rideLifecycleState) }
        autoClear(hubHealthServiceDisposable)
    }
}
