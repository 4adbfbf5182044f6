/*
 * Builds the list of log file URIs that is attached to a support email. invoke wraps the work in a
 * Single, so nothing runs until it is subscribed, and then it runs on the subscribing scheduler.
 * createLogs starts from the compressed stored-log URIs. It then compresses the files in the track
 * directory, lists that directory, and appends the URI of the first name in descending
 * case-insensitive order, if there is one.
 */
package bike.cobi.app.sendlogs

import android.net.Uri
import bike.cobi.domain.plugins.IFilePlugin
import bike.cobi.domain.services.track.ITrackService
import bike.cobi.plugin.androidUtils.plugins.StoredLogPlugin
import io.reactivex.Single
import java.io.File
import java.util.Arrays
import java.util.Collections
import javax.inject.Inject

class GetLogFileUris @Inject constructor(
    private val storedLogPlugin: StoredLogPlugin,
    private val trackService: ITrackService,
    private val filePlugin: IFilePlugin
) {
    operator fun invoke() =
        Single.fromCallable { createLogs(storedLogPlugin, trackService, filePlugin) }

    private fun compressTrackFiles(trackService: ITrackService, filePlugin: IFilePlugin) {
        filePlugin.compressChildFiles(trackService.getStoredTrackDirectory())
    }

    private fun createLogs(
        storedLogPlugin: StoredLogPlugin,
        trackService: ITrackService,
        filePlugin: IFilePlugin
    ): ArrayList<Uri> {
        val logs = storedLogPlugin.getCompressedLogPaths()
        val trackLog = getMostRecentTrackFile(trackService, filePlugin)
        if (trackLog != null) {
            logs.add(storedLogPlugin.getUriOfFile(trackLog))
        }
        return logs
    }

    private fun getMostRecentTrackFile(
        trackService: ITrackService,
        filePlugin: IFilePlugin
    ): File? {
        // Compression runs before the listing, so the listing sees the directory as
        // compressChildFiles leaves it.
        compressTrackFiles(trackService, filePlugin)
        val sortedTrackList = getSortedTrackList(trackService)
        return if (sortedTrackList.isNotEmpty())
            File(trackService.getStoredTrackDirectory(), sortedTrackList[0])
        else null
    }

    private fun getSortedTrackList(trackService: ITrackService): Array<String> {
        val list = trackService.getStoredTrackDirectory().list()
        if (!list.isNullOrEmpty()) {
            // A descending case-insensitive sort puts the greatest name at index 0, e.g. "b.gz"
            // before "A.gz".
            Arrays.sort(list, Collections.reverseOrder(String.CASE_INSENSITIVE_ORDER))
        }
        // File.list() returns null when the path is not a readable directory; an empty array then
        // means no track file is added.
        return list ?: emptyArray()
    }
}
