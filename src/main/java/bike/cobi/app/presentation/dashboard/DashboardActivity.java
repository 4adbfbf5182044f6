/*
 * Runs the riding dashboard screen. It pins a landscape orientation, keeps the screen on with the
 * system bars hidden, and closes when the connected hub goes away. Activity recognition from
 * intelligenceService sets currentlyRiding and touchable, and dispatchTouchEvent and onBackPressed
 * read them to swallow input while riding. A tap or back press opens a 4-second touchable window
 * by simulating WALKING, after which runnableSwitchToUntouchableRidingState locks input again.
 * That shared state is guarded by synchronizing on the runnable. Listeners are added in onResume
 * and removed in onPause, and finishing goes through the fragment's exit animation.
 */
package bike.cobi.app.presentation.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import bike.cobi.app.R;
import bike.cobi.app.UglyWorkarounds;
import bike.cobi.app.presentation.modules.ExternalInterfaceActionHandler;
import bike.cobi.app.presentation.utils.ActivityUtil;
import bike.cobi.app.presentation.widgets.activity.PeripheralActivity;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.ILocaleProvider;
import bike.cobi.domain.services.intelligence.IntelligenceMode;
import bike.cobi.domain.services.intelligence.listener.AbstractRideListener;
import bike.cobi.domain.services.intelligence.listener.DeviceOrientation;
import bike.cobi.domain.services.intelligence.listener.IActivityListener;
import bike.cobi.domain.services.intelligence.listener.IRideListener;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.enums.ActivityType;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.UserAction;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.SmartScreenUtil;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class DashboardActivity extends PeripheralActivity implements IActivityListener, IPeripheralListener, ExternalInterfaceActionHandler {

    private final static String TAG = DashboardActivity.class.getSimpleName();

    /**
     * Targets DashboardSplashActivity rather than this class, and NO_HISTORY keeps that splash out
     * of the history once it is left. fixInitialLandscapeOrientation reads the mounted-reverse
     * flag back from this activity's own intent.
     */
    public static Intent newIntent(Context context, boolean mountedReverse) {
        return new Intent(context, DashboardSplashActivity.class)
                .putExtra(KEY_MOUNTED_REVERSE, mountedReverse)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
    }

    /**
     * Bundle key for reverseLandscape, written only once an orientation has been chosen.
     */
    private static final String KEY_INITIAL_ORIENTATION_REVERSE_LANDSCAPE = "keyInitialOrientationReverseLandscape";
    static final String KEY_MOUNTED_REVERSE = "keyMountedReverse";
    /**
     * Length of the touchable window opened by a tap or back press while riding; each new tap
     * restarts it.
     */
    private static final int TOUCHABLE_RIDING_STATE_DURATION_MILLIS = 4000;

    @Inject
    MixedGateway gateway;
    @Inject
    DevPreferencesService devPreferencesService;
    @Inject
    ILocaleProvider localeProvider;

    private DashboardFragment mDashboardFragment;

    /**
     * Restored from the saved state in onCreate and then read by fixInitialLandscapeOrientation.
     * There a stored true always wins, but a stored false can still be overridden by a reverse
     * mount or a 270 rotation.
     */
    private Boolean reverseLandscape; // null until the landscape orientation has been fixed

    /**
     * touchable says whether input passes while riding, currentlyRiding whether the last
     * recognized activity was RIDING, and ignoreRecognizedActivity is true only while this class
     * sets a simulated activity.
     */
    private boolean touchable;
    private boolean currentlyRiding;
    private boolean ignoreRecognizedActivity;

    /**
     * Registered in onResume and removed in onPause; it overrides no callbacks of
     * AbstractRideListener.
     */
    private final IRideListener activateRideStatsListener = new AbstractRideListener() {
    };

    private final Runnable runnableSwitchToUntouchableRidingState = new Runnable() {
        @Override
        public void run() {
            // Takes the same lock as onActivityRecognized and the touch path. It rechecks
            // currentlyRiding, so a ride that ended during the 4 seconds, or a destroyed activity,
            // is left as it is.
            synchronized (runnableSwitchToUntouchableRidingState) {
                if (currentlyRiding && !isDestroyed()) {
                    toggleTemporaryTouchable(false);
                }
            }
        }
    };

    /**
     * Locks the activity to the reverse or normal landscape orientation, based on the saved state,
     * the mounting direction passed in the intent and the current display rotation.
     */
    private void fixInitialLandscapeOrientation() {

        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        int rotation = display.getRotation();

        // Despite the names, these two come from the saved reverseLandscape, not from the intent;
        // with no saved value both are false.
        boolean intentIsReverseLandscape = reverseLandscape != null && reverseLandscape;
        boolean intentIsNonReverseLandscape = reverseLandscape != null && !reverseLandscape;
        boolean intentIsReverseMount = getIntent().getBooleanExtra(KEY_MOUNTED_REVERSE, false);
        // ROTATION_270 counts as reverse landscape and ROTATION_90 as normal landscape; ROTATION_0
        // and ROTATION_180 match neither.
        boolean rotationIsReverseLandscape = rotation == Surface.ROTATION_270;
        boolean rotationIsNonReverseLandscape = rotation == Surface.ROTATION_90;

        // Reverse is checked first, so any single reverse signal wins: a saved false plus a
        // reverse-mount extra still requests reverse landscape. If nothing matches, e.g. rotation
        // 0 with nothing saved and a normal mount, no orientation is requested and
        // reverseLandscape stays null, so the next onResume tries again.
        if (intentIsReverseLandscape || intentIsReverseMount || rotationIsReverseLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            reverseLandscape = true;
        } else if (intentIsNonReverseLandscape || rotationIsNonReverseLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            reverseLandscape = false;
        }
    }

    /**
     * Returning false keeps intelligenceService enabled while paused; onPause still clears any
     * simulated activity and drops this activity's listeners.
     */
    @Override
    protected boolean shouldDisableIntelligenceServiceOnPause() {
        Log.d(TAG, "shouldDisableIntelligenceServiceOnPause > prevented disabling of IntelligenceService during activity's pause");
        return false;
    }

    /**
     * Hard block: while riding with a US locale every touch is consumed, and no tap can open the
     * touchable window.
     */
    private boolean isTouchCompletelyBlocked() {
        return currentlyRiding && localeProvider.isUS();
    }

    /**
     * Soft block adds the riding-but-not-touchable case, which a tap or back press lifts for
     * TOUCHABLE_RIDING_STATE_DURATION_MILLIS.
     */
    private boolean isTouchSoftBlocked() {
        return isTouchCompletelyBlocked() || (currentlyRiding && !touchable);
    }

    private void toggleTemporaryTouchable(boolean newState) {
        touchable = newState;

        if (newState) {
            // The flag is raised around the WALKING simulation, so any onActivityRecognized call
            // made during it returns early instead of resetting touchable and currentlyRiding.
            ignoreRecognizedActivity = true;
            intelligenceService.simulateActivity(ActivityType.WALKING);
            ignoreRecognizedActivity = false;
        } else {
            // Clearing the simulation lets recognized activity drive the state again.
            intelligenceService.simulateActivity(null);
        }

        // Cancelling first means repeated taps never stack timers. Only enabling reschedules, so
        // each tap restarts the 4000 ms countdown: taps at 0 s and 3 s lock input again at 7 s.
        UiThreadUtil.cancelCallback(runnableSwitchToUntouchableRidingState);
        if (newState) {
            UiThreadUtil.runDelayed(runnableSwitchToUntouchableRidingState, TOUCHABLE_RIDING_STATE_DURATION_MILLIS);
        }
    }

    @Override
    public void onActivityRecognized(ActivityType activityType, boolean simulated) {
        // Shares the runnable's lock with the timer and the touch path, so these fields change
        // together.
        synchronized (runnableSwitchToUntouchableRidingState) {
            if (ignoreRecognizedActivity) { // do not process detected activity changes as long as we set a simulated activity
                return;
            }
            // A real activity change cancels a pending lock. RIDING makes input untouchable; any
            // other type, e.g. WALKING, makes it touchable and ends riding.
            UiThreadUtil.cancelCallback(runnableSwitchToUntouchableRidingState);
            touchable = (activityType != ActivityType.RIDING);
            currentlyRiding = (activityType == ActivityType.RIDING);
        }
    }

    @Override
    public void onDeviceOrientationRecognized(@NotNull DeviceOrientation orientation) {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();

        // Volume and media keys count as low-priority interaction for the smart screen timer;
        // every key still goes through normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
            || keyCode == KeyEvent.KEYCODE_VOLUME_UP
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            SmartScreenUtil.updateSmartScreenTimer(this, SmartScreenUtil.INTERACTION_PRIORITY_LOW);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so under the hard block no view receives any touch
        // and no unlock happens.
        if (isTouchCompletelyBlocked()) {
            return true;
        }

        // Touch-downs count as high-priority interaction for the smart screen timer.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            SmartScreenUtil.updateSmartScreenTimer(this, SmartScreenUtil.INTERACTION_PRIORITY_HIGH);
            synchronized (runnableSwitchToUntouchableRidingState) {
                // While riding, each down restarts the touchable window. When input was locked,
                // that first down is consumed only to unlock: a tap on a locked screen presses
                // nothing, but the next tap within 4 s does.
                if (currentlyRiding) {
                    boolean wasTouchable = touchable;
                    toggleTemporaryTouchable(true);
                    if (!wasTouchable) {
                        return true;
                    }
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Every release that gets past the hard block is reported to the hub, including ones
            // then swallowed by the soft block below.
            gateway.write(Hub.userInteraction, UserAction.TOUCH_RELEASE);
        }

        // Catches the remaining events while riding and locked.
        if (isTouchSoftBlocked()) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners attach here, after super.onResume, and detach in onPause. FLAG_NOT_TOUCHABLE
        // is cleared and the orientation re-fixed on each resume.
        intelligenceService.addActivityListener(this);
        intelligenceService.addRideListener(activateRideStatsListener);
        updateTouchable(false);
        fixInitialLandscapeOrientation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any WALKING simulation left from a touchable window before the listeners are
        // removed.
        intelligenceService.simulateActivity(null);
        intelligenceService.removeActivityListener(this);
        intelligenceService.removeRideListener(activateRideStatsListener);
        UglyWorkarounds.INSTANCE.fixOrientationIssueOnAndroidSinceOreo(this);
    }

    /**
     * true sets FLAG_NOT_TOUCHABLE so the window ignores all touches, and false clears it. The
     * change is posted via runOnUiThread so any thread can call this.
     */
    public void updateTouchable(final boolean notTouchable) {
        runOnUiThread(() -> {
            if (notTouchable) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is stored while no orientation was chosen, so onCreate's containsKey check
        // leaves reverseLandscape null.
        if (reverseLandscape != null) {
            outState.putBoolean(KEY_INITIAL_ORIENTATION_REVERSE_LANDSCAPE, reverseLandscape);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_INITIAL_ORIENTATION_REVERSE_LANDSCAPE)) {
            this.reverseLandscape = savedInstanceState.getBoolean(KEY_INITIAL_ORIENTATION_REVERSE_LANDSCAPE);
        }

        ActivityUtil.disableRotationAnimation(this);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
            if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
                // run every time navigation bar becomes visible
                ActivityUtil.toggleStatusBarAndNavigationBar(DashboardActivity.this, false);
            }
        });

        // Can be null if the layout lacks this fragment. finish and onBackPressed check for null,
        // but getExternalInterfaceActionStatus needs it set.
        mDashboardFragment = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.dashboardfragment);

        ICOBIHub connectedPeripheral = peripheralBookmarkingService.getConnectedCOBIHub();

        // With no connected hub the activity closes at once via finishImmediately, skipping the
        // fragment's exit animation.
        if (connectedPeripheral == null) {
            finishImmediately();
        }
    }

    @Override
    public void onDeviceStateChanged(IPeripheral peripheral, IPeripheralConnection.DeviceState newState) {
        super.onDeviceStateChanged(peripheral, newState);
        PeripheralIdentifier activePeripheral = peripheralBookmarkingService.getActiveCOBIHub();
        // Only COBI_PRO peripherals matter. The screen closes when no active hub is bookmarked, or
        // when this is the active hub and it just disconnected; finish runs on the UI thread
        // because it starts the fragment animation.
        if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO && (activePeripheral == null || (activePeripheral.getIdentifier().equals(peripheral.getIdentifier()) && newState == IPeripheralConnection.DeviceState.DISCONNECTED))) {
            runOnUiThread(this::finish);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected boolean shouldShowBluetoothResetDialog() {
        return false;
    }

    @Override
    protected IntelligenceMode getIntelligenceModeForCurrentActivity() {
        return IntelligenceMode.LOCATION_PRIO_HIGH;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again whenever the window regains focus.
        if (hasFocus) {
            ActivityUtil.toggleStatusBarAndNavigationBar(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        // While input is locked, back opens the touchable window instead of navigating; otherwise
        // the fragment gets the first chance to handle it.
        if (isTouchSoftBlocked()) {
            toggleTemporaryTouchable(true);
            return;
        }

        if (mDashboardFragment == null || !mDashboardFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Finishing waits for the fragment's exit animation, and its callback removes the wheel
        // content before super.finish. With no fragment this call does nothing; finishImmediately
        // finishes directly.
        if (mDashboardFragment != null) {
            // Run some exit animation, then finish activity
            mDashboardFragment.animateOut(() -> {
                mDashboardFragment.removeWheelContent();
                super.finish();
            });
        }
    }

    public void finishImmediately() {
        super.finish();
    }

    @Override
    public int getExternalInterfaceActionStatus(ExternalInterfaceAction action) {
        // Delegates to the fragment, which must already be set.
        return mDashboardFragment.getExternalInterfaceActionStatus(action);
    }
}
