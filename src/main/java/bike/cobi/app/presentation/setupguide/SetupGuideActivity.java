/*
 * Runs the bike and hub setup guide as a series of fragments in one container, with screens
 * identified by SetupGuideSteps integer constants. Fragment callbacks (SetupGuideScreenListener),
 * event-bus observers and onNewIntent post a target screen into a SingleLiveEvent. Its observer,
 * performFragmentTransition, then swaps the fragment and updates currentScreen. When
 * showAllSetupGuideSteps is true, the steps chain through to HomeActivity. Otherwise each step
 * writes its setting for the hub whose address came in the intent and finishes with RESULT_OK.
 * Screen and mode state is saved in onSaveInstanceState and restored in onCreate, and theme
 * changes are animated with a circular reveal.
 */
package bike.cobi.app.presentation.setupguide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import bike.cobi.app.R;
import bike.cobi.app.oemthemes.OemSetupIntroductionActivity;
import bike.cobi.app.presentation.home.HomeActivity;
import bike.cobi.app.presentation.hub.HubHealthNavEventBus;
import bike.cobi.app.presentation.setupguide.bike.SetupBikeColorFragment;
import bike.cobi.app.presentation.setupguide.bike.SetupBikeIntroFragment;
import bike.cobi.app.presentation.setupguide.bike.SetupBikeNameFragment;
import bike.cobi.app.presentation.setupguide.bike.SetupBikeTypeFragment;
import bike.cobi.app.presentation.setupguide.hub.HubDiscoveryFragment;
import bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment;
import bike.cobi.app.presentation.utils.ActivityUtil;
import bike.cobi.app.presentation.utils.KeyboardUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.activity.LoggedInActivity;
import bike.cobi.app.presentation.widgets.fragment.ICanPressBack;
import bike.cobi.app.presentation.widgets.fragment.ICanPressUp;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.theming.OemThemeSetupEventSource;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;

import cobi.livedatax.SingleLiveEvent;

import io.codetail.animation.SupportAnimator;
import io.codetail.animation.ViewAnimationUtils;

import javax.inject.Inject;

import kotlin.collections.MapsKt;

public class SetupGuideActivity extends LoggedInActivity implements SetupGuideScreenListener {
    private static final String TAG = "SetupGuideActivity";

    private static final String EXTRA_INITIAL_SCREEN = "EXTRA_INITIAL_SCREEN";
    private static final String EXTRA_SAVED_SCREEN = "EXTRA_SAVED_SCREEN";
    private static final String EXTRA_SAVED_BIKE = "EXTRA_SAVED_BIKE";
    private static final String EXTRA_NEXT_SCREEN = "EXTRA_NEXT_SCREEN";
    private static final String EXTRA_SHOW_ALL_STEPS = "EXTRA_SHOW_ALL_STEPS";
    private static final String EXTRA_MODAL = "EXTRA_MODAL";
    /**
     * Keeps an up press that was deferred for an orientation change, so onCreate can replay it.
     */
    private static final String EXTRA_SAVED_UP_PRESS_PENDING = "EXTRA_SAVED_UP_PRESS_PENDING";

    /**
     * The screen the last transition showed. Back navigation in full mode decrements it, which
     * treats the constants as consecutive in display order.
     */
    private int currentScreen;
    /**
     * A BikeType ordinal.
     */
    private int currentBike;
    /**
     * The first screen of this launch. It is never added to the back stack, and up navigation
     * returns to it outside the bike-setup range.
     */
    private int initialScreen;
    private boolean showAllSetupGuideSteps;
    private boolean modal;
    /**
     * Set when onUpPressed must first correct the orientation.
     */
    private boolean upPressPending;

    @Inject
    PeripheralBookmarkingService bookmarkingService;

    @Inject
    COBIHubSettingsService hubSettingsService;

    @Inject
    IPreferencesService preferencesService;

    @Inject
    IIntelligencePlugin intelligencePlugin;

