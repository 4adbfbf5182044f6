/*
 * Covers user profiles with their unit preferences, favourite and recent destinations with a cap
 * on recents, and a navigation route and its removal. It also covers a tour from active to
 * finished with the day's totals, and bookmarked sensors and hubs with their last known location.
 * Reads go through the same providers after initialize().
 */
package bike.cobi.lib.dao

import android.app.Application
import bike.cobi.app.rx.AppSchedulerFactory
import bike.cobi.domain.SerialNumber
import bike.cobi.domain.entities.Units
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol
import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.entities.geo.Coordinate
import bike.cobi.domain.entities.geo.Track
import bike.cobi.domain.entities.profile.CadenceRange
import bike.cobi.domain.entities.profile.Gender
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.plugin.hubsettings.GreenDAOHubSettingsPlugin
import bike.cobi.plugin.peripheralstorage.GreenDAOPeripheralStoragePlugin
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each test writes through the providers, reopens the database and reads back what was stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GreenDAOManagerTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own manager on
     * the database named "cobi-test".
     */
    private val manager = GreenDAOManager(RuntimeEnvironment.getApplication(), "cobi-test")

    /**
     * The birth date is 30 years and one day back, so the computed age is 30 whatever day the test
     * runs on.
     */
    private fun createUser() = manager.userProvider.createUser(
        "Anna", Calendar.getInstance().apply { add(Calendar.YEAR, -30); add(Calendar.DATE, -1) }.time,
        170.0, 60.0, 190, 55, Gender.FEMALE, CadenceRange(70, 90))

    @Test
    fun profileIsStoredWithItsUnits() {
        val id = createUser().id
        manager.userProvider.setUnitPreferences(manager.userProvider.getUser(id), Units.Distance.IMPERIAL, Units.Temperature.FAHRENHEIT, Units.Weight.LBS)
        manager.initialize()

        val user = manager.userProvider.getUser(id)
        // The cadence range bounds come back as Short, hence 70.toShort() and 90.toShort() in the
        // expected list.
        assertEquals(listOf(30, Gender.FEMALE, 190, 70.toShort(), 90.toShort()),
            listOf(user.age, user.gender, user.maximumHeartRate, user.cadenceRange.min, user.cadenceRange.max))
        assertEquals(listOf(Units.Distance.IMPERIAL, Units.Temperature.FAHRENHEIT, Units.Weight.LBS),
            listOf(user.distanceUnit, user.temperatureUnit, user.weightUnit))
    }

    @Test
    fun favoritesStayAndOnlyTheTenNewestRecentsAreKept() {
        val user = createUser()
        val locations = manager.locationProvider
        locations.createFavoriteDestination(user, "Home", 50.1, 8.6, "Main St", "1", "60311", "Frankfurt", "Hesse", "DE", true, emptyList())
        // Twelve recents are dated 1 to 12 seconds after the epoch. Only the ten newest, R12 down
        // to R3, must remain, newest first, while the favourite is unaffected by the cap.
        for (i in 1..12) {
            locations.createRecentDestination(user, "R$i", 50.0 + i, 8.0, null, null, null, null, null, null, false, emptyList(), Date(i * 1000L))
        }
        manager.initialize()

        val stored = manager.userProvider.getUser(user.id)
        assertEquals(listOf("Home"), stored.favoriteDestinations.map { it.name })
        assertEquals((12 downTo 3).map { "R$it" }, stored.recentDestinations.map { it.name })
    }

    @Test
    fun navigationRouteIsKeptUntilRemovedTogetherWithItsStart() {
        val user = createUser()
        val start = manager.locationProvider.createRecentDestination(user, "Start", 50.0, 8.0, null, null, null, null, null, null, false, emptyList(), Date())
        val goal = manager.locationProvider.createFavoriteDestination(user, "Goal", 51.0, 9.0, null, null, null, null, null, null, false, emptyList())
        // The coordinates carry the ids of the two stored locations, which lets the route be read
        // back with their names. Of the numbers, 600 is read back as eta and 5000 as distance; 120
        // is not checked.
        manager.userProvider.setNavigationRoute(user,
            Coordinate.Builder(50.0, 8.0).setId(start.id).build(), Coordinate.Builder(51.0, 9.0).setId(goal.id).build(),
            Track(), 120, 600, 5000)
        manager.initialize()

        val route = manager.userProvider.getNavigationRoute(manager.userProvider.getUser(user.id))!!
        assertEquals(listOf("Start", "Goal", 600, 5000), listOf(route.start.name, route.destination.name, route.eta, route.distance))

        manager.userProvider.removeNavigationRoute(manager.userProvider.getUser(user.id))
        manager.initialize()
        assertNull(manager.userProvider.getNavigationRoute(manager.userProvider.getUser(user.id)))
        // Removing the route also deletes its recent start location, while the favourite goal
        // stays stored.
        assertNull(manager.locationProvider.getLocationByID(start.id))
        assertEquals("Goal", manager.locationProvider.getLocationByID(goal.id).name)
    }

    @Test
    fun tourIsActiveUntilItEndsAndThenCountsForTheDay() {
        // The tour starts one hour ago and counts as the active tour until updateTour gives it an
        // end date.
        val tour = manager.tourProvider.createTour(Date(System.currentTimeMillis() - 3_600_000))
        assertEquals(tour, manager.tourProvider.activeTour)

        // Only the distance 5000.0 is read back as stored. The daily tour's average speed of 5.0
        // is derived by the provider from this finished one-hour tour.
        manager.tourProvider.updateTour(tour, 5000.0, 1_000_000.0, null, Date())
        manager.initialize()

        // Once the tour has an end date it no longer counts as active, even after reopening.
        assertNull(manager.tourProvider.activeTour)
        assertEquals(5000.0, manager.tourProvider.allTours!!.single().distance, 0.0)
        assertEquals(5.0, manager.tourProvider.dailyTour!!.averageSpeed, 0.0)
    }

    @Test
    fun bookmarkedSensorAndHubWithItsLocationAreKept() {
        val sensor = PeripheralIdentifier("HRM", "AA:BB", PeripheralType.HEARTRATE_MONITOR, PeripheralProtocol.ANT)
        val hub = PeripheralIdentifier("Hub", "C0:31:00:00:00:03", PeripheralType.COBI_AIR, PeripheralProtocol.BLE)
        // The plugin wraps both providers. A second instance is built after initialize() so reads
        // go through a fresh object.
        val plugin = GreenDAOPeripheralStoragePlugin(manager.peripheralProvider, manager.cobiHubProvider)
        plugin.bookmarkPeripheral(sensor)
        plugin.bookmarkCOBIHub(hub, Coordinate.Builder(50.1, 8.6).setCity("Frankfurt").build(), SerialNumber("S1"), null)
        manager.initialize()

        val reopened = GreenDAOPeripheralStoragePlugin(manager.peripheralProvider, manager.cobiHubProvider)
        assertEquals(listOf(sensor), reopened.bookmarkedPeripherals)
        assertEquals("HRM", reopened.bookmarkedPeripherals.single().name)
        assertEquals(listOf(hub), reopened.bookmarkedCOBIHubs)
        // The hub is looked up by its identifier string, and both the hub and its location must
        // exist, hence the two !!.
        assertEquals("Frankfurt", manager.cobiHubProvider.getCOBIHubByIdentifier(hub.identifier)!!.lastKnownLocation!!.city)

        // a hub bookmarked before its location was known keeps the location it learns later
        val later = PeripheralIdentifier("Hub 2", "C0:31:00:00:00:04", PeripheralType.COBI_AIR, PeripheralProtocol.BLE)
        // The hub is bookmarked with a null location and then given one through the settings
        // plugin, which shares the same hub provider.
        reopened.bookmarkCOBIHub(later, null, SerialNumber("S2"), null)
        GreenDAOHubSettingsPlugin(manager.cobiHubProvider, AppSchedulerFactory()).setLastKnownLocation(later, Coordinate.Builder(52.5, 13.4).setCity("Berlin").build())
        manager.initialize()
        // The safe call makes a missing location fail as an assertion mismatch against null rather
        // than as a NullPointerException.
        assertEquals("Berlin", manager.cobiHubProvider.getCOBIHubByIdentifier(later.identifier)!!.lastKnownLocation?.city)
    }
}
