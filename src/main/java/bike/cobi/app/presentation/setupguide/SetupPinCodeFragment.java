/*
 * Collects a four-step pin from thumb-controller actions and has the user enter it twice before
 * reporting it. Each accepted action shows an arrow or circle icon in the next digit slot. The
 * first pass stores the actions in enteredPinCodes and the second compares against them; a
 * mismatch clears everything, shakes the pin row and starts over. After the first pass, input is
 * blocked for RETRY_PIN_DELAY while the icons are hidden and the repeat prompt is shown, and a
 * matching second pass calls onPinCodeSet on the screen listener. onResume registers for actions,
 * observes the controller's interface id to choose its icon and switches the mapping to PICKER;
 * onPause undoes these.
 */
package bike.cobi.app.presentation.setupguide;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.services.peripherals.ExternalInterfaceListener;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.services.preferences.DevPreferencesService;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;
import butterknife.BindViews;

import java.util.Arrays;

import javax.inject.Inject;

public class SetupPinCodeFragment extends AbstractSetupGuideFragment implements ExternalInterfaceListener {

    /**
     * enteredPinCodes has one slot per digit, indices 0 to 3.
     */
    private static final int DIGIT_COUNT = 4;
    /**
     * 300, passed to UiThreadUtil.runDelayed as the pause between the first pass and the repeat
     * prompt.
     */
    private static final int RETRY_PIN_DELAY = 3 * 100;

    @Inject
    ThumbController thumbController;
    @Inject
    DevPreferencesService devPreferencesService;
    @BindView(R.id.setup_pin_code_container)
    View containerPin;
    @BindViews({R.id.setup_pin_code_digit_first, R.id.setup_pin_code_digit_second, R.id.setup_pin_code_digit_third, R.id.setup_pin_code_digit_fourth})
    ImageView[] imageViewDigits;
    @BindView(R.id.setup_pin_code_info)
    TextView textViewInfo;
    @BindView(R.id.setup_pin_code_thumb_controller_icon)
    ImageView imageViewThumbController;

    private final ExternalInterfaceAction[] enteredPinCodes = new ExternalInterfaceAction[DIGIT_COUNT];
    /**
     * Slot of enteredPinCodes and imageViewDigits that the next action fills, 0 to DIGIT_COUNT -
     * 1; it stays on the last slot once a pass completes until it is reset.
     */
    private int currentDigit;
    /**
     * False during the first pass (actions are stored), true during the confirming pass (actions
     * are compared).
     */
    private boolean retryingPinCode;
    /**
     * Set only during the pause after the first pass, so actions that arrive while the old icons
     * are still shown are dropped instead of checked.
     */
    private boolean inputDisabled;
    /**
     * Shows the COBI icon when the hub reports the COBI controller and a generic icon for any
     * other id.
     */
    private PropertyObserver<ThumbControllerInterfaceId> thumbControllerInterfaceIdPropertyObserver = new PropertyObserver<ThumbControllerInterfaceId>() {
        @Override
        public void onValue(ThumbControllerInterfaceId interfaceId) {
            imageViewThumbController.setImageResource(interfaceId == ThumbControllerInterfaceId.COBI ?
                    R.drawable.ic_thumb_controller_cobi : R.drawable.ic_thumb_controller_other);
        }
    };

    public static SetupPinCodeFragment newInstance() {
        return new SetupPinCodeFragment();
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.title_activity_setupguide_pincode;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_setup_pin_code;
    }

    @Override
    public void onPause() {
        thumbController.removeVirtualThumbControllerListener(this);
        // Puts back the mapping that onResume replaced with PICKER.
        thumbController.restorePreviousThumbControllerMapping();
        removeSystemStateListener();
        super.onPause();
    }

