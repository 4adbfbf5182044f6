/*
 * Searches for a place in the navigation module and follows the route to turn advice on the
 * dashboard, and also holds helpers shared across the test sources, such as await, which the login
 * test imports. HostGeocoder replaces the geocoder for this class and answers name lookups from
 * one fixed Berlin address. startWithTheBikeInBerlin, openNavigation, pick and selectRoute form
 * the usual path: log in with a hub whose last location is set, reach the home activity, open the
 * module's search, pick a result, then select the route and tear the module down. Every check is
 * built from shown, which flattens visible text, and await, which idles the main looper until a
 * condition holds.
 */
package bike.cobi.app.presentation.modules.navigation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.app.presentation.widgets.activity.SplashActivity
import bike.cobi.domain.entities.geo.Coordinate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The geocoder shadow applies to every test in this class.
 */
@RunWith(AppTestRunner::class)
@Config(shadows = [HostGeocoder::class])
class NavigationModuleTest {

    @Test
    fun aSearchedPlaceIsRoutedToWithTurnAdviceOnTheDashboardAndStarredAmongTheFavourites() {
        val home = startWithTheBikeInBerlin()
        // The bike's place is named: a street and the city.
        await { shown(home).contains("North Street 1, Berlin") }
        val navigation = openNavigation()
        val search = navigation.get().findViewById<EditText>(R.id.searchField)
        // With the field cleared, the favourites list shows before any text is typed.
        search.setText("")
        await { shown(navigation).contains("All favorites") }
        search.setText("Alexanderplatz")
        // The result comes from HostGeocoder: the one address whose featureName contains the typed
        // text.
        await { shown(navigation).containsAll(listOf("Alexanderplatz", "Berlin")) }
        // The default position 0 is the first result row.
        pick(navigation)
        await { shown(navigation).containsAll(listOf("Alexanderplatz", "595 m (2 min)", "Select route")) }

        // Stars the route and then discards it, so the place remains only as a favourite.
        navigation.get().findViewById<View>(R.id.routeDetailsFav).performClick()
        navigation.get().findViewById<View>(R.id.discardRoute).performClick()
        await { navigation.get().findViewById<View>(R.id.searchOpener).isShown }
        navigation.get().findViewById<View>(R.id.searchOpener).performClick()
        await { shown(navigation).contains("All favorites") }
        // Opens the favourites entry; on the next list, position 1 is the row after the first,
        // where the starred place appears under the Favorites heading.
        pick(navigation)
        await { shown(navigation).containsAll(listOf("Favorites", "Alexanderplatz")) }
        pick(navigation, position = 1)
        selectRoute(navigation)

        // Built only after selectRoute has finished and destroyed the module activity.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get()
        // 595 is the same distance that the route details showed in the search.
        await { shown(dashboard.findViewById<View>(R.id.right_wheel)).containsAll(listOf("595", "meters")) }
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.iv_advisor_img).visibility)
    }
}

/**
 * Robolectric's geocoder as the host: it answers the lookup by name, which its ShadowGeocoder leaves to the platform's
 * service (that never answers here), with the addresses whose name holds the searched text.
 */
@Implements(Geocoder::class)
class HostGeocoder {
    companion object {
        /**
         * A single address shared by every lookup, with featureName and thoroughfare both
         * Alexanderplatz.
         */
        private val addresses = listOf(Address(Locale.GERMANY).apply {
            featureName = "Alexanderplatz"; thoroughfare = "Alexanderplatz"; locality = "Berlin"; countryCode = "DE"
            latitude = 52.5219; longitude = 13.4132
        })

        @JvmStatic @Implementation fun isPresent() = true
    }

    /**
     * Matches on featureName only, ignoring case and the bounding box, and take(maxResults) caps
     * the list. For example, "platz" matches, but "Berlin" does not, because locality is not
     * searched. The listener is called before this method returns.
     */
    @Implementation
    fun getFromLocationName(name: String, maxResults: Int, lowerLeftLatitude: Double, lowerLeftLongitude: Double,
                            upperRightLatitude: Double, upperRightLongitude: Double, listener: Geocoder.GeocodeListener) =
        listener.onGeocode(addresses.filter { it.featureName.contains(name, ignoreCase = true) }.take(maxResults))
}

