/*
 * Rear-light variant of the hub firmware update screen: it reuses HubUpdateFragment's flow but
 * supplies the rear-light update service, its own layout and title, and a rearranged tutorial.
 * Showing the tutorial sets a shared AtomicBoolean, starts a repeating triple blink on the LED
 * view and scales up the hub container. After the base class positions its views, the hand, timer
 * and dotted indicator are laid out again once measured. The host Context, cast in onAttach,
 * receives the completion callback.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import bike.cobi.app.R;
import bike.cobi.app.presentation.setupguide.hub.HubUpdateFragment;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.domain.services.peripherals.firmwareupdate.COBIRearLightFirmwareUpdateService;
import bike.cobi.domain.services.peripherals.firmwareupdate.ICOBIFirmwareUpdateService;

import butterknife.BindView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class RearLightUpdateFragment extends HubUpdateFragment {

    /**
     * Blink settings passed to AnimationUtil.infiniteSerialBlink in the order fade, count, on,
     * off, offset; each series has three blinks.
     */
    private static final int OFFSET = 500;
    private static final int OFF_DURATION = 150;
    private static final int ON_DURATION = 150;
    private static final int BLINK_COUNT = 3;
    private static final int FADE_DURATION = 10;

    /**
     * Scale of the hub container while the tutorial is shown; it goes back to 1 when hidden.
     */
    private static final float SCALE_TUTORIAL = 1.2f;

    @BindView(R.id.rear_light_update_led)
    View viewLed;

    @Inject
    COBIRearLightFirmwareUpdateService rearLightFirmwareUpdateService;
    @Inject
    PeripheralBookmarkingService bookmarkingService;

    private RearLightScreenListener rearLightScreenListener;
    /**
     * Shared with the blink animation, which receives it wrapped in a WeakReference;
     * onToggleTutorial writes the current tutorial state here.
     */
    private AtomicBoolean shouldBlink = new AtomicBoolean(false);

    private void infiniteTripleBlink() {
        AnimationUtil.infiniteSerialBlink(viewLed, FADE_DURATION, BLINK_COUNT, ON_DURATION, OFF_DURATION, OFFSET, new WeakReference<>(shouldBlink));
    }


    /**
     * The hub address goes into the arguments Bundle under EXTRA_COBIHUB_ADDRESS, so the fragment
     * framework keeps it across recreation.
     */
    public static RearLightUpdateFragment newInstance(String cobiHubAddress) {
        RearLightUpdateFragment instance = new RearLightUpdateFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_COBIHUB_ADDRESS", cobiHubAddress);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected ICOBIFirmwareUpdateService getFirmwareUpdater() {
        return rearLightFirmwareUpdateService;
    }

    /**
     * The host Context must implement RearLightScreenListener; otherwise the ClassCastException is
     * rethrown with the context named in its message.
     */
    protected void initListener(Context context) {
        try {
            rearLightScreenListener = (RearLightScreenListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement RearLightScreenListener");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Runs on every attach, so the listener is in place before onUpdateCompleted forwards to
        // it.
        initListener(context);
    }

    @Override
    protected void onToggleTutorial(boolean shouldShow) {
        super.onToggleTutorial(shouldShow);

        // The flag is written before a new blink starts; hiding the tutorial only clears it and
        // starts nothing.
        shouldBlink.set(shouldShow);
        if (shouldShow) {
            infiniteTripleBlink();
        }

        // The container may not be bound; when it is, it animates to 1.2 scale for the tutorial
        // and back to 1 otherwise.
        if (viewHubContainer != null) {
            viewHubContainer.animate()
                    .scaleX(shouldShow ? SCALE_TUTORIAL : 1f)
                    .scaleY(shouldShow ? SCALE_TUTORIAL : 1f)
                    .start();
        }
    }

    @Override
    protected void toggleHelpLink(boolean shouldShow) {
        // Intentionally left empty
    }

    @Override
    protected void onUpdateCompleted() {
        // Update completion is handed to the host rather than handled here.
        rearLightScreenListener.onRearLightUpdateCompleted();
    }

    @Override
    protected void updateViewInitialPositions(final View view) {
        super.updateViewInitialPositions(view);

        // Remove phone instruction
        viewHandHoldingPhone = null;
        // The big pointing-hand image and the rear-light recovery title replace the base
        // tutorial's content.
        if (viewHandPointingHub != null) {
            viewHandPointingHub.setImageResource(R.drawable.hand_pointing_big);
        }
        if (textViewTutorialInfo != null) {
            textViewTutorialInfo.setText(R.string.settingsBikeRearLightRecoveryTitle);
        }

        // Should force the screen to be measured before setting the position of the views
        ViewUtil.runOnAllViewsMeasured(new Runnable() {
            @Override
            public void run() {
                // The hand is moved to sit left of and below the hub button. Example: button x
                // 300, margin 40, hand width 200 gives 300-40-200 = 60, capped to 0 by Math.min;
                // button x 100 gives -140, so the start margin is never positive.
                if (viewHandPointingHub != null && viewHubButton != null) {
                    ViewGroup.MarginLayoutParams handLayoutParams = (ViewGroup.MarginLayoutParams) viewHandPointingHub.getLayoutParams();
                    int[] buttonCoordinates = ViewUtil.getRealViewCoordinates(viewHubButton);
                    int[] handCoordinates = ViewUtil.getRealViewCoordinates(viewHandPointingHub);
                    int buttonBottom = buttonCoordinates[1] + viewHubButton.getHeight();
                    int handBottom = handCoordinates[1] + viewHandPointingHub.getHeight();
                    int handButtonFinalMarginLeft = getResources().getDimensionPixelSize(R.dimen.rearlight_hand_button_margin_left);
                    int handButtonFinalMarginBottom = getResources().getDimensionPixelSize(R.dimen.rearlight_hand_button_margin_bottom);

                    int newMarginLeft = Math.min(buttonCoordinates[0] - handButtonFinalMarginLeft - viewHandPointingHub.getWidth(), 0);
                    // Example: hand bottom 1000, button bottom 800, margin 20, hand height 150
                    // gives a bottom margin of 1000-800-20-150 = 30.
                    int newMarginBottom = handBottom - buttonBottom - handButtonFinalMarginBottom - viewHandPointingHub.getHeight();

                    handLayoutParams.setMarginStart(newMarginLeft);
                    handLayoutParams.bottomMargin = newMarginBottom;
                    viewHandPointingHub.setLayoutParams(handLayoutParams);
                }

                // The timer gets new params anchored to the parent's bottom start, with margins
                // from the parent's edges to the hub button. Example: parent bottom 1200, button
                // bottom 900, extra 30 gives 330; button left 150, parent left 0, extra 10 gives
                // 160.
                if (viewTimer != null) {
                    Rect hubButtonLocationOnScreen = ViewUtil.getLocationOnScreen(viewHubButton);
                    Rect parentLocationOnScreen = ViewUtil.getLocationOnScreen((View) viewTimer.getParent());
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                    int finalTimerButtonBottomMargin = getResources().getDimensionPixelSize(R.dimen.rearlight_timer_button_margin_bottom);
                    int finalTimerButtonStartMargin = getResources().getDimensionPixelSize(R.dimen.rearlight_timer_button_margin_start);
                    int bottomMargin = parentLocationOnScreen.bottom - hubButtonLocationOnScreen.bottom + finalTimerButtonBottomMargin;
                    int startMargin = hubButtonLocationOnScreen.left - parentLocationOnScreen.left + finalTimerButtonStartMargin;

                    params.bottomMargin = bottomMargin;
                    params.setMarginStart(startMargin);
                    params.addRule(RelativeLayout.ALIGN_PARENT_START);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    viewTimer.setLayoutParams(params);
                }

                // The dotted indicator gets the rear-light bottom margin and its dot columns from
                // the rear_light_cloud_connection_dots array.
                ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) dottedIndicatorView.getLayoutParams();
                indicatorParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.rearlight_dotted_indicator_margin_bottom);
                dottedIndicatorView.setDotsInColumns(getResources().getIntArray(R.array.rear_light_cloud_connection_dots));
                dottedIndicatorView.setLayoutParams(indicatorParams);
            }
        }, viewHubButton, viewHandPointingHub, viewTimer);
    }

    @Override
    protected int getHubContainerLayoutID() {
        return R.layout.layout_rearlight_update_container;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.new_title_activity_settings_rear_light;
    }

    @Override
    protected boolean shouldScaleAndTranslateHub() {
        return false;
    }
}
