/*
 * Writes gzip-compressed UTF-8 text to the given file: a header with the app version and the
 * phone's OS, manufacturer and model, a blank line, then every log entry.
 */
package bike.cobi.lib.mycobi

import bike.cobi.Mockable
import bike.cobi.domain.plugins.ITelephonePlugin
import java.io.File
import javax.inject.Inject
import okio.GzipSink
import okio.Okio

@Mockable
open class WriteLogsToFile @Inject constructor(
    private val telephonePlugin: ITelephonePlugin
) {
    operator fun invoke(logs: List<String>, file: File): File {
        // Closing the buffered gzip sink first flushes it and writes the gzip trailer before the
        // file sink closes.
        Okio.sink(file).use { fileSink ->
            Okio.buffer(GzipSink(fileSink)).use { compressedLog ->
                compressedLog.writeUtf8("Version name: ${telephonePlugin.appInformation.appVersion}\n")
                val phoneInformation = telephonePlugin.phoneInformation
                compressedLog.writeUtf8("Android OS: ${phoneInformation.osVersion}\n")
                compressedLog.writeUtf8("Manufacturer: ${phoneInformation.manufacturer}\n")
                compressedLog.writeUtf8("Model: ${phoneInformation.model}\n")
                compressedLog.writeUtf8("\n")
                // Entries are joined without separators, so each must carry its own newline.
                logs.forEach { compressedLog.writeUtf8(it) }
            }
        }
        return file
    }
}
