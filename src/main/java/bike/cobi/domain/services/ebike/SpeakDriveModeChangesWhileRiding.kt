/*
 * Speaks the active drive mode's name while riding.
 */
package bike.cobi.domain.services.ebike

import bike.cobi.Mockable
import bike.cobi.domain.AppState
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import bike.cobi.rxstatestore.IStore

import com.gojuno.koptional.rxjava2.filterSome

import io.reactivex.disposables.Disposable

import javax.inject.Inject

/**
 * Plays text to speech to announce the name of the currently active drive mode.
 */
@Mockable
class SpeakDriveModeChangesWhileRiding @Inject constructor(
    private val ttsPlugin: ITTSPlugin,
    private val appStateStore: IStore<AppState>,
    ) {
    /**
     * The caller owns the returned Disposable. The stream also ends by itself at the first ride
     * lifecycle state that is not RIDING, so announcing again needs another invoke.
     */
    operator fun invoke(): Disposable {
        val notRidingFlow = appStateStore
            .observeDistinct { it.rideLifecycleState }
            .filterSome()
            .filter { it != RideLifecycleState.RIDING }

        return appStateStore.observeDistinct { it.driveMode }
            .map { it.name }
            .takeUntil(notRidingFlow)
            .subscribe(ttsPlugin::speak)
    }
}
