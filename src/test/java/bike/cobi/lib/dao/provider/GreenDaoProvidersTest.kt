package bike.cobi.lib.dao.provider

import android.app.Application
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.lib.dao.DBOpenHelper
import bike.cobi.lib.dao.entities.DaoMaster
import bike.cobi.lib.dao.entities.DaoSession
import bike.cobi.lib.dao.entities.User
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreenDaoProvidersTest {

    private lateinit var session: DaoSession

    @Before
    fun setUp() {
        val db = DBOpenHelper(RuntimeEnvironment.getApplication(), null, null).writableDatabase
        session = DaoMaster(db).newSession()
    }

    @Test
    fun favoritesStayAndOnlyTheTenNewestRecentsAreKept() {
        val user = User()
        session.userDao.insert(user)
        val locations = LocationsProvider(session.locationDao)

        locations.createFavoriteDestination(user, "Home", 50.1, 8.6, "Main St", "1", "60311", "Frankfurt", "Hesse", "DE", true, emptyList())
        for (i in 1..12) {
            locations.createRecentDestination(user, "R$i", 50.0 + i, 8.0, null, null, null, null, null, null, false, emptyList(), Date(i * 1000L))
        }

        assertEquals(listOf("Home"), user.favoriteDestinations.map { it.name })
        assertEquals((12 downTo 3).map { "R$it" }, user.recentDestinations.map { it.name })
        assertEquals("Frankfurt", locations.getLocationByLatLng(50.1, 8.6).city)
    }

    @Test
    fun bookmarkingAnAddressAgainUpdatesItsPeripheral() {
        val peripherals = PeripheralProvider(session.peripheralDao)

        peripherals.bookmarkPeripheral(null, "HRM", "AA:BB", PeripheralType.SPEED_SENSOR, PeripheralProtocol.ANT)
        peripherals.bookmarkPeripheral(null, "HRM 2", "AA:BB", PeripheralType.HEARTRATE_MONITOR, PeripheralProtocol.ANT)
        session.clear()

        val stored = peripherals.getBookmarkedPeripherals(null)
        assertEquals(1, stored.size)
        val identifier = stored[0].peripheralIdentifier
        assertEquals(PeripheralIdentifier("HRM 2", "AA:BB", PeripheralType.HEARTRATE_MONITOR, PeripheralProtocol.ANT), identifier)
        assertEquals("HRM 2", identifier.name)
    }
}
