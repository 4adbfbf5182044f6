package bike.cobi.app.presentation.widgets.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.Collections;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.lib.account.AccountAuthenticator;
import bike.cobi.lib.account.AccountManagerHelper;

/**
 * Test state that launchInitialActivity reads: a rider logged in (an account with tokens, as LoginManager.finishLogin
 * leaves it) whose hub is set up (bookmarked, set-up guide completed), written through the app's own services.
 */
public final class RiderState {

    public static final String HUB_NAME = "My bike";
    /** A hub of its own: the simulated hub's address (C0:31:00:00:00:01) would open its fixed port, see SimulatedHub. */
    public static final String HUB_ADDRESS = "C0:31:00:00:00:02";

    public static final String REFRESH_TOKEN = "refresh";

    /** A rider logged in: an account with its tokens, as LoginManager.finishLogin leaves it. */
    public static void loggedIn() {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        AccountManagerHelper accounts = AccountManagerHelper.getInstance(context);
        Account account = new Account("rider@example.org", accounts.getAccountType());
        AccountManager.get(context).addAccountExplicitly(account, null, null);
        accounts.storeAuthToken(account, AccountAuthenticator.AUTHTOKEN_TYPE_FULL_ACCESS, "access", REFRESH_TOKEN, 3600);
    }

    /** The account is written before the screen is injected, so the once-per-start sync (ApiSyncService) runs with it. */
    public static void loggedInWithSetUpHub(BaseActivity activity) {
        loggedIn();
        InjectionManager.injectModules(activity);
        activity.peripheralBookmarkingService.bookmarkCOBIHub(new PeripheralIdentifier(HUB_NAME, HUB_ADDRESS,
                PeripheralType.COBI_PRO, PeripheralProtocol.BLE, 0, Collections.emptyMap()), new SerialNumber("1"), null, null);
        activity.preferencesService.setBooleanPreference("KEY_SETUP_GUIDE_COMPLETED", true);
    }

    /**
     * A rider outside the US who has ridden before: the module last chosen on the dashboard's wheel, and its traffic
     * warning acknowledged for good.
     */
    public static void rodeBefore(BaseActivity activity, String wheelModuleId) {
        InjectionManager.injectModules(activity);
        activity.preferencesService.setStringPreference("KEY_SELECTED_WHEEL_MODULE_ID", wheelModuleId);
        activity.preferencesService.setBooleanPreference("KEY_TRAFFIC_WARNING_ACKNOWLEDGED", true);
    }
}