    @Inject
    SetupGuideNavEventBus setupGuideNavEventBus;

    @Inject
    HubHealthNavEventBus hubHealthNavEventBus;

    @Inject
    OemThemeSetupEventSource setupEventSource;

    /**
     * Every screen change goes through this event and its observer registered in onCreate, rather
     * than swapping fragments directly. That keeps callers on any thread decoupled from the
     * fragment transaction.
     */
    private SingleLiveEvent<Integer> targetScreenTransition = new SingleLiveEvent<>();

    /**
     * Both are kept so a newer theme animation can cancel the running reveal and the pending
     * status-bar update.
     */
    private SupportAnimator backgroundColorAnimator;
    private Runnable runnableColorStatusBar;

    @BindView(R.id.setup_guide_background)
    View background;

    @BindView(R.id.setup_guide_revealing_background)
    View viewRevealingBackground;

    @Override
    public void onBikeNameCompleted(String newBikeName) {
        // The name is written before the mode check, so a single-step launch saves it and then
        // finishes. Full mode skips ahead to the completed screen.
        hubSettingsService.setName(getHubIdentifier(), newBikeName);

        if (!showAllSetupGuideSteps) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_COMPLETED);
    }

    @Override
    public void onBikeColorSelected(final Theme theme) {
        // The theme is stored and recorded as an analytics property before branching. In full mode
        // the name step follows.
        hubSettingsService.setTheme(getHubIdentifier(), theme);
        analyticsService.setProperty("bike_color", theme.getName());

        if (!showAllSetupGuideSteps) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_BIKE_NAME);
    }

    @Override
    public void onBikeTypeCompleted(int newBikeType) {
        // The selection is kept for getCurrentBike in full mode. An index outside
        // BikeType.values() throws ArrayIndexOutOfBoundsException.
        currentBike = newBikeType;

        final BikeType bikeType = BikeType.values()[newBikeType];

        hubSettingsService.setBikeType(getHubIdentifier(), bikeType);
        analyticsService.setProperty("bike_type", bikeType.getAnalyticsIdentifier());

        if (!showAllSetupGuideSteps) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        // Full mode goes to the OEM theme check rather than straight to colour. The observers in
        // onCreate pick either the colour screen or the OEM introduction from there.
        showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_CHECK_OEM_THEME);
    }

    @Override
    public void onSetupCompleted() {
        // The completion flag, the theme-source mark and the hub location are all written before
        // HomeActivity starts. This activity does not call finish here.
        preferencesService.setBooleanPreference("KEY_SETUP_GUIDE_COMPLETED", true);

        setupEventSource.markBikeSetupCompleted();

        updateHubLocationIfAvailable();

        setResult(RESULT_OK);
        startActivity(HomeActivity.newIntentForSetupGuideCompletion(this));
    }

    @Override
    public void onBikeIntroCompleted() {
        showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_BIKE_TYPE);
    }

    @Override
    public void onCurrentBikeChanged(int currentBikeType) {
        currentBike = currentBikeType;
    }

    @Override
    public void onBikeAttached() {
    }

    @Override
    public void onPinCodeSet() {
        // Single-step launches end here with RESULT_OK, while full mode jumps to the completed
        // screen.
        if (!showAllSetupGuideSteps) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_COMPLETED);
    }

    @Override
    @Nullable
    public ICOBIHub getConnectedCOBIHub(boolean notifyIfLost) {
        // A null hub is still returned to the caller. The lost-connection handling below only runs
        // when notifyIfLost is true.
        ICOBIHub cobiHub = bookmarkingService.getConnectedCOBIHub();

        if (cobiHub == null && notifyIfLost) {
            Toast.makeText(SetupGuideActivity.this, "Connection is lost with the hub!", Toast.LENGTH_LONG).show();
            if (showAllSetupGuideSteps) {
                Log.wtf(TAG, "Connection is lost with the hub, throwing user back to discovery screen!");
                // The jump back to discovery is posted asynchronously, so it runs after the
                // current call has returned.
                UiThreadUtil.runOnUiThreadAsync(new Runnable() {
                    @Override
                    public void run() {
                        showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_HUB_DISCOVERY);
                    }
                });
            } else {
                Log.wtf(TAG, "Connection is lost with the hub, finishing activity!");
                finish();
            }
        }

        return cobiHub;
    }

    @Override
    public boolean shouldAnimateViewsOnScreenChange() {
        return showAllSetupGuideSteps;
    }

    @Override
    public int getCurrentBike() {
        // Full mode reports the selection made in this session. Otherwise the stored bike type is
        // read from the hub, and 0 (the first BikeType) is used when none is stored.
        if (showAllSetupGuideSteps) {
            return currentBike;
        } else {
            final BikeType bikeType = hubSettingsService.getBikeType(getHubIdentifier());
            return bikeType != null ? bikeType.ordinal() : 0;
        }
    }

    @Override
    public String getBikeName() {
        return hubSettingsService.getName(getHubIdentifier());
    }

    /**
     * Sets no EXTRA_SHOW_ALL_STEPS or EXTRA_MODAL. On a fresh activity, onNewIntent therefore runs
     * single-step and non-modal mode.
     */
    public static Intent newIntent(Context context, @IntRange(from = SetupGuideSteps.SCREEN_INTRODUCTION, to = SetupGuideSteps.SCREEN_COMPLETED) int nextScreen, String cobiHubAddress) {
        final Intent intent = new Intent(context, SetupGuideActivity.class);
        intent.putExtra(EXTRA_NEXT_SCREEN, nextScreen);
        intent.putExtra("EXTRA_COBIHUB_ADDRESS", cobiHubAddress);
        return intent;
    }

    public static Intent newIntent(Context context, boolean showAllSetupGuideSteps, @IntRange(from = SetupGuideSteps.SCREEN_INTRODUCTION, to = SetupGuideSteps.SCREEN_COMPLETED) int nextStep, String cobiHubAddress, boolean modal) {
        final Intent intent = new Intent(context, SetupGuideActivity.class);
        intent.putExtra(EXTRA_SHOW_ALL_STEPS, showAllSetupGuideSteps);
        intent.putExtra(EXTRA_NEXT_SCREEN, nextStep);
        intent.putExtra(EXTRA_MODAL, modal);
        intent.putExtra("EXTRA_COBIHUB_ADDRESS", cobiHubAddress);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_setup_guide;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Calls super first, which presumably binds the views and services that the steps below
        // use.
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the shown fragment, so only the fields are
        // read back and no screen is posted.
        if (savedInstanceState != null) {
            currentScreen = savedInstanceState.getInt(EXTRA_SAVED_SCREEN);
            currentBike = savedInstanceState.getInt(EXTRA_SAVED_BIKE);
            initialScreen = savedInstanceState.getInt(EXTRA_INITIAL_SCREEN);
            showAllSetupGuideSteps = savedInstanceState.getBoolean(EXTRA_SHOW_ALL_STEPS);
            modal = savedInstanceState.getBoolean(EXTRA_MODAL);
            upPressPending = savedInstanceState.getBoolean(EXTRA_SAVED_UP_PRESS_PENDING);

            // Runs after currentScreen is restored, because onActiveThemeChanged chooses the
            // default theme based on it.
            refreshThemedComponents();

            // Replays an up press that onUpPressed deferred while it changed the orientation. The
            // flag is cleared first, so a second deferral can set it again.
            if (upPressPending) {
                upPressPending = false;
                onUpPressed();
            }
        } else {
            // Read from EXTRA_NEXT_SCREEN before onNewIntent posts that same screen, so
            // performFragmentTransition sees it as the initial screen. That screen is then not
            // added to the back stack.
            initialScreen = getIntent().getExtras().getInt(EXTRA_NEXT_SCREEN, initialScreen);
            onNewIntent(getIntent());
        }

        ActivityUtil.toggleStatusBarAndNavigationBar(this, ActivityUtil.isPortrait(this));

        // Both theme observers act only while the OEM check screen is current, so events arriving
        // on other screens are ignored.
        setupGuideNavEventBus.getOnCobiThemeSetupRequested().observe(this, (v) -> {
            if (currentScreen == SetupGuideSteps.SCREEN_CHECK_OEM_THEME) {
                showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_BIKE_COLOR);
            }
        });

        setupGuideNavEventBus.getOnOemThemeSetupRequested().observe(this, (v) -> {
            if (currentScreen == SetupGuideSteps.SCREEN_CHECK_OEM_THEME)
                startActivity(new Intent(this, OemSetupIntroductionActivity.class));
        });

        hubHealthNavEventBus.getOnHubUpdateRequested().observe(this, (v) -> {
            showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_HUB_UPDATE);
        });

        // The hub-completed preference is set in both modes. In full mode with the fast-guide
        // developer option, onSetupCompleted starts HomeActivity, but the bike intro is still
        // posted because there is no return.
        hubHealthNavEventBus.getOnHubUpdateCompleted().observe(this, o -> {
            preferencesService.setBooleanPreference("KEY_SETUP_GUIDE_HUB_COMPLETED", true);

            if (!showAllSetupGuideSteps) {
                setResult(RESULT_OK);
                finish();
                return;
            }

            if (devPreferencesService.getFastSetupGuide())
                onSetupCompleted();
            showFragmentForCurrentScreen(SetupGuideSteps.SCREEN_BIKE_INTRO);
        });

        // Every screen posted through showFragmentForCurrentScreen ends up here.
        targetScreenTransition.observe(this, this::performFragmentTransition);
    }

    private void performFragmentTransition(final int currentScreen) {
        Log.d(TAG, "modal: " + modal + " currentScreen: " + currentScreen + " initialScreen: " + initialScreen);

        // The up arrow is hidden only on the first screen of a modal launch.
        if (modal && currentScreen == initialScreen)
            setHomeAsUp(false);
        else
            setHomeAsUp(true);

        // The parameter shadows the field, so the field is updated explicitly here.
        this.currentScreen = currentScreen;

        Fragment fragment;
        String name;

        Log.d(TAG, "showFragmentForCurrentScreen > currentScreen: " + currentScreen);

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Each screen gets its own fragment, back-stack name and animations. The default branch
        // shows the introduction for any unmatched value without custom animations.
        switch (currentScreen) {
            case SetupGuideSteps.SCREEN_HUB_DISCOVERY:
                fragment = new HubDiscoveryFragment();
                name = HubDiscoveryFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.slide_out_right);
                break;
            case SetupGuideSteps.SCREEN_HUB_UPDATE:
                fragment = HubUpdateFragment.newInstance(true, true);
                name = HubUpdateFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                break;
            case SetupGuideSteps.SCREEN_BIKE_INTRO:
                fragment = SetupBikeIntroFragment.newInstance();
                name = SetupBikeIntroFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case SetupGuideSteps.SCREEN_BIKE_TYPE:
                fragment = SetupBikeTypeFragment.newInstance();
                name = SetupBikeTypeFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                break;
            case SetupGuideSteps.SCREEN_CHECK_OEM_THEME:
                fragment = new CheckOemThemeFragment();
                name = CheckOemThemeFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                break;
            case SetupGuideSteps.SCREEN_BIKE_COLOR:
                fragment = SetupBikeColorFragment.newInstance();
                name = SetupBikeColorFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                break;
            case SetupGuideSteps.SCREEN_BIKE_NAME:
                fragment = SetupBikeNameFragment.newInstance();
                name = SetupBikeNameFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast, R.anim.fade_in_fast, R.anim.fade_out_fast);
                break;
            case SetupGuideSteps.SCREEN_COMPLETED:
                fragment = SetupGuideCompletedFragment.newInstance();
                name = SetupGuideCompletedFragment.class.getSimpleName();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            default:
                fragment = SetupGuideIntroductionFragment.newInstance(false);
                name = SetupGuideIntroductionFragment.class.getSimpleName();
                break;
        }

        // Single-step launches always slide, except the hub update screen, which keeps its fade.
        if (!showAllSetupGuideSteps && currentScreen != SetupGuideSteps.SCREEN_HUB_UPDATE) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }

        setScreenOrientationForScreen();

        // When a back-stack entry with this class name exists, the stack is popped down to it
        // (flag 0 keeps that entry), and that fragment is shown instead of a new one. For example,
        // discovery (initial), then update, then bike intro gives the stack [HubUpdateFragment,
        // SetupBikeIntroFragment], and requesting the update screen pops back to it.
        if (!getSupportFragmentManager().popBackStackImmediate(name, 0)) {
            if (currentScreen != initialScreen)
                fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
            // Committing with state loss allowed avoids an exception when the posted transition
            // runs after state has been saved.
            fragmentTransaction.replace(R.id.fl_setupguide_fragment, fragment).commitAllowingStateLoss();
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void showFragmentForCurrentScreen(int currentScreen) {
        targetScreenTransition.postValue(currentScreen);
    }

    private boolean isOpenedFromBikeSettings() {
        // These three initial screens mean the guide was opened for one bike setting, so up simply
        // closes it.
        return initialScreen == SetupGuideSteps.SCREEN_BIKE_TYPE || initialScreen == SetupGuideSteps.SCREEN_BIKE_COLOR || initialScreen == SetupGuideSteps.SCREEN_BIKE_NAME;
    }

    @Override
    protected boolean onUpPressed() {
        // The order matters: the bike-settings exit comes first, then the shown fragment may
        // consume the press, and only then does the guide navigate itself.
        if (isOpenedFromBikeSettings()) {
            KeyboardUtil.setKeyboardVisibility(SetupGuideActivity.this, false);
            finish();
            return true;
        }
        if (isUpPressedConsumed())
            return true;

        String name = null;
        int backStack = 1;

        // if we're showing all setup guide steps we go back to the first step of bike setup (5)
        if (showAllSetupGuideSteps && currentScreen >= SetupGuideSteps.SCREEN_BIKE_INTRO && initialScreen != SetupGuideSteps.SCREEN_BIKE_INTRO) {
            // Flag 0 with SetupBikeIntroFragment pops down to that entry and keeps it. The other
            // branch passes a null name with flag 1 (inclusive), which clears the whole stack and
            // leaves the initial screen, which was never added.
            currentScreen = SetupGuideSteps.SCREEN_BIKE_INTRO;
            name = SetupBikeIntroFragment.class.getSimpleName();
            backStack = 0;
            // otherwise we go back to the initial screen
        } else {
            currentScreen = initialScreen;
        }

        // If the requested orientation does not match, the press is recorded and the orientation
        // is corrected. onCreate replays the press if the change recreates the activity.
        if (getOrientation() != getRequestedOrientation()) {
            upPressPending = true;
            setScreenOrientationForScreen();
            return true;
        }

        // When nothing could be popped, the superclass handles up.
        if (getSupportFragmentManager().popBackStackImmediate(name, backStack) || super.onUpPressed())
            return true;

        return false;
    }

    private boolean isUpPressedConsumed() {
        // The fragment in the container must implement ICanPressUp, or the cast throws. An empty
        // container counts as not consumed.
        final ICanPressUp upPressListener = (ICanPressUp) getSupportFragmentManager().findFragmentById(R.id.fl_setupguide_fragment);
        return upPressListener != null && upPressListener.onUpPressed();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The new extras are merged into the existing intent, so the hub address and other earlier
        // extras survive unless overwritten. onCreate also calls this on a fresh start.
        setIntent(getIntent().putExtras(intent));
        // A missing show-all extra keeps the current mode, while a missing modal extra resets
        // modal to false. A missing next screen posts 0.
        showAllSetupGuideSteps = getIntent().getExtras().getBoolean(EXTRA_SHOW_ALL_STEPS, showAllSetupGuideSteps);
        modal = getIntent().getExtras().getBoolean(EXTRA_MODAL, false);
        showFragmentForCurrentScreen(getIntent().getExtras().getInt(EXTRA_NEXT_SCREEN));
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // Saves exactly the fields that onCreate restores, including a pending up press.
        outState.putInt(EXTRA_SAVED_SCREEN, currentScreen);
        outState.putInt(EXTRA_SAVED_BIKE, currentBike);
        outState.putInt(EXTRA_INITIAL_SCREEN, initialScreen);
        outState.putBoolean(EXTRA_SHOW_ALL_STEPS, showAllSetupGuideSteps);
        outState.putBoolean(EXTRA_MODAL, modal);
        outState.putBoolean(EXTRA_SAVED_UP_PRESS_PENDING, upPressPending);
    }

    @Override
    public void onBackPressed() {
        if (!isBackPressedConsumed()) {
            final boolean leavingModal = modal && currentScreen == initialScreen;
            goToPreviousScreenViaBackPressed();
            // currentScreen is checked before the back step, so the slide-down exit plays when
            // leaving a modal launch from its first screen.
            if (leavingModal)
                overridePendingTransition(R.anim.stay, R.anim.slide_out_down);
        }
    }

    /**
     * In full mode currentScreen is stepped back to match the pop that super.onBackPressed
     * performs. Single-step mode only delegates.
     */
    private void goToPreviousScreenViaBackPressed() {
        if (showAllSetupGuideSteps) {
            currentScreen--;

            // skip the theme check screen
            if (currentScreen == SetupGuideSteps.SCREEN_CHECK_OEM_THEME) {
                getSupportFragmentManager().popBackStackImmediate();
                currentScreen--;
            }

            setScreenOrientationForScreen();
            // Moving back below the colour screen switches to the default theme.
            refreshThemedComponents();
        }

        super.onBackPressed();
    }

    private boolean isBackPressedConsumed() {
        // As with up: a non-ICanPressBack fragment makes the cast throw, and an empty container
        // counts as not consumed.
        final ICanPressBack backPressListener = (ICanPressBack) getSupportFragmentManager().findFragmentById(R.id.fl_setupguide_fragment);
        return backPressListener != null && backPressListener.onBackPressed();
    }

    private void refreshThemedComponents() {
        onActiveThemeChanged(themeService.getActiveThemeSync());
    }

    private void setScreenOrientationForScreen() {
        // The requested orientation is set only when it differs, which avoids a needless
        // orientation request.
        final int requiredOrientation = getOrientation();

        if (getRequestedOrientation() != requiredOrientation)
            setRequestedOrientation(requiredOrientation);
    }

    private int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    @Override
    protected boolean isToolbarElevated() {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public void onActiveThemeChanged(Theme theme) {
        // Screens before the colour step always show the default theme, whatever the active theme
        // is.
        if (currentScreen < SetupGuideSteps.SCREEN_BIKE_COLOR)
            theme = Config.DEFAULT_THEME;

        ActivityUtil.setToolbarTheme(this, toolbar, tabLayout, theme);
        // The base colour is used in portrait and the background colour otherwise.
        background.setBackgroundColor(ActivityUtil.isPortrait(this) ? theme.getBaseColor() : theme.getBackgroundColor());
    }

    @Override
    public void onAnimateThemeChange(Theme theme, int revealX, int revealY) {
        viewRevealingBackground.setBackgroundColor(theme.getBaseColor());

        // The running reveal and any pending status-bar change are cancelled first, so a quick
        // second change does not leave stale colours.
        if (backgroundColorAnimator != null)
            backgroundColorAnimator.cancel();

        if (runnableColorStatusBar != null)
            UiThreadUtil.cancelCallback(runnableColorStatusBar);

        if (!viewRevealingBackground.isAttachedToWindow()) {
            // we might reference a view which is not initialized yet, in this case change
            // the theme directly instead of doing animation
            onActiveThemeChanged(theme);

            return;
        }

        // The end radius is the screen diagonal, so the circle covers the screen from any origin.
        // For example, 1080×1920 gives a radius of about 2203.
        backgroundColorAnimator = ViewAnimationUtils.createCircularReveal(
                viewRevealingBackground,
                revealX,
                revealY,
                0,
                (float) Math.hypot(ViewUtil.getScreenWidth(), ViewUtil.getScreenHeight()));
        backgroundColorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        backgroundColorAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        backgroundColorAnimator.addListener(new SupportAnimator.AnimatorListener() {
            @Override
            public void onAnimationCancel() {
                // A cancelled reveal still applies this theme's status-bar and background colours.
                setTemporaryThemeColors(theme);
            }

            @Override
            public void onAnimationEnd() {
                // The check reads the field, which may already hold a newer animator. A superseded
                // reveal then leaves the view visible for the newer one.
                if (backgroundColorAnimator.isRunning())
                    return;

                setTemporaryThemeColors(theme);

                viewRevealingBackground.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat() {
            }

            @Override
            public void onAnimationStart() {
                // The toolbar is cleared to transparent while the reveal view is shown.
                toolbar.setBackgroundColor(0x00000000);
                viewRevealingBackground.setVisibility(View.VISIBLE);
            }
        });
        backgroundColorAnimator.start();

        runnableColorStatusBar = () -> getWindow().setStatusBarColor(theme.getAccentColor());
        // The status bar changes halfway through. For example, a 400 ms duration switches it after
        // 200 ms.
        UiThreadUtil.runDelayed(runnableColorStatusBar, backgroundColorAnimator.getDuration() / 2);
    }

    private void setTemporaryThemeColors(Theme theme) {
        getWindow().setStatusBarColor(theme.getAccentColor());
        background.setBackgroundColor(theme.getBaseColor());
    }

    private void updateHubLocationIfAvailable() {
        // The location is written only when both a last known coordinate and a connected hub
        // exist. Otherwise nothing happens.
        final Coordinate lastKnownCoordinate = intelligencePlugin.getLastKnownCoordinate();
        final IPeripheral hub = bookmarkingService.getConnectedCOBIHub();

        if (lastKnownCoordinate != null && hub != null)
            hubSettingsService.setLastKnownLocation(hub.getPeripheralIdentifier(), lastKnownCoordinate);
    }

    private String getHubAddress() {
        // Full mode uses the active hub's identifier, which is null when there is none.
        // Single-step mode uses the address passed in the intent.
        if (showAllSetupGuideSteps)
            return bookmarkingService.getActiveCOBIHub() != null ? bookmarkingService.getActiveCOBIHub().getIdentifier() : null;
        else
            return getIntent().getExtras().getString("EXTRA_COBIHUB_ADDRESS");
    }

    private PeripheralIdentifier getHubIdentifier() {
        // Full mode may return null when no hub is active.
        if (showAllSetupGuideSteps) {
            return bookmarkingService.getActiveCOBIHub();
        }

        if (!TextUtils.isEmpty(getHubAddress())) {
            // A single-step launch builds an identifier from the passed address alone, with an
            // empty name, COBI_PRO, BLE, 0 and an empty map.
            return new PeripheralIdentifier("", getHubAddress(), PeripheralType.COBI_PRO, PeripheralProtocol.BLE, 0, MapsKt.emptyMap());
        }

        // When no address was passed, null is returned to the settings calls.
        Log.wtf(TAG, "hub identifier is requested but no identifier passed from settings!");
        return null;
    }

    @Override
    protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
        // High-priority location is used for the full guide or for a launch at hub discovery.
        // Every other launch disables it.
        if (showAllSetupGuideSteps || initialScreen == SetupGuideSteps.SCREEN_HUB_DISCOVERY) {
            return IntelligenceMode.LOCATION_PRIO_HIGH;
        }

        return IntelligenceMode.DISABLED;
    }
}
