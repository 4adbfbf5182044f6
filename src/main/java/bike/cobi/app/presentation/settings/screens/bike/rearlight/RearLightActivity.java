/*
 * Shows one rear light flow in a single fragment container, choosing discovery, detail or update
 * fragments from an integer screen code. The code comes in through the EXTRA_NEXT_SCREEN intent
 * extra, together with the hub address that each fragment receives. The fragments report progress
 * through the RearLightScreenListener callbacks, and each callback picks the next screen and
 * routes it through showFragmentForCurrentScreen. That method also manages the back stack. The
 * screen codes, the up-to-date flag and the last reported firmware version are saved and restored
 * across recreation. A firmware listener is registered only between onResume and onPause.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.hub.AvailableFirmware;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.analytics.IAnalyticsService;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.AbstractCOBIFirmwareUpdateListener;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateListener;
import bike.cobi.lib.logger.Log;

import javax.inject.Inject;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Rear light overview screen containing all display and edit aspects of a rear light.
 * It's used for the following tasks:
 * 1. discovering and pairing a rear light
 * 2. displaying the status of a rear lights
 * 3. checking for and upgrading a rear light.
 */
public class RearLightActivity extends LoggedInActivity implements RearLightScreenListener {

    /**
     * The fragment switch handles 5 and 3/4 explicitly. Any other value, including 1 and 2, falls
     * through to the discovery fragment, whose flag is true only for 2.
     */
    public final static int SCREEN_REARLIGHT_INTRO = 1;
    public final static int SCREEN_REARLIGHT_DISCOVERY = 2;
    public final static int SCREEN_REARLIGHT_DETAIL = 3;
    public final static int SCREEN_REARLIGHT_CHECK_FOR_UPDATE = 4;
    public final static int SCREEN_REARLIGHT_UPDATE = 5;

    private static final String EXTRA_NEXT_SCREEN = "EXTRA_NEXT_SCREEN";
    private static final String EXTRA_SAVED_SCREEN = "EXTRA_SAVED_SCREEN";
    private static final String EXTRA_INITIAL_SCREEN = "EXTRA_INITIAL_SCREEN";
    private static final String SAVED_IS_UP_TO_DATE = "SAVED_IS_UP_TO_DATE";
    private static final String SAVED_AVAILABLE_FIRMWARE = "keyAvailableFirmware";

    @Inject COBIRearLightFirmwareUpdateService firmwareUpdater;
    @Inject PeripheralBookmarkingService bookmarkingService;
    @Inject IAnalyticsService analyticsService;

    /**
     * initialScreen is the code the activity was first opened with, and a fragment for it is never
     * added to the back stack. currentScreen holds the last code passed to
     * showFragmentForCurrentScreen.
     */
    private int initialScreen;
    private int currentScreen;
    /**
     * Set only by onRearLightUpdateCompleted. It decides whether a later connection goes straight
     * to detail or to the update check.
     */
    private boolean isUpToDate;
    private String availableFirmware;

    private ICOBIFirmwareUpdateListener firmwareUpdateListener = new AbstractCOBIFirmwareUpdateListener() {

        @Override
        public void onFirmwareUpdateAvailable(@Nullable String sourceAddress, AvailableFirmware firmware, boolean flashRequired) {
            // Runs only while the listener is registered, which is between onResume and onPause.
            // The version is kept in the saved state.
            availableFirmware = firmware.getFirmwareVersion();
        }
    };

    /**
     * Creates an intent for starting the Rear Light Screen
     *
     * @param context             the base context for the intent
     * @param screen              the initial screen {@link #SCREEN_REARLIGHT_INTRO}, {@link #SCREEN_REARLIGHT_DISCOVERY}, {@link #SCREEN_REARLIGHT_DETAIL}, {@link #SCREEN_REARLIGHT_CHECK_FOR_UPDATE} and {@link #SCREEN_REARLIGHT_UPDATE}
     * @param cobiHubConnectionAddress the hub's connection address
     */
    public static Intent newIntent(Context context, @IntRange(from = SCREEN_REARLIGHT_INTRO, to = SCREEN_REARLIGHT_UPDATE) int screen, String cobiHubConnectionAddress) {
        Intent intent = new Intent(context, RearLightActivity.class);
        intent.putExtra(EXTRA_NEXT_SCREEN, screen);
        // The hub address is stored under a literal key that getHubAddress reads back. Every
        // fragment created by this activity is given this address.
        intent.putExtra("EXTRA_COBIHUB_ADDRESS", cobiHubConnectionAddress);
        return intent;
    }

