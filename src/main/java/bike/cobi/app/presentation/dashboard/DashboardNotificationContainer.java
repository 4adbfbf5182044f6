/*
 * Shows the dashboard's notification overlay, which collects error codes, motor condition warnings
 * and transmission calibration requests in one stack and draws the top entry. Listeners are
 * registered on attach and removed on detach, and each event becomes a Notification value passed
 * to addNotification or removeNotification. Both methods match entries by equals, reorder the
 * stack under its lock and hand drawing to displayNotification. displayNotification runs on the UI
 * thread and alternates between two views. An emptied stack triggers discard, which hides
 * everything and restores the thumb controller mapping.
 */
package bike.cobi.app.presentation.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.infrastructure.utils.EnumResUtil;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.services.peripherals.ErrorLevel;
import bike.cobi.domain.services.peripherals.IAutomaticTransmissionService;
import bike.cobi.domain.services.peripherals.ICOBIErrorCodesListener;
import bike.cobi.domain.services.peripherals.IErrorCodeService;
import bike.cobi.domain.services.peripherals.ThumbController;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Motor;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.types.bitfields.MotorCondition;
import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerMapping;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Triple;

import org.jetbrains.annotations.NotNull;

public class DashboardNotificationContainer extends RelativeLayout implements ICOBIErrorCodesListener {

    private static final String TAG = DashboardNotificationContainer.class.getSimpleName();
    /**
     * Passed as the delay argument to the fade-in helpers, both for the container and for each
     * notification view.
     */
    private static final int FADE_IN_NOTIFICATION_DELAY = 200;

    @BindView(R.id.dashboard_notification_view_1)
    DashboardNotificationView viewNotification1;

    @BindView(R.id.dashboard_notification_view_2)
    DashboardNotificationView viewNotification2;

    @BindView(R.id.dashboard_notification_counter)
    TextView textViewCounter;

    /**
     * Set by InjectionManager in init, so the services exist before onAttachedToWindow uses them.
     */
    @Inject
    IErrorCodeService errorCodeService;

    @Inject
    IAutomaticTransmissionService automaticTransmissionService;

    @Inject
    MixedGateway appGateway;

    @Inject
    ThumbController thumbController;

    public DashboardNotificationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Errors raised before attaching are not delivered to the listener, so the stored ones are
        // replayed; only entries whose third element is false become notifications.
        errorCodeService.addListener(this);
        for (Triple<ErrorCodeStream, Channel, Boolean> triple : errorCodeService.getAllErrors()) {
            if (!triple.getThird()) {
                onNewError(triple.getSecond(), triple.getFirst());
            }
        }

        // Registering and then reading asks for the current motor condition instead of waiting for
        // the next change.
        appGateway.addObserver(Motor.condition, motorConditionObserver);
        appGateway.read(Motor.condition);

        automaticTransmissionService.addListener(transmissionListener);
        // The listener only reports later events, so a calibration need that already exists is
        // pushed in by calling the handler directly.
        if (automaticTransmissionService.isCalibrationNeeded()) {
            transmissionListener.onCalibrationNeeded();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the listeners are removed; the stack keeps its entries, and replays on the next
        // attach hit them as duplicates in addNotification.
        super.onDetachedFromWindow();
        errorCodeService.removeListener(this);
        appGateway.removeObserver(Motor.condition, motorConditionObserver);
        automaticTransmissionService.removeListener(transmissionListener);
    }

    /**
     * Error entries are not removed here: the service is asked to acknowledge, and the entry
     * leaves only when onErrorAcknowledged comes back. Status entries are removed at once, and an
     * empty stack makes peek return null, so nothing happens.
     */
    public void acknowledgeTopMostNotification() {
        Notification notification = notificationStack.peek();
        if (notification instanceof ErrorCodeNotification) {
            ErrorCodeNotification errorCodeNotification = (ErrorCodeNotification) notification;
            errorCodeService.acknowledgeError(errorCodeNotification.errorChannel, errorCodeNotification.errorCode);
        }
        else if (notification != null) {
            removeNotification(notification);
        }
    }

    /**
     * The thumb mapping is restored on the calling thread, while the clearing runs on the UI
     * thread. A display runnable that executes after this one therefore finds the stack empty and
     * returns.
     */
    public void discard() {
        Log.v(TAG, "discard");
        thumbController.restorePreviousThumbControllerMapping();
        UiThreadUtil.runOnUiThread(
            () -> {
                synchronized (notificationStack) {
                    notificationStack.clear();
                }
                AnimationUtil.fadeOut(viewNotification1);
                AnimationUtil.fadeOut(viewNotification2);
                AnimationUtil.fadeOut(this, 0, 100);
            });
    }

