/*
 * Base for settings screens that show map download progress. While the screen is resumed it is
 * registered as a progress callback on the map download plugin. Progress, finish and failure all
 * post updateProgressUIThread to the UI thread so the subclass can redraw. A failure also shows an
 * error dialog, unless one from this screen is already showing.
 */
package bike.cobi.app.presentation.settings.screens;

import android.app.AlertDialog;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.domain.entities.callbacks.ProgressCallback;
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

import javax.inject.Inject;

public abstract class BaseMapSettingsScreen extends AbstractSettingsScreen implements ProgressCallback<String> {

    private AlertDialog errorDialog;

    @Inject
    protected IMapDownloadPlugin mapDownloadManager;


    public BaseMapSettingsScreen(SettingsActivity activity) {
        super(activity);
    }

    @Override
    public void failed() {
        updateProgress();

        // Only show one dialog at a time
        if(errorDialog != null && errorDialog.isShowing()){
            // An error that arrives while the dialog is still open only refreshes the progress; no
            // second dialog is stacked.
            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.mapDownloadError);
                builder.setMessage(R.string.mapDownloadErrorMessage);
                builder.setPositiveButton(android.R.string.ok, null);

                // The shown dialog is kept so the next failure can check whether it is still open.
                errorDialog = builder.show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removed after the base pause so no progress callbacks reach the screen while it is
        // hidden.
        mapDownloadManager.removeProgressCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered after the base resume has set resumed, so callbacks only run while the screen
        // is active.
        mapDownloadManager.addProgressCallback(this);
    }

    @Override
    public void progressUpdated(float v) {
        updateProgress();
    }

    public void updateProgress(){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateProgressUIThread();
            }
        });
    }

    @Override
    public void finished(String item) {
        updateProgress();
    }


    /**
     * Runs on the UI thread for every progress change, finish and failure; subclasses redraw their
     * download state here.
     */
    protected abstract void updateProgressUIThread();
}