    @Override
    protected boolean isToolbarElevated() {
        return false;
    }

    @Override
    protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
        return IntelligenceMode.DISABLED;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rearlight;
    }
    @Override
    public void onBackPressed() {
        // The current fragment gets first chance at the back press. Only if it declines does the
        // default handling pop or finish.
        if (isBackPressedConsumed()) {
            return;
        }

        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeAsUp(true);

        // On recreation no fragment is shown here, because the restored fragment manager brings
        // back the fragment that was displayed; only the fields are restored.
        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getInt(EXTRA_SAVED_SCREEN);
            initialScreen = savedInstanceState.getInt(EXTRA_INITIAL_SCREEN);
            isUpToDate = savedInstanceState.getBoolean(SAVED_IS_UP_TO_DATE);
            availableFirmware = savedInstanceState.getString(SAVED_AVAILABLE_FIRMWARE);
        } else {
            Bundle extras = getIntent().getExtras();
            // If the extra is missing, the fallback is the field's default of 0, which matches no
            // screen constant.
            initialScreen = extras.getInt(EXTRA_NEXT_SCREEN, initialScreen);
            // The launching intent is handled the same way as a later one, so the first screen is
            // shown through the same path.
            onNewIntent(getIntent());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Removes the settings item, which the superclass menu apparently adds, so it does not
        // appear on this screen.
        menu.removeItem(R.id.menu_settings);

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Merges the new extras into the current intent, so keys the new intent lacks, such as the
        // hub address, survive, while keys it has overwrite the old ones.
        setIntent(getIntent().putExtras(intent));
        Bundle extras = getIntent().getExtras();
        // A missing extra yields 0, which reaches the default branch and shows discovery with its
        // flag false.
        int nextScreen = extras.getInt(EXTRA_NEXT_SCREEN);
        showFragmentForCurrentScreen(nextScreen);
    }

    @Override
    protected void onPause() {
        super.onPause();
        firmwareUpdater.removeListener(firmwareUpdateListener);
    }

    @Override
    public void onRearLightConnected(PeripheralIdentifier rearlightIdentifier) {
        // Both paths clear the back stack. An update completed earlier in this activity skips the
        // check and opens the detail screen directly.
        if (isUpToDate) {
            showFragmentForCurrentScreen(SCREEN_REARLIGHT_DETAIL, true);
        } else {
            showFragmentForCurrentScreen(SCREEN_REARLIGHT_CHECK_FOR_UPDATE, true);
        }
    }

    @Override
    public void onRearLightDiscovered(PeripheralIdentifier identifier) {
        PeripheralIdentifier hubIdentifier = getHubIdentifier();
        // Only records the pairing of the discovered light with the hub and does not change the
        // screen. The next screen comes from a later callback such as onRearLightConnected.
        bookmarkingService.bookmarkRearLight(hubIdentifier, identifier);
    }

    @Override
    public void onRearLightUpdateCompleted() {
        isUpToDate = true;

        PeripheralIdentifier hubIdentifier = getHubIdentifier();
        // Whether a rear light is bookmarked for the hub decides the screen. For example, after a
        // fresh update with no bookmark, the user is sent to discovery to pair one.
        PeripheralIdentifier bookmarkedRearlight = bookmarkingService.getBookmarkedRearlightOfHub(hubIdentifier);

        if (bookmarkedRearlight != null) {
            showFragmentForCurrentScreen(SCREEN_REARLIGHT_DETAIL, true);
        } else {
            showFragmentForCurrentScreen(SCREEN_REARLIGHT_DISCOVERY, true);
        }
    }

    @Override
    public void onRearLightUpdateNeeded() {
        // Unlike the other callbacks, this keeps the back stack, so back can return from the
        // update screen.
        showFragmentForCurrentScreen(SCREEN_REARLIGHT_UPDATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        firmwareUpdater.addListener(firmwareUpdateListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(SAVED_AVAILABLE_FIRMWARE, availableFirmware);
        outState.putBoolean(SAVED_IS_UP_TO_DATE, isUpToDate);
        outState.putInt(EXTRA_SAVED_SCREEN, currentScreen);
        outState.putInt(EXTRA_INITIAL_SCREEN, initialScreen);
    }

    @Override
    protected boolean onUpPressed() {
        // The up press always counts as handled. The activity finishes unless the current fragment
        // consumed it.
        if (!isUpPressedConsumed()) {
            finish();
        }
        return true;
    }

    //----------------------------------------------------------------------
    // Helper methods
    //----------------------------------------------------------------------

    private BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.rearlight_fragment_container);
    }

    private String getHubAddress() {
        return getIntent().getExtras().getString("EXTRA_COBIHUB_ADDRESS");
    }

    private PeripheralIdentifier getHubIdentifier() {
        // Builds a new identifier on each call from the hub address alone, with a fixed type,
        // protocol, empty name, zero and an empty map.
        return new PeripheralIdentifier("", getHubAddress(), PeripheralType.COBI_PRO, PeripheralProtocol.BLE, 0, MapsKt.emptyMap());
    }

    private boolean isBackPressedConsumed() {
        BaseFragment currentFragment = getCurrentFragment();
        // False when the container holds no fragment, for example before the first commit has run.
        return currentFragment != null && currentFragment.onBackPressed();
    }

    private boolean isUpPressedConsumed() {
        BaseFragment currentFragment = getCurrentFragment();
        return currentFragment != null && currentFragment.onUpPressed();
    }

    private void showFragmentForCurrentScreen(int nextScreen) {
        showFragmentForCurrentScreen(nextScreen, false);
    }

    private void showFragmentForCurrentScreen(int nextScreen, boolean switchScreenOnly) {
        // A callback arriving after the activity is destroyed is ignored, so no transaction is
        // started on a dead fragment manager.
        if (isDestroyed()) {
            return;
        }

        // The code is recorded before any fragment work, so the saved state keeps the requested
        // screen even if the commit has not run yet.
        currentScreen = nextScreen;
        Log.d(getClassTag(), "showFragmentForCurrentScreen > currentScreen: " + currentScreen);

        Fragment fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        String backStateName;
        switch (nextScreen) {
            case SCREEN_REARLIGHT_UPDATE:
                fragment = RearLightUpdateFragment.newInstance(getHubAddress());
                transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                backStateName = RearLightUpdateFragment.class.getSimpleName();
                break;
            case SCREEN_REARLIGHT_DETAIL:
            case SCREEN_REARLIGHT_CHECK_FOR_UPDATE:
                // Codes 3 and 4 share the detail fragment, and the boolean tells it whether to
                // check for an update, for example true for 4.
                fragment = RearLightDetailFragment.newInstance(getHubAddress(), nextScreen == SCREEN_REARLIGHT_CHECK_FOR_UPDATE);
                transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                backStateName = RearLightDetailFragment.class.getSimpleName();
                break;
            default:
                fragment = RearLightDiscoveryFragment.newInstance(getHubAddress(), nextScreen == SCREEN_REARLIGHT_DISCOVERY);
                transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                backStateName = RearLightDiscoveryFragment.class.getSimpleName();
                break;
        }

        final Fragment finalFragment = fragment;
        final String finalBackStateName = backStateName;
        final FragmentTransaction finalTransaction = transaction;
        final boolean finalSwitchScreenOnly = switchScreenOnly;
        final int finalNextScreen = nextScreen;
        // runOnUiThread runs the block at once when already on the UI thread, and otherwise posts
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager manager = getSupportFragmentManager();
                if (finalSwitchScreenOnly) {
                    // Pops the whole back stack asynchronously and then replaces the fragment, so
                    // the new screen becomes the root and back leaves the activity.
                    // commitAllowingStateLoss lets this run even after the state was saved.
                    manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    finalTransaction.replace(R.id.rearlight_fragment_container, finalFragment).commitAllowingStateLoss();
                } else {
                    // If a back stack entry named after this fragment class exists, the stack is
                    // popped back to it and that entry is kept, so the existing fragment is shown
                    // again and no new one is committed.
                    boolean fragmentPopped = manager.popBackStackImmediate(finalBackStateName, 0);

                    if (!fragmentPopped) {
                        // Ensure that the initial setup screen is not in the backstack
                        if (finalNextScreen != initialScreen) {
                            // The entry name is the same simple class name that
                            // popBackStackImmediate searches for. For example, when the activity
                            // was opened on screen 1 and screen 5 is requested, the update
                            // fragment is added under the name "RearLightUpdateFragment".
                            finalTransaction.addToBackStack(finalFragment.getClass().getSimpleName());
                        }

                        finalTransaction.replace(R.id.rearlight_fragment_container, finalFragment).commitAllowingStateLoss();
                    }
                }
            }
        });
    }
}
