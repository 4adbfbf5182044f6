/*
 * Drives the contacts module end to end under Robolectric. A fake contacts provider is registered
 * for the contacts authority and serves three starred contacts, two of them with a mobile number.
 * The test checks that the module's list shows those two, then reaches the same module from the
 * dashboard and steers it with external interface actions set on a SimulatedHub. PhoneContacts
 * answers each query from a map keyed by content URI, and allowRequestedPermissions answers every
 * permission dialog the activity raised, one after another. Order matters: the provider is
 * registered before any activity starts, and the call intent is searched for only after the last
 * SELECT.
 */
package bike.cobi.app.presentation.modules.contacts

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import bike.cobi.app.R
import bike.cobi.app.SimulatedHub
import bike.cobi.app.presentation.dashboard.DashboardActivity
import bike.cobi.app.presentation.dashboard.DashboardSplashActivity
import bike.cobi.app.presentation.modules.views.FullscreenModuleActivity
import bike.cobi.app.presentation.widgets.activity.RiderState
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(bike.cobi.app.AppTestRunner::class)
class ContactsModuleTest {

    /** The phone's contacts provider (the host): its rows by table, with the columns asked for. */
    private class PhoneContacts(private val rows: Map<Uri, List<Map<String, Any>>>) : ContentProvider() {
        /**
         * Returning true reports the provider as loaded, so the resolver will route queries to it.
         */
        override fun onCreate() = true
        /**
         * Selection, arguments and sort order are ignored. A query returns every row stored under
         * that exact URI, in list order, cut down to the projection; a URI with no entry gives an
         * empty cursor, and a column a row lacks comes out as null. The projection is required
         * (!!) whenever rows exist. For example, projecting [_id, display_name] over contact("1",
         * "Ann") adds the row ["1", "Ann"].
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { rows[uri].orEmpty().forEach { row -> addRow(projection!!.map { row[it] }) } }
        /**
         * The provider is read-only: type lookups give null, and writes change nothing and report
         * no row affected.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The rider allows what the app asks for in each system permission dialog it shows, one after the other. */
    private fun allowRequestedPermissions(activity: Activity) {
        // Holds the last request handled, compared by identity. When the shadow still reports that
        // same object, no new dialog was raised and the loop ends.
        var answered: Any? = null
        while (true) {
            // The shadow keeps only the latest request, so a request raised while the previous
            // result was being handled is picked up on the next pass.
            val request = shadowOf(activity).lastRequestedPermission
            if (request == null || request === answered) return
            // The permissions are granted on the application shadow first, so the app's later
            // permission checks pass. Then the activity's callback gets the matching result array,
            // with one PERMISSION_GRANTED per permission asked.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            answered = request
        }
    }

    @Test
    fun theStarredContactsWithNumbersAreListedAndTheThumbControllersSelectCallsTheChosenOne() {
        // Every contact is starred, and every number is a mobile one not marked super-primary
        // (IS_SUPER_PRIMARY 0).
        fun contact(id: String, name: String) = mapOf(Contacts._ID to id, Contacts.DISPLAY_NAME to name, Contacts.STARRED to 1)
        fun number(id: String, number: String) = mapOf(Phone.CONTACT_ID to id, Phone.NUMBER to number, Phone.TYPE to Phone.TYPE_MOBILE, Phone.IS_SUPER_PRIMARY to 0)
        // Registered before any activity starts, so queries on the contacts authority reach
        // PhoneContacts. Ann has number 1, Bob has number 2 and Cid has none.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, PhoneContacts(mapOf(
            Contacts.CONTENT_URI to listOf(contact("1", "Ann"), contact("2", "Bob"), contact("3", "Cid")),
            Phone.CONTENT_URI to listOf(number("1", "+4930111"), number("2", "+4930222")))))
        RiderState.loggedIn()
        val hub = SimulatedHub()
        val app = RuntimeEnvironment.getApplication()

        // the contacts module as its home card opens it: asked for the contacts, the rider allows them
        val module = Robolectric.buildActivity(FullscreenModuleActivity::class.java,
            Intent(app, FullscreenModuleActivity::class.java).putExtra("MODULE_ID", "bike.cobi.contacts")).setup().get()
        // Runs the work that setup posted, so the menu exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(module).clickMenuItem(R.id.menu_edit_contacts)
        allowRequestedPermissions(module)
        // Collects every ListView in the tree, depth first; a view that is neither a ListView nor
        // a ViewGroup adds nothing.
        fun lists(view: View): List<ListView> = (view as? ListView)?.let { listOf(it) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { lists(group.getChildAt(it)) } }.orEmpty()
        // single() fails if the window holds no list or more than one. With Ann and Bob listed,
        // the adapter count is 3 and 3 - 1 = 2.
        fun listed() = lists(module.window.decorView).single().adapter.count - 1 // less the footer
        hub.settleUntil { listed() == 2 }
        // The assertion repeats the condition, so a count other than 2 is reported with its value.
        assertEquals(2, listed())

        // the dashboard of a rider in Germany who rode before with the contacts on the wheel: enter them, move to Bob, select
        Locale.setDefault(Locale.GERMANY)
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        RiderState.rodeBefore(module, "bike.cobi.contacts")
        // The splash gets one second of main-looper time, then the activity it started is built as
        // the dashboard.
        val splash = Robolectric.buildActivity(DashboardSplashActivity::class.java, DashboardActivity.newIntent(app, false)).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        // The actions are applied in the order set. One RIGHT from the first of the two listed
        // contacts lands on the second, Bob, whose number the call must carry.
        hub.set(Hub.externalInterfaceAction, ExternalInterfaceAction.ENTER_BACK)
        hub.set(Hub.externalInterfaceAction, ExternalInterfaceAction.RIGHT)
        hub.set(Hub.externalInterfaceAction, ExternalInterfaceAction.SELECT)
        // Any permission requested after the first SELECT is granted before SELECT is sent again.
        allowRequestedPermissions(dashboard)
        hub.set(Hub.externalInterfaceAction, ExternalInterfaceAction.SELECT)

        // Drains the application's started intents in order until the first ACTION_CALL. If none
        // comes, the sequence ends at the first null and first() throws NoSuchElementException.
        val call = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_CALL }
        assertEquals("tel", call.scheme)
        // The scheme-specific part of tel:+4930222 is the bare number, Bob's.
        assertEquals("+4930222", call.data!!.schemeSpecificPart)
    }
}
