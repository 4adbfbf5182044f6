/*
 * Callback for a bitmap load: on success it shows the image in the logo view and reapplies logo
 * visibility for the current experience mode.
 */
package bike.cobi.app.presentation.dashboard;

import android.graphics.Bitmap;

import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;

class DashboardFragment$5 implements WaitForObjectCallback<Bitmap> {
    final /* synthetic */ DashboardFragment this$0;

    DashboardFragment$5(DashboardFragment this$0) {
        this.this$0 = this$0;
    }

    public void finished(Bitmap image) {
        this.this$0.imageViewLogo.setImageBitmap(image);
        this.this$0.updateLogoVisibility(this.this$0.isExperienceModeActive());
    }

    /**
     * A failed load leaves the logo view as it was.
     */
    public void failed() {
    }
}