    /**
     * The deque head is the top. With a stack [A, B, C], adding A or C changes nothing, adding B
     * gives [B, A, C] and draws B, and adding a new D gives [D, A, B, C]. A one-entry stack always
     * takes the first branch because its head and tail are the same.
     */
    private void addNotification(Notification notification) {
        synchronized (notificationStack) {
            Log.v(TAG, "addNotification > " + notification);
            if (notification.equals(notificationStack.peek())) {
                Log.v(TAG, "notification is already at top of the stack, we don't need to move anything.");
            }
            else if (notification.equals(notificationStack.peekLast())) {
                Log.v(TAG, "notification is at bottom of the stack, it is already visible on screen, no need to move top to show up next.");
            }
            else {
                // moveNotificationToTop first drops any equal entry, so the stack never holds two
                // equal notifications.
                moveNotificationToTop(notification);
                displayNotificationOnTop();
            }
        }
    }

    /**
     * The entry drawn is the one passed in at posting time, not re-read from the stack when the
     * runnable executes.
     */
    private void displayNotification(Notification notification) {
        Log.v(TAG, "displayNotification > " + notification);
        UiThreadUtil.runOnUiThread(
            () -> {
                synchronized (notificationStack) {
                    // The stack is empty when discard or a removal cleared it after this runnable
                    // was posted, so nothing is drawn.
                    if (notificationStack.isEmpty()) {
                        return;
                    }

                    // Whichever view is showing fades out while the other receives the new entry,
                    // so consecutive entries crossfade; when neither is showing, view 1 is used.
                    if (viewNotification1.isShown()) {
                        toggleNotificationView(viewNotification1, notification, false);
                        toggleNotificationView(viewNotification2, notification, true);
                    } else {
                        if (viewNotification2.isShown()) {
                            toggleNotificationView(viewNotification1, notification, true);
                            toggleNotificationView(viewNotification2, notification, false);
                        } else {
                            toggleNotificationView(viewNotification1, notification, true);
                        }
                    }

                    Log.v(TAG, "displayNotification > size: " + notificationStack.size());

                    // The position argument is always 1 and the total is the stack size, so three
                    // entries format with 1 and 3; the counter is visible only for two or more
                    // entries.
                    textViewCounter.setText(getContext().getString(R.string.dashboard_notification_counter, 1, notificationStack.size()));
                    ViewUtil.setVisibility(textViewCounter, notificationStack.size() > 1);
                    // Only a display while the container is not visible fades it in and switches
                    // the thumb controller to PICKER, which discard later reverts.
                    if (getVisibility() != View.VISIBLE) {
                        AnimationUtil.fadeIn(this, 0, FADE_IN_NOTIFICATION_DELAY);
                        thumbController.setThumbControllerMapping(ThumbControllerMapping.PICKER);
                    }
                }
            });
    }

    private void displayNotificationOnTop() {
        // Both callers hold the stack lock, so the head cannot change between this check and peek.
        if (notificationStack.isEmpty()) {
            return;
        }
        displayNotification(notificationStack.peek());
    }

    private void init(Context context) {
        // The layout must be inflated before ButterKnife.bind, which looks up the bound views
        // inside it.
        inflate(context, R.layout.layout_dashboard_notification_container, this);
        InjectionManager.injectModules(this);
        ButterKnife.bind(this);
    }

    /**
     * The caller must hold the stack lock; remove drops the first equal entry, or nothing if
     * absent, and push places it at the head.
     */
    private void moveNotificationToTop(Notification notification) {
        notificationStack.remove(notification);
        notificationStack.push(notification);
    }

    /**
     * Entries not in the stack are ignored, so resolving an error never shown does nothing. For
     * example, removing B from [B, A] leaves [A], which is redrawn; then removing A empties the
     * stack and calls discard.
     */
    private void removeNotification(Notification notification) {
        synchronized (notificationStack) {
            Log.v(TAG, "removeNotification > " + notification);
            if (notificationStack.contains(notification)) {
                notificationStack.remove(notification);
                if (notificationStack.isEmpty()) {
                    discard();
                }
                else {
                    displayNotificationOnTop();
                }
            }
        }
    }

    private void toggleNotificationView(DashboardNotificationView notificationView, Notification notification, boolean show) {
        if (show) {
            // The content is filled right away, while the fade-in starts after the shared delay.
            AnimationUtil.toggleFadeInVertical(notificationView, true, FADE_IN_NOTIFICATION_DELAY);
            notificationView.displayNotification(notification);
        } else {
            AnimationUtil.fadeOut(notificationView);
        }
    }

