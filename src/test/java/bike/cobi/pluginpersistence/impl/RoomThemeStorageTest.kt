/*
 * Checks that the storage's stream of bundles for an OEM follows that OEM profile's author. After
 * the profile switches to a new author, bundles inserted for the former author must not appear in
 * any later emission. Room emits on other threads, so the test polls its observer instead of
 * asserting at once.
 */
package bike.cobi.pluginpersistence.impl

import android.app.Application
import android.arch.persistence.room.Room
import bike.cobi.app.rx.AppSchedulerFactory
import bike.cobi.domain.services.theming.OemIds
import bike.cobi.pluginpersistence.CobiDatabase
import bike.cobi.pluginpersistence.entities.OemProfileDto
import bike.cobi.pluginpersistence.entities.ThemeBundleDto
import io.reactivex.observers.BaseTestConsumer
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomThemeStorageTest {

    @Test
    fun bundlesOfTheOemsFormerAuthorAreNoLongerEmitted() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CobiDatabase::class.java)
            .allowMainThreadQueries().build()
        val storage = RoomThemeStorage(db.themeDao(), db.themeBundleDao(), db.oemDao(), AppSchedulerFactory())
        db.oemDao().updateOrInsert(OemProfileDto("winora", "old-author"))
        db.themeBundleDao().insertOrReplace(ThemeBundleDto("b1", "Old", "old-author", "", "", 0L))
        db.themeBundleDao().insertOrReplace(ThemeBundleDto("b2", "New", "new-author", "", "", 0L))
        // Maps each emitted list to its ids so the assertions compare plain strings.
        val bundles = storage.observeThemeBundlesByOemIds(OemIds(setOf("winora"))).map { list -> list.map { it.id } }.test()
        awaitLast(bundles, listOf("b1"))

        db.oemDao().updateOrInsert(OemProfileDto("winora", "new-author"))
        awaitLast(bundles, listOf("b2"))

        // a bundle of the former author must not reach the observer any more
        val seen = bundles.valueCount()
        db.themeBundleDao().insertOrReplace(ThemeBundleDto("b3", "Old 2", "old-author", "", "", 0L))
        // Waits up to 1000 ms for two further emissions after b3 is inserted; every list emitted
        // from then on, with duplicates removed, must be just b2.
        bundles.awaitCount(seen + 2, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 1000)
        assertEquals(listOf(listOf("b2")), bundles.values().drop(seen).distinct())
        bundles.dispose()
        db.close()
    }

    /**
     * Polls every 10 ms for up to 5 s until the latest emission equals expected, then asserts, so
     * a timeout fails showing the last value seen.
     */
    private fun awaitLast(bundles: TestObserver<List<String>>, expected: List<String>) {
        val end = System.currentTimeMillis() + 5000
        while (bundles.values().lastOrNull() != expected && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(expected, bundles.values().lastOrNull())
    }
}