    private void removeSystemStateListener() {
        AppGateway.removeObserver(Hub.thumbControllerInterfaceId, thumbControllerInterfaceIdPropertyObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        thumbController.addVirtualThumbControllerListener(this);
        AppGateway.addObserver(Hub.thumbControllerInterfaceId, thumbControllerInterfaceIdPropertyObserver);
        // Read only after the observer is added, so an answer to the read can reach it and set the
        // icon without waiting for a change.
        AppGateway.read(Hub.thumbControllerInterfaceId);
        thumbController.setThumbControllerMapping(ThumbControllerMapping.PICKER);

        // With pin simulation on in developer preferences, a fixed pin is fed in on top of real
        // input.
        if (devPreferencesService.getUsePinCodeSimulation()) {
            mockInput();
        }
    }

    /**
     * Enters LEFT, SELECT, DOWN, UP twice. The fourth action ends the first pass and blocks input
     * for RETRY_PIN_DELAY (300). The fifth comes 500 after it, so if both delays use the same
     * unit, input is open again. The second pass then matches, and onPinCodeSet is called after
     * the eighth action.
     */
    private void mockInput() {
        mockAction(ExternalInterfaceAction.LEFT, 500);
        mockAction(ExternalInterfaceAction.SELECT, 1000);
        mockAction(ExternalInterfaceAction.DOWN, 1500);
        mockAction(ExternalInterfaceAction.UP, 2000);

        mockAction(ExternalInterfaceAction.LEFT, 2500);
        mockAction(ExternalInterfaceAction.SELECT, 3000);
        mockAction(ExternalInterfaceAction.DOWN, 3500);
        mockAction(ExternalInterfaceAction.UP, 4000);
    }

    /**
     * Each delay counts from this call, not from the previous action, so the scheduled steps are
     * 500 apart.
     */
    private void mockAction(ExternalInterfaceAction action, int delay) {
        runOnUIThread(new BaseFragment.SafeRunnable() {
            @Override
            public void safeRun() {
                onExternalInterfaceAction(action);
            }
        }, delay);
    }

    private void setDigitIcon(@DrawableRes int iconResourceID) {
        // Uses currentDigit before onExternalInterfaceAction advances it.
        ViewUtil.setVisibility(imageViewDigits[currentDigit], true);
        imageViewDigits[currentDigit].setImageResource(iconResourceID);
    }

    private boolean checkEntry(ExternalInterfaceAction action) {
        // on first entry we just save the pin code
        if (!retryingPinCode) {
            enteredPinCodes[currentDigit] = action;
            return true;
        }

        // check if given pin code matches previously entered one
        return action == enteredPinCodes[currentDigit];
    }

    private void onWrongPinEntered() {
        textViewInfo.setText(R.string.setup_guide_set_pin_wrong);
        // A mismatch anywhere in the confirming pass also throws away the first pass, so the user
        // must enter a new pin twice.
        Arrays.fill(enteredPinCodes, null);
        hideAllDigits();
        retryingPinCode = false;
        currentDigit = 0;

        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake_horizontal);
        containerPin.startAnimation(animation);
    }

    private void onAllPinCodeEntered() {
        // if on repeating entry, the pin code is confirmed and the listener is notified
        if (retryingPinCode) {
            setupGuideScreenListener.onPinCodeSet();
        }
        // else we let the user repeat his entered pin code
        else {
            retryingPinCode = true;
            currentDigit = 0;
            inputDisabled = true;
            // The fourth icon stays visible for the delay before all slots are cleared for the
            // repeat.
            UiThreadUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    hideAllDigits();
                    inputDisabled = false;
                    textViewInfo.setText(R.string.setup_guide_set_pin_repeat);
                }
            }, RETRY_PIN_DELAY);
        }
    }

    private void hideAllDigits() {
        for (ImageView view : imageViewDigits) {
            ViewUtil.setVisibility(view, false);
        }
    }

    @Override
    public void onExternalInterfaceAction(ExternalInterfaceAction action) {
        if (inputDisabled) {
            return;
        }

        // 0 means no icon; any action other than the five mapped below keeps it and is ignored
        // without touching the pin state.
        @DrawableRes int iconResId = 0;
        switch (action) {
            case LEFT:
                iconResId = R.drawable.triangle_white_left;
                break;
            case RIGHT:
                iconResId = R.drawable.ic_triangle_white_right;
                break;
            case UP:
                iconResId = R.drawable.triangle_white_up;
                break;
            case DOWN:
                iconResId = R.drawable.triangle_white_down;
                break;
            case SELECT:
                iconResId = R.drawable.circle_pin_code;
                break;
        }

        if (iconResId == 0) {
            return;
        }

        // Example: the first pass was LEFT, UP, UP, SELECT; confirming with LEFT, UP, DOWN fails
        // at slot 2, since DOWN differs from the stored UP, and everything resets.
        if (!checkEntry(action)) {
            onWrongPinEntered();
            return;
        }

        setDigitIcon(iconResId);

        // On the last slot the index is not advanced past 3; onAllPinCodeEntered either starts the
        // confirming pass at 0 or reports the pin.
        if (currentDigit == DIGIT_COUNT - 1) {
            onAllPinCodeEntered();
        } else {
            currentDigit++;
        }
    }
}