    @Override
    public void onErrorAcknowledged(Channel channel, ErrorCodeStream errorCode) {
        // A new object is built from the callback values; equality on code, severity and channel
        // lets it match the stored entry.
        removeNotification(new ErrorCodeNotification(channel, errorCode));
    }

    @Override
    public void onErrorLevelChanged(@NotNull ErrorLevel errorLevel) {

    }

    @Override
    public void onErrorResolved(Channel channel, ErrorCodeStream errorCode) {
        removeNotification(new ErrorCodeNotification(channel, errorCode));
    }

    @Override
    public void onNewError(Channel channel, ErrorCodeStream errorCode) {
        addNotification(new ErrorCodeNotification(channel, errorCode));
    }

    /**
     * The generated view binding routes clicks on the container view here.
     */
    @OnClick(R.id.dashboard_notification_container)
    void onViewClicked() {
        acknowledgeTopMostNotification();
    }

    /**
     * Stack entries; equals is abstract so every subclass must define value equality, which
     * contains, remove and the peek comparisons rely on.
     */
    abstract class Notification {

        public abstract void getIconDrawable(WaitForObjectCallback<Drawable> callback);
        public abstract boolean hasTitle();
        public abstract @StringRes int getTitleResId();
        public abstract boolean hasSubTitle();
        public abstract @StringRes int getSubTitleResId();
        @Override
        public abstract boolean equals(Object o);
    }

    class ErrorCodeNotification extends Notification {

        /**
         * Passed to the icon loader as the scale for the warning or error icon.
         */
        private static final float ERROR_ICON_SCALE_FACTOR = 1.8f;

        private final boolean critical;
        private final @Nullable Channel errorChannel;
        private final @Nullable String errorCode;

        private ErrorCodeNotification(@Nullable Channel channel, ErrorCodeStream errorCode) {
            // Only ERROR severity is critical; any other severity gets the warning icon and white
            // code text.
            critical = errorCode.severity == ErrorSeverity.ERROR;
            errorChannel = channel;
            this.errorCode = errorCode.errorCode;
        }

        @Override
        public void getIconDrawable(WaitForObjectCallback<Drawable> callback) {
            // The loaded bitmap is wrapped as a drawable for the caller, and a failure is passed
            // straight on.
            EnumResUtil.getNotificationErrorIcon(critical ? ErrorLevel.ERROR : ErrorLevel.WARNING, ERROR_ICON_SCALE_FACTOR, new WaitForObjectCallback<Bitmap>() {
                @Override
                public void failed() {
                    callback.failed();
                }

                @Override
                public void finished(Bitmap object) {
                    callback.finished(new BitmapDrawable(getResources(), object));
                }
            });
        }

        @Override
        public boolean hasTitle() {
            // getTitleResId never returns -1, so every error entry has a title.
            return getTitleResId() != -1;
        }

        @Override
        public @StringRes int getTitleResId() {
            // The code "44A" gets its own title and subtitle, while every other code shares the
            // generic error title.
            if ("44A".equals(errorCode)) {
                return R.string.dashboard_notification_pre_my_19_incompatibility_title;
            } else {
                return R.string.dashboard_notification_error_title;
            }
        }

        @Override
        public boolean hasSubTitle() {
            // True only for "44A", since every other code gets -1.
            return getSubTitleResId() != -1;
        }

        @Override
        public @StringRes int getSubTitleResId() {
            if ("44A".equals(errorCode)) {
                return R.string.dashboard_notification_pre_my_19_incompatibility_message;
            } else {
                return -1;
            }
        }

        String getErrorCode() {
            // For "44A" an empty string is returned, so the code row stays blank while the title
            // and subtitle carry the text.
            if ("44A".equals(this.errorCode)) {
                return "";
            } else {
                return this.errorCode;
            }
        }

        boolean isCritical() {
            return critical;
        }

        @Override
        public boolean equals(Object o) {
            // Entries match when code text and criticality agree and the channels are the same
            // reference or both null. Thus the same code on the same channel is two entries if one
            // has WARNING severity and the other ERROR.
            if (o instanceof ErrorCodeNotification) {
                ErrorCodeNotification notification = (ErrorCodeNotification) o;
                return TextUtils.equals(notification.errorCode, this.errorCode)
                        && notification.critical == this.critical
                        && ((notification.errorChannel == null && this.errorChannel == null)
                                || (notification.errorChannel != null
                                    && this.errorChannel != null
                                    && notification.errorChannel == this.errorChannel));
            }
            return false;
        }

        @Override
        public String toString() {
            // Used in log lines; a null channel or an empty code is left out, giving just the
            // class name when both are absent.
            String str = ErrorCodeNotification.class.getSimpleName();
            if (errorChannel != null) {
                str += " Channel: " + errorChannel.toString();
            }
            if (!TextUtils.isEmpty(errorCode)) {
                str += " " + errorCode;
            }
            return str;
        }
    }

