package bike.cobi.domain.services.ebike

/** a sealed type to represent lock state and walk mode state for the combined button activation */
sealed class WalkMode {
    /**
     * Mirrors AutoMovementMode in WalkModeService; every other mode maps to Deactivated.
     */
    object Deactivated : WalkMode()
    object Unlocked : WalkMode()
    object Activated : WalkMode()
}
