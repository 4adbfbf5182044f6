package bike.cobi.app.trackupload

import android.accounts.Account
import android.accounts.AccountManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import bike.cobi.app.AppTestRunner
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.RideService
import bike.cobi.domain.spec.protocol.TourService
import bike.cobi.domain.spec.protocol.definitions.Action
import bike.cobi.domain.spec.protocol.definitions.Message
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.enums.ActivityType
import bike.cobi.domain.spec.protocol.types.enums.TourStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class WorkManagerTrackUploaderImplTest {

    @Test
    fun aFinishedRideWaitsForANetworkToBeUploadedToStrava() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null) // offline
        // A signed-in user who has connected Strava.
        val accountType = app.getString(R.string.account_type)
        shadowOf(AccountManager.get(app)).addAuthenticator(accountType)
        AccountManager.get(app).addAccountExplicitly(Account("anna@example.org", accountType), null, Bundle().apply {
            putString("EXTRA_AUTH_REFRESH_TOKEN", "r1")
            putString("EXTRA_AUTH_TOKEN_EXPIRATION_MILLIS", (System.currentTimeMillis() + 3_600_000).toString())
            putString("ACCOUNT_DATA_KEY_STRAVA_OAUTH_TOKEN", "s1")
        })

        // The hub reports a tour with 70 s of riding.
        val gateway = InjectionManager.getApplicationGraph().get(MixedGateway::class.java)
        fun <T> hub(property: Property<T>, value: T) = gateway.receive(Message(Action.NOTIFY, property, value))
        hub(TourService.status, TourStatus.STARTED)
        hub(RideService.activity, ActivityType.RIDING)
        hub(RideService.ridingDuration, 70.0)
        hub(TourService.status, TourStatus.FINISHED)

        val workInfos = Robolectric.buildActivity(WorkInfosActivity::class.java).setup().get()
        val list = workInfos.findViewById<android.support.v7.widget.RecyclerView>(R.id.workInfosView)
        (1..150).takeWhile { list.adapter!!.itemCount == 0 }.forEach { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("ENQUEUED", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.subtitleView).text)
    }
}
