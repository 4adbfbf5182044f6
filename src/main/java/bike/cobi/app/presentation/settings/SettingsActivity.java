/*
 * Hosts the settings UI: onCreate builds a root settings screen and a SettingsFragment, picks the
 * screen to show from the EXTRA_SUB_SCREEN extra, and puts the fragment into settingsContent. The
 * static intent builders set that extra to a screen key for callers that want a particular sub
 * screen. Refreshes go through updateScreen, which notifies the current screen and then the
 * fragment, both on resume for a logged-in user and when a request made with code
 * RESULT_CODE_REFRESH_PAGE returns RESULT_OK.
 */
package bike.cobi.app.presentation.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceScreen;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.settings.screens.MainSettingsScreen;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.lib.logger.Log;

public class SettingsActivity extends LoggedInActivity {

    private static final String TAG = "SettingsActivity";

    /**
     * Used as a request code, not a result code: onActivityResult compares it with requestCode, so
     * a child started for result with 1 that finishes with RESULT_OK triggers a refresh.
     */
    public static final int RESULT_CODE_REFRESH_PAGE = 1;

    protected SettingsFragment settingsFragment;

    private AbstractSettingsScreen mainSettingsScreen;
    private AbstractSettingsScreen currentSettingsScreen;

    public static Intent forMaps(Context context) {
        return new Intent(context, SettingsActivity.class)
                .putExtra("EXTRA_SUB_SCREEN", "SCREEN_MAPS");
    }

    public static Intent getIntentForDiagnostics(Context context) {
        return new Intent(context, SettingsActivity.class)
                .putExtra("EXTRA_SUB_SCREEN", "SCREEN_HUB_DIAGNOSTICS");
    }

    public static Intent getIntentForEnergySaverScreen(Context c) {
        return new Intent(c, SettingsActivity.class).putExtra(
                "EXTRA_SUB_SCREEN", "SCREEN_PHONE_CHARGING");
    }

    public static Intent getIntentForThumbController(Context c) {
        return new Intent(c, SettingsActivity.class).putExtra(
                "EXTRA_SUB_SCREEN", "SCREEN_THUMB_CONTROLLER");
    }

    public static Intent getIntentForTransmission(Context c) {
        return new Intent(c, SettingsActivity.class).putExtra(
                "EXTRA_SUB_SCREEN", "SCREEN_AUTOMATIC_TRANSMISSION");
    }

    protected AbstractSettingsScreen createMainSettingsScreen() {
        return new MainSettingsScreen(this);
    }

    protected SettingsFragment createSettingsFragment() {
        return new SettingsFragment();
    }

    @Override
    protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
        return IntelligenceMode.DISABLED;
    }

    public PreferenceScreen getPreferenceScreen() {
        return settingsFragment.getPreferenceScreen();
    }

    /**
     * The extra holds one or more keys separated by '/'. Each non-empty key is looked up on
     * mainSettingsScreen, not on the previous result, so the last key wins: "a//b" splits into a,
     * an empty string and b, skips the empty one and ends on getSubSettings("b", b). With no
     * extras or no key, currentSettingsScreen keeps its value, which is the main screen after
     * onCreate or the previously shown screen on a new intent.
     */
    protected void handleIntent(Intent intent) {
        Bundle b = intent.getExtras();
        if (b != null) {
            String subScreens = b.getString("EXTRA_SUB_SCREEN");
            if (subScreens != null) {
                String[] subscreenIdentifiers = subScreens.split("/");

                for (String subRoute : subscreenIdentifiers) {
                    if (subRoute.length() > 0) {
                        Log.d(TAG, "setting current settings screen to " + subRoute);
                        currentSettingsScreen = mainSettingsScreen.getSubSettings(subRoute, b);
                    }
                }
            }
        }

        // The screen must be set before the replace so the fragment's onCreate can build its
        // preferences from it; every call swaps the same fragment instance into the container.
        settingsFragment.setSettingsScreen(currentSettingsScreen);

        getFragmentManager().beginTransaction()
                .replace(R.id.settingsContent, settingsFragment)
                .commit();
    }

    public void invalidateScreen() {
        settingsFragment.invalidateScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CODE_REFRESH_PAGE && resultCode == RESULT_OK) {
            updateScreen();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsUp(true);
        // Both objects must exist before handleIntent, which dereferences them.
        mainSettingsScreen = createMainSettingsScreen();
        settingsFragment = createSettingsFragment();
        currentSettingsScreen = mainSettingsScreen;
        handleIntent(getIntent());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: " + intent.toString());
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userService is inherited; without a logged-in user the screens are not refreshed on
        // resume.
        if (userService.isLoggedIn()) {
            updateScreen();
        }
    }

    @Override
    public boolean onUpPressed() {
        onBackPressed();
        return true;
    }

    protected void updateScreen() {
        currentSettingsScreen.onSettingsUpdated();
        settingsFragment.onSettingsUpdated();
    }
}
