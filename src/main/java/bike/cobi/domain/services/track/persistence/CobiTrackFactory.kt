/*
 * Builds a CobiTrack from the injected file plugin and track config, with the caller supplying the
 * directory, file name and diagnostics flag for each track.
 */
package bike.cobi.domain.services.track.persistence

import bike.cobi.Mockable
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.services.track.ITrackServiceConfig
import java.io.File
import javax.inject.Inject

@Mockable
class CobiTrackFactory @Inject constructor(
    private val filePlugin: IFilePlugin,
    private val config: ITrackServiceConfig
) {
    fun createCobiTrack(directory: File, fileName: String, includeDiagnostics: Boolean): CobiTrack {
        return CobiTrack(filePlugin, config, directory, fileName, includeDiagnostics)
    }
}
