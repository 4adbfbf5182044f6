package bike.cobi.domain.services.track.util

import bike.cobi.domain.services.track.persistence.CobiTrack
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class COBITrackSchemaMigratorTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun migrate(vararg lines: String): File {
        val file = File(folder.root, "1502020800000.cobitrack")
        file.writeText(lines.joinToString("") { it + "\n" })
        COBITrackSchemaMigrator.updateTracksToCurrentSchema(listOf(CobiTrack(null, null, folder.root, file.name, false)))
        return file
    }

    @Test
    fun anOldTourStatusEntryKeepsItsTimestamp() {
        // a ride of August 2017, recorded before the spec version header existed
        val file = migrate("1502020800000:02080001")

        assertEquals(listOf(COBITrackSchemaMigrator.getSpecVersion(), "1502020800000:0218000001"), file.readLines())
    }

    @Test
    fun anOldTrackWhoseMigrationFailsIsKept() {
        // the last entry was cut short when the app was stopped while writing it
        val file = migrate("0.30.0", "1502020800000:02080001", "15020208")

        assertEquals(listOf("0.30.0", "1502020800000:02080001", "15020208"), file.readLines())
    }
}
