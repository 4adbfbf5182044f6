/*
 * Builds a timestamped path for hub firmware-update failure logs under the app's private files
 * directory.
 */
package bike.cobi.lib.mycobi

import android.content.Context

import bike.cobi.Mockable
import bike.cobi.domain.services.TimeService

import java.io.File
import java.util.Locale

import javax.inject.Inject

import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Creates files in the app's internal storage.
 */
@Mockable
open class InternalFileFactory @Inject constructor(
        private val context: Context,
        private val timeService: TimeService,
) {

    fun createFileForHubFirmwareUpdateLogs(): File {
        val basePath = context.filesDir
        val directory = File(basePath, "hub-firmware-update-logs")
        // mkdir creates only the last level. It returns false when the directory already exists,
        // and that result is ignored.
        directory.mkdir()
        val now = timeService.getNow()
        val date = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT).withLocale(Locale.GERMANY).format(now)
        val time = DateTimeFormatter.ofPattern("HH:mm:ss").withLocale(Locale.GERMANY).format(now)
        // Only the path is built; no file is created here. The name holds the German short date
        // and 24-hour time, so two calls in the same second give the same name.
        return File(directory, "fwu-failure-$date-$time.gz")
    }

}
