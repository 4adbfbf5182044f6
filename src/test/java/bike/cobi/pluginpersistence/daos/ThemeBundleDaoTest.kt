/*
 * Runs the theme bundle DAO against an in-memory Room database under Robolectric: an insert with
 * an existing id replaces the row, lookups by author id ignore case, and a deleted bundle is no
 * longer found by id.
 */
package bike.cobi.pluginpersistence.daos

import android.app.Application
import android.arch.persistence.room.EmptyResultSetException
import android.arch.persistence.room.Room
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.entities.ThemeBundleDto
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeBundleDaoTest {

    @Test
    fun bundlesAreFoundByAuthorIgnoringCaseAndById() {
        val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CobiDatabase::class.java)
            .allowMainThreadQueries().build().themeBundleDao()
        val cobi = ThemeBundleDto("b1", "Classic", "COBI", "https://logo", "<svg/>", 5L)
        dao.insertOrReplace(cobi)
        dao.insertOrReplace(ThemeBundleDto("b2", "Oem", "winora", "", "", 0L))
        // Same id b1 as cobi, so this replaces the first row instead of adding a third, and the
        // author query below sees only the renamed bundle.
        dao.insertOrReplace(cobi.copy(name = "Classic 2"))

        assertEquals(listOf(cobi.copy(name = "Classic 2")), dao.getThemeBundlesByAuthorId(listOf("cobi", "gazelle")).blockingGet())
        // Cobi and WINORA match the stored authors COBI and winora despite the case, giving both
        // bundles.
        assertEquals(2, dao.getThemeBundlesByAuthorId(listOf("Cobi", "WINORA")).blockingGet().size)

        dao.delete(cobi)
        // A missing row makes the single-result query end in EmptyResultSetException instead of a
        // value.
        dao.getThemeBundleById("b1").test().assertError(EmptyResultSetException::class.java)
        assertEquals("Oem", dao.getThemeBundleById("b2").blockingGet().name)
    }
}
