package bike.cobi.domain.services.track

/**
 * Recorder state with exactly two values, STARTED and STOPPED.
 */
enum class RecorderState {
    STARTED,
    STOPPED
}
