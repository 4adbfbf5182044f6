/*
 * Progress states emitted by DeactivateActiveHub, with InProgress always first.
 */
package bike.cobi.domain.services.peripherals

sealed class DeactivationState {
    object InProgress : DeactivationState()
    object Done : DeactivationState()
    object FailedMiserably : DeactivationState()
}
