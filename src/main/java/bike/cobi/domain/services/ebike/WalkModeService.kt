/*
 * Turns the motor's autoMovementControl messages into a WalkMode for the combined button, exposed
 * as walkModeState.
 */
package bike.cobi.domain.services.ebike

import bike.cobi.Mockable
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Motor
import bike.cobi.domain.spec.protocol.types.enums.AutoMovementMode

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

@Mockable
@Singleton
class WalkModeService @Inject constructor(gateway: MixedGateway) {
    /**
     * Starts at Deactivated, so subscribers get a value before any motor message arrives.
     */
    private val walkModeStatePublisher = BehaviorRelay.createDefault<WalkMode>(WalkMode.Deactivated)
    /**
     * Drops repeats, so two WALK_ASSIST messages in a row yield one Activated.
     */
    val walkModeState: Observable<WalkMode> get() = walkModeStatePublisher.distinctUntilChanged()

    init {
        // The subscription is made at construction and is not stored. Any mode other than the two
        // matched below gives Deactivated.
        gateway.readAndObserveChanges(Motor.autoMovementControl)
            .subscribe { msg ->
                // A null payload is handled as if it's turned off.
                when(msg.payload()) {
                    AutoMovementMode.WALK_ASSIST -> walkModeStatePublisher.accept(WalkMode.Activated)
                    AutoMovementMode.ASSIST_UNLOCKED -> walkModeStatePublisher.accept(WalkMode.Unlocked)
                    else -> walkModeStatePublisher.accept(WalkMode.Deactivated)
                }
            }
    }
}
