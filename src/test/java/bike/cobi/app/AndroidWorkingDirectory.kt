package bike.cobi.app

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * The host's working directory: an Android app's process runs in "/", where Nordic's DFU archive reader resolves the
 * names of the archive's entries; the test JVM runs in the project's folder instead.
 */
@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
class AndroidWorkingDirectory {

    @Implementation
    protected fun validateFilename(filename: String, intendedDir: String): String {
        val canonical = File("/", filename).canonicalPath
        check(canonical.startsWith(File("/", intendedDir).canonicalPath)) { "File is outside extraction target directory." }
        return canonical.substring(1)
    }
}
