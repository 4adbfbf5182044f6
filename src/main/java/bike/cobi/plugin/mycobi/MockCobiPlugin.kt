/*
 * Stands in for the cloud-backed hub operations of MyCobiPlugin. Activation, availability checks
 * and deactivation always report Success, and the activated-hub list is read from the local
 * bookmarks, each after a fixed delay.
 */
package bike.cobi.plugin.mycobi

import android.content.Context

import bike.cobi.domain.APIHubIdentifier
import bike.cobi.domain.entities.callbacks.NetworkCallback
import bike.cobi.domain.entities.hub.HubActivationResponse
import bike.cobi.domain.entities.hub.Success
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.services.preferences.DevPreferencesService
import bike.cobi.domain.services.user.IsDeveloperService
import bike.cobi.lib.dao.provider.UserProvider
import bike.cobi.lib.mycobi.MyCobiProvider
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil

import io.reactivex.Single

import java.util.concurrent.TimeUnit

/**
 * Same as [MyCobiPlugin] but instead of interacting with the user's COBI account
 * with the cloud, it fakes the interaction. Details such as delay, feedback of connected hubs,
 * and available themes are mocked.
 */
class MockCobiPlugin(
    context: Context,
    userProvider: UserProvider,
    preferencesService: DevPreferencesService,
    isDeveloperService: IsDeveloperService,
    private val bookmarkingPlugin: IPeripheralBookmarkingPlugin,
    myCobiProvider: MyCobiProvider
) : MyCobiPlugin(context, userProvider, isDeveloperService, preferencesService, myCobiProvider) {

    companion object {
        /**
         * This is a mutable var, not a constant, and every response below waits this many
         * milliseconds, 100 by default.
         */
        private var MOCK_RESPONSE_DELAY_MILLIS = 100
        private const val MOCK_BIKE_ID = "0"
        private val AVAILABLE_THEME_NAMES = arrayListOf(
            "Winora_Red",
            "Winora_Speed",
            "Winora_Urban",
            "COBI_Surf",
            "COBI_Coral",
            "COBI_Mango",
            "COBI_Lime",
            "COBI_Midnight"
        )
    }

    /**
     * The cast widens the Success object to HubActivationResponse so that Single.just yields the
     * declared type. delay emits it after MOCK_RESPONSE_DELAY_MILLIS on RxJava's computation
     * scheduler.
     */
    override fun activateHub(apiHubIdentifier: APIHubIdentifier): Single<HubActivationResponse> {
        return Single.just(Success as HubActivationResponse).delay(
            MOCK_RESPONSE_DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS
        )
    }

    /**
     * The identifier is ignored, so every hub is reported as available.
     */
    override fun checkHubAvailability(apiHubIdentifier: APIHubIdentifier):
            Single<HubActivationResponse> {

        return Single.just(Success as HubActivationResponse).delay(
            MOCK_RESPONSE_DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS
        )
    }

    /**
     * As with activation, deactivation always succeeds after the delay and changes no state here,
     * so the bookmarked hubs stay as they are.
     */
    override fun deactivateHub(apiHubIdentifier: APIHubIdentifier): Single<HubActivationResponse> {
        return Single.just(Success as HubActivationResponse).delay(
            MOCK_RESPONSE_DELAY_MILLIS.toLong(), TimeUnit.MILLISECONDS
        )
    }

    /**
     * This uses a callback rather than Rx. The bookmarked hubs are read when the delayed task
     * runs, not when this is called, so bookmarks changed in the meantime are reflected.
     */
    override fun getActivatedHubs(callback: NetworkCallback<List<PeripheralIdentifier>>) {
        UiThreadUtil.runDelayed({
            callback.finished(bookmarkingPlugin.bookmarkedCOBIHubs)
        }, MOCK_RESPONSE_DELAY_MILLIS.toLong())
    }
}
