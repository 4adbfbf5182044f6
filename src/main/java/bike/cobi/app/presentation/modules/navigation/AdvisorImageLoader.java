/*
 * Loads the turn-advice image off the main thread and puts it in the fragment's advisor view.
 * doInBackground reads the latest visual-advice descriptor, then either reuses the cached bitmap
 * for it or renders a new one at the requested size and caches it. onPostExecute runs on the main
 * thread and applies the bitmap.
 */
package bike.cobi.app.presentation.modules.navigation;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import bike.cobi.app.presentation.utils.BitmapUtil;

class AdvisorImageLoader extends AsyncTask<Void, Void, Bitmap> {

    final NavigationFragment fragment;
    final int targetWidth;
    final int targetHeight;

    AdvisorImageLoader(NavigationFragment fragment, int targetWidth, int targetHeight) {
        this.fragment = fragment;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    protected Bitmap doInBackground(final Void... params) {

        // Locking on the module makes concurrent loaders take turns. Two tasks therefore cannot
        // both miss the cache and render the same image.
        synchronized (fragment.getModule()) {
            String currentVisualAdvice = fragment.navigationService.getLastNavigationInfo().getVisualAdviceDescriptor();
            if (currentVisualAdvice != null) {

                Bitmap bitmap = fragment.lastVisualAdviceCache.getCachedVisualAdviceBitmap(currentVisualAdvice);
                if (bitmap == null) {
                    bitmap = BitmapUtil.generateBitmap(fragment.navigationService.getVisualAdviceImage(), targetWidth, targetHeight, Bitmap.Config.RGB_565);
                    if (bitmap != null) {
                        fragment.lastVisualAdviceCache.setCachedVisualAdviceBitmap(bitmap, currentVisualAdvice);
                    }
                }
                return bitmap;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {

        // Navigation may have finished in the meantime, so check again before showing the image
        if (bitmap != null && fragment.navigationService.getCurrentRoute() != null && fragment.isAvailable()) {
            fragment.advisorImageView.setImageBitmap(bitmap);
            fragment.setAdvisorVisibility(true);
        }
    }
}