    /**
     * A value of -1 in any id field means absent: no title, no subtitle, or the default cogs icon.
     */
    class StatusNotification extends Notification {

        @StringRes int titelResId;
        @StringRes int subtitleResId;
        @DrawableRes int iconResId;

        StatusNotification(@StringRes int titelResId, @StringRes int subtitleResId, @DrawableRes int iconResId) {
            this.titelResId = titelResId;
            this.subtitleResId = subtitleResId;
            this.iconResId = iconResId;
        }

        @Override
        public void getIconDrawable(WaitForObjectCallback<Drawable> callback) {
            // With a real icon id the callback runs before this returns; otherwise the cogs SVG is
            // rendered asynchronously, sized from half of DensityUtil.ipDensity.
            if (iconResId != -1) {
                callback.finished(getResources().getDrawable(iconResId));
            } else {
                float dimensionInDp = 0.5f * DensityUtil.ipDensity;
                SvgAsset.getSvgAsset(SvgId.IC_COGS).getBitmap(true, dimensionInDp, new WaitForObjectCallback<Bitmap>() {
                    @Override
                    public void failed() {
                        callback.failed();
                    }

                    @Override
                    public void finished(Bitmap object) {
                        callback.finished(new BitmapDrawable(getResources(), object));
                    }
                });
            }
        }

        @Override
        public boolean hasTitle() {
            return getTitleResId() != -1;
        }

        @Override
        public @StringRes int getTitleResId() {
            return titelResId;
        }

        @Override
        public boolean hasSubTitle() {
            return getSubTitleResId() != -1;
        }

        @Override
        public @StringRes int getSubTitleResId() {
            return subtitleResId;
        }

        @Override
        public boolean equals(Object o) {
            // Only title and subtitle take part, not the icon. The two motor entries share a
            // subtitle but differ in title, so they stay distinct, while calibration entries built
            // from the same ids match.
            return (o instanceof StatusNotification) && (getTitleResId() == ((StatusNotification) o).getTitleResId())
                    && (getSubTitleResId() == ((StatusNotification) o).getSubTitleResId());
        }
    }

    /**
     * Single instances, so the observer adds and removes the same entries each time.
     */
    private final Notification notificationMotorHot = new StatusNotification(
            R.string.dashboard_notification_engine_hot_title,
            R.string.dashboard_notification_motor_condition_subtitle,
            R.drawable.ic_notification_engine_hot);

    private final Notification notificationMotorLowBattery = new StatusNotification(
            R.string.dashboard_notification_engine_low_battery_title,
            R.string.dashboard_notification_motor_condition_subtitle,
            R.drawable.ic_notification_engine_low_battery);

    /**
     * Additions run before removals, so when both conditions hold, low battery ends on top. For
     * {HOT}, the hot entry is added or kept and low battery is removed if present; an empty set
     * removes both, and discard runs if nothing else is stacked.
     */
    private PropertyObserver<Set<MotorCondition>> motorConditionObserver = conditions -> {
        boolean conditionHot = conditions.contains(MotorCondition.HOT);
        boolean conditionLowBattery = conditions.contains(MotorCondition.LOW_BATTERY);

        if (conditionHot) {
            addNotification(notificationMotorHot);
        }
        if (conditionLowBattery) {
            addNotification(notificationMotorLowBattery);
        }

        if (!conditionHot) {
            removeNotification(notificationMotorHot);
        }
        if (!conditionLowBattery) {
            removeNotification(notificationMotorLowBattery);
        }
    };

    private IAutomaticTransmissionService.IAutomaticTransmissionListener transmissionListener = new IAutomaticTransmissionService.IAutomaticTransmissionListener() {
        @Override
        public void onCalibrationNeeded() {
            // A fresh object on every call, but equality on title and subtitle makes repeated
            // calls find the existing entry; -1 selects the cogs icon.
            addNotification(new StatusNotification(R.string.dashboard_notification_transmission_calibration_needed_title,
                    R.string.dashboard_notification_transmission_calibration_needed_message, -1));
        }

        @Override
        public void onAvailabilityChanged(boolean available) {}

        @Override
        public void onCalibrationFailed() {}

        @Override
        public void onCalibrationFinished() {}

        @Override
        public void onCalibrationStarted() {}

        @Override
        public void onInitializationCompleted() {}

        @Override
        public void onSettingsUpdated() {}
    };

    /**
     * The head is the entry drawn on top. All changes synchronize on this object, because changes
     * arrive from listener callbacks while drawing runs in posted UI-thread runnables.
     */
    private final Deque<Notification> notificationStack = new ArrayDeque<>();

}