/** Starts logged in at home with the bike last seen in Berlin, and the host's location on (permitted, then switched on). */
internal fun startWithTheBikeInBerlin(): ActivityController<out Activity> {
    val app = RuntimeEnvironment.getApplication()
    // Granted on the application shadow before any activity exists, so location checks pass from
    // the start.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val splash = Robolectric.buildActivity(SplashActivity::class.java)
    // Writes the rider state through the built but not yet created splash.
    RiderState.loggedInWithSetUpHub(splash.get())
    // A fresh NavigationCardFragment is injected only to reach its services. The active hub's last
    // known location is set to 52.52, 13.405 before the splash runs.
    InjectionManager.injectModules(NavigationCardFragment()).let {
        it.hubSettingsService.setLastKnownLocation(it.peripheralBookmarkingService.activeCOBIHub, Coordinate.Builder(52.52, 13.405).build())
    }
    splash.setup()
    lateinit var home: Intent
    // The first intent the splash starts is kept as home.
    await { shadowOf(app).nextStartedActivity?.also { home = it } != null }
    // The class to build is read from the intent's component, so whichever activity the splash
    // chose gets built; component!! requires an explicit intent.
    val homeActivity = Robolectric.buildActivity(Class.forName(home.component!!.className).asSubclass(Activity::class.java), home).setup()
    // Idling afterwards lets any receivers of the broadcast run before the controller is returned.
    app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
    shadowOf(Looper.getMainLooper()).idle()
    return homeActivity
}

internal fun openNavigation(): ActivityController<FullscreenModuleActivity> {
    val navigation = Robolectric.buildActivity(FullscreenModuleActivity::class.java, Intent().putExtra("MODULE_ID", "bike.cobi.navigation")).setup()
    // The ?. with == true also keeps waiting while the view does not exist yet.
    await { navigation.get().findViewById<View>(R.id.searchOpener)?.isShown == true }
    navigation.get().findViewById<View>(R.id.searchOpener).performClick()
    return navigation
}

/**
 * findViewHolderForAdapterPosition finds only rows that are laid out, so the position must be on
 * screen; otherwise !! throws.
 */
internal fun pick(navigation: ActivityController<FullscreenModuleActivity>, position: Int = 0) =
    navigation.get().findViewById<RecyclerView>(R.id.resultList).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

/**
 * Selects the calculated route once its details show it (they are shown, behind the loading dialog, while it is
 * calculated); the module closes, and navigation runs on the ride's dashboard.
 */
internal fun selectRoute(navigation: ActivityController<FullscreenModuleActivity>) {
    // A summary that is shown but empty means the route is still being calculated.
    await { navigation.get().findViewById<TextView>(R.id.routeDetailsSummary).let { it.isShown && it.text.isNotEmpty() } }
    navigation.get().findViewById<View>(R.id.selectRoute).performClick()
    await { navigation.get().isFinishing }
    // The finished activity is driven through pause, stop and destroy so that it does not linger
    // while the dashboard runs.
    navigation.pause().stop().destroy()
}

/**
 * Covers the whole window, dialogs excluded.
 */
internal fun shown(navigation: ActivityController<*>) = shown(navigation.get().window.decorView)

/**
 * Depth first, in child order. An invisible or gone view hides its whole subtree. Subclasses such
 * as EditText and Button count as TextViews, so a visible layout holding a TextView "595" and a
 * Button "meters" gives [595, meters].
 */
internal fun shown(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is android.view.ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
    else -> emptyList()
}

/** The views shown under [view], itself first. */
internal fun shownViews(view: View): List<View> = if (!view.isShown) emptyList() else
    listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownViews(group.getChildAt(it)) } } ?: emptyList())

/** Idles the main looper until [condition] holds, for up to [seconds] (90 by default, as a loaded machine takes longer). */
internal fun await(seconds: Int = 90, condition: () -> Boolean) {
    // The deadline is wall-clock time: the default 90 seconds is 90 000 ms.
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        // Idling comes first, so a condition already true after one idle returns without sleeping.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The pause lets background threads post their results to the main looper before the next
        // idle.
        Thread.sleep(100)
    }
    // An AssertionError makes JUnit report a failed test rather than an error.
    throw AssertionError("timed out")
}
