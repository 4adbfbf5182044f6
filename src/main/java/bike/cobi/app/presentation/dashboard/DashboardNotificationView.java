/*
 * Renders one notification card with title, subtitle and error code rows. displayNotification
 * requests the icon through a callback and fills the rows. It also picks which rows are visible,
 * and the code colour, from the entry's kind. The container owns two of these cards and only calls
 * displayNotification, after the constructor has inflated and bound the layout.
 */
package bike.cobi.app.presentation.dashboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.lib.logger.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DashboardNotificationView extends RelativeLayout {

    private static final String TAG = DashboardNotificationView.class.getSimpleName();

    @BindView(R.id.dashboard_notification_title)
    TextView textViewTitle;

    @BindView(R.id.dashboard_notification_subtitle)
    TextView textViewSubtitle;

    @BindView(R.id.dashboard_notification_error_code)
    TextView textViewErrorCode;

    public DashboardNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come first so bind can find the three text views.
        inflate(context, R.layout.layout_dashboard_notification_view, this);
        ButterKnife.bind(this);
    }

    /**
     * The icon may arrive later; if loading fails, the title keeps its previous icon. A missing
     * title leaves the old text and visibility unchanged. A missing subtitle is hidden, and status
     * entries hide the code view.
     */
    void displayNotification(DashboardNotificationContainer.Notification notification) {
        Log.v(TAG, "displayNotification > " + notification);
        // The icon becomes the title's start drawable, either before this returns or later,
        // depending on how the entry loads it.
        notification.getIconDrawable(new WaitForObjectCallback<Drawable>() {
            @Override
            public void failed() {

            }

            @Override
            public void finished(Drawable object) {
                textViewTitle.setCompoundDrawablesWithIntrinsicBounds(object, null, null, null);
            }
        });
        if (notification.hasTitle()) {
            ViewUtil.setVisibility(textViewTitle, true);
            textViewTitle.setText(notification.getTitleResId());
        }

        // Error entries always show the code row, with empty text for "44A", and show the subtitle
        // only when one exists.
        if (notification instanceof DashboardNotificationContainer.ErrorCodeNotification) {
            ViewUtil.setVisibility(textViewErrorCode, true);
            ViewUtil.setVisibility(textViewSubtitle, notification.hasSubTitle());
            DashboardNotificationContainer.ErrorCodeNotification errorNotification = (DashboardNotificationContainer.ErrorCodeNotification) notification;
            textViewErrorCode.setText(errorNotification.getErrorCode());
            if (errorNotification.hasSubTitle()) {
                textViewSubtitle.setText(errorNotification.getSubTitleResId());
            }
            // The colour is set on every call because each card is reused for different entries.
            if (errorNotification.isCritical()) {
                textViewErrorCode.setTextColor(ViewUtil.getColor(R.color.cobiCoral));
            } else {
                textViewErrorCode.setTextColor(ViewUtil.getColor(R.color.cobiWhite));
            }
        } else {
            ViewUtil.setVisibility(textViewErrorCode, false);
            ViewUtil.setVisibility(textViewSubtitle, notification.hasSubTitle());
            // Subtitle text is replaced only when there is one, so a hidden subtitle keeps its old
            // text.
            if (notification.hasSubTitle()) {
                textViewSubtitle.setText(notification.getSubTitleResId());
            }
        }
    }
}
