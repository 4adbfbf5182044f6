/*
 * Checks that compressChildFiles replaces a plain file in a directory by a zip beside it and
 * leaves a file already ending in .zip as it is. It also checks that decompressInPlace restores
 * the original content.
 */
package bike.cobi.plugin.androidUtils.plugins

import android.app.Application
import bike.cobi.rx.SingleThreadSchedulerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FilePluginTest {

    @Test
    fun crashLogsAreZippedInPlaceAndUnzipBack() {
        val context = RuntimeEnvironment.getApplication()
        val plugin = FilePlugin(context, SingleThreadSchedulerProvider())
        val dir = File(context.filesDir, "crashes").apply { mkdirs() }
        File(dir, "crash1.log").writeText("first crash")
        File(dir, "old.zip").writeText("kept as it is")

        plugin.compressChildFiles(dir)

        // crash1.log itself is gone and old.zip was not zipped again, so exactly these two names
        // remain. sorted() is needed because File.list() guarantees no order.
        assertEquals(listOf("crash1.log.zip", "old.zip"), dir.list()!!.sorted())
        val unzipped = plugin.decompressInPlace(File(dir, "crash1.log.zip"))
        assertEquals("first crash", unzipped.readText())
    }
}
