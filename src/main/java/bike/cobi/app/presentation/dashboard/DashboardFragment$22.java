/*
 * Shows a short feedback icon on the dashboard for a notification type fixed at construction.
 * safeRun picks the icon for types 0 to 3 and fades the feedback container in, passing a
 * DashboardFragment$22$1 that fades it out again.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.AnimationUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.lib.logger.Log;

class DashboardFragment$22 extends BaseFragment.SafeRunnable {
    final /* synthetic */ int val$notificationType;
    final /* synthetic */ DashboardFragment this$0;

    DashboardFragment$22(DashboardFragment this$0, int i) {
        // SafeRunnable is an inner class of BaseFragment, so its constructor needs the enclosing
        // fragment as the outer instance.
        this$0.super();
        this.this$0 = this$0;
        this.val$notificationType = i;
    }

    public void safeRun() {
        switch (this.val$notificationType) {
            case 0:
                this.this$0.imageViewFeedback.setImageResource(R.drawable.ic_notification_charging);
                break;
            case 1:
                this.this$0.imageViewFeedback.setImageResource(R.drawable.ic_notification_not_charging);
                break;
            case 2:
                this.this$0.imageViewFeedback.setImageResource(R.drawable.ic_notification_gps_lost);
                break;
            case 3:
                SvgAsset svgAsset = SvgAsset.getSvgAsset(SvgId.STATUS_BAR_BATTERY);
                // The scale is the minimum width in pixels over the asset's original width, e.g.
                // 120 / 60 gives 2.0. The float cast keeps fractions such as 90 / 60 = 1.5.
                svgAsset.getBitmap(true, ((float) this.this$0.getResources().getDimensionPixelSize(R.dimen.dashboard_fullscreen_notification_min_width)) / svgAsset.getOriginalPixelSize().getWidth(), this.this$0.imageViewFeedback);
                break;
            // An unknown type only logs and returns, so the container is never faded in for it.
            default:
                Log.e(DashboardFragment.TAG, "Undefined notification type!");
                return;
        }
        AnimationUtil.fadeIn(this.this$0.containerFeedback, 0, 200, new DashboardFragment$22$1(this));
    }
}
