/*
 * Runnable handed to the feedback fade-in that, when run, fades the fragment's feedback container
 * out again, passing 1000 to fadeOut.
 */
package bike.cobi.app.presentation.dashboard;

import bike.cobi.app.presentation.utils.AnimationUtil;

class DashboardFragment$22$1 implements Runnable {
    final DashboardFragment$22 this$1;

    DashboardFragment$22$1(DashboardFragment$22 this$1) {
        this.this$1 = this$1;
    }

    public void run() {
        AnimationUtil.fadeOut(this.this$1.this$0.containerFeedback, 1000);
    }
}
