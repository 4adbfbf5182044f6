package bike.cobi.domain.services.track

/**
 * Flags the track service reads for data use, recording, diagnostics and averages.
 */
interface ITrackServiceConfig {
    fun useCellularData(): Boolean
    fun shouldStopTrackRecordingWhenStanding(): Boolean
    fun writeDiagnosticsFile(): Boolean //write diagnostics files
    fun shouldStoreFinishedTracks(): Boolean
    val minDurationForAverages: Int //minimum duration before average values are valid
}
