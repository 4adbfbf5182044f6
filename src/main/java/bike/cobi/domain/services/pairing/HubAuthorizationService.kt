/*
 * Runs hub authorization by reading the pairing peripheral, serial and part number from the app
 * state store and asking the MyCobi service to activate the hub. Each resulting pairing state is
 * written back into the store. States arrive in order: ActivationChecked, then Activated or
 * ActivationFailed. After Activated, the hub setup-guide completion preference is saved.
 * Constructing the service also switches the intelligence service to high-priority location mode.
 */
package bike.cobi.domain.services.pairing

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.hub.Success
import bike.cobi.domain.entities.pairing.PairingState
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.intelligence.IntelligenceMode
import bike.cobi.domain.services.mycobi.IMyCobiService
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.Some

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Mockable
class HubAuthorizationService @Inject constructor(
        private val myCobiService: IMyCobiService,
        intelligenceService: IIntelligenceService,
        private val preferencesService: IPreferencesService,
        private val appStateStore: IStore<AppState>
) : IHubAuthorizationService {

    companion object {
        const val LOCATION_ACQUISITION_TIMEOUT = 30L
    }

    init {
        intelligenceService.setMode(IntelligenceMode.LOCATION_PRIO_HIGH)
    }

    /**
     * Subscribes at once, so the flow starts on this call. Each emitted state replaces
     * pairingState in the store in emission order. Disposing the returned Disposable stops the
     * chain.
     */
    override fun startAuthorizationProcess(): Disposable {
        return doAuthorization()
                .subscribe { pairingState ->
                    appStateStore.setState { it.copy(pairingState = pairingState) }
                }
    }

    private fun doAuthorization(): Observable<PairingState> {
        return getLatestPairingState()
                .flatMapObservable { pairingState ->
                    when(pairingState) {
                        is PairingState.ActivationChecked -> Observable.just<PairingState>(pairingState).concatWith(activateHub(pairingState.peripheralId, pairingState.serialNumber, pairingState.partNumber)
                                .flatMapObservable { activationState ->
                                    when(activationState) {
                                        is PairingState.Activated -> Observable.just<PairingState>(activationState).concatWith(markHubSetupAsComplete())
                                        else -> Observable.just(activationState)
                                    }
                                })
                        else -> Observable.just(pairingState)
                    }
                }
    }

    private fun getLatestPairingState(): Single<PairingState> {
        val peripheralId = this.appStateStore.state.pairingPeripheralIdentifier
        val serialNumber = this.appStateStore.state.pairingSerialNumber
        val partNumber = this.appStateStore.state.pairingPartNumber

        // All three values must be present. If any is missing, for example the serial number, the
        // flow emits NotStarted and sends no activation request.
        return if(peripheralId is Some && serialNumber is Some && partNumber is Some)
            Single.just(PairingState.ActivationChecked(peripheralId.value, serialNumber.value, partNumber.value))
        else
            Single.just(PairingState.NotStarted)
    }

    private fun activateHub(peripheralId: PeripheralIdentifier, serialNumber: SerialNumber, partNumber: String): Single<PairingState> {
        return myCobiService
                .activateHub(serialNumber, partNumber)
                .map {
                    // Every non-Success response maps to ActivationFailed, and the specific error
                    // is dropped. This differs from toPairingState, which keeps the chosen error.
                    when(it) {
                        is Success ->  PairingState.Activated(peripheralId, serialNumber, partNumber)
                        else -> PairingState.ActivationFailed
                    }
                }
    }

    internal fun markHubSetupAsComplete(): Completable =
            Completable.fromAction {
                // fromAction defers the write until subscription, so the preference is set only
                // after Activated has been emitted.
                this.preferencesService.setBooleanPreference("KEY_SETUP_GUIDE_HUB_COMPLETED", true)
            }
}
