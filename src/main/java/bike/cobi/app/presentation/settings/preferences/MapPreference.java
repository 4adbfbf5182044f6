/*
 * One row in a map download list. It shows a map package's name, size, state icon and download
 * progress, and turns clicks into a download, cancel, delete or a jump to a sub-screen listing
 * child packages. setMapPackage must be called before the other methods, because pack is used
 * without null checks. updateProgress reads the package state from the download plugin and maps it
 * to a MODE constant. setMode stores the mode and redraws the icon, and onBindView repeats this
 * once the views exist. Clicks dispatch on mode: onIconClick handles delete and cancel, and
 * onClick handles download and link.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.SettingsActivity;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.settings.screens.BaseMapSettingsScreen;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;
import bike.cobi.domain.plugins.navigation.MapDownloadPackage;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.domain.utils.UnitUtil;
import bike.cobi.plugin.connectivity.util.ConnectivityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

public class MapPreference extends CobiPreference {

    private static final String TAG = MapPreference.class.getSimpleName();
    /**
     * UI modes kept in mode. updateProgress chooses among download, downloading, link and up to
     * date, and both the icon drawing and the click handlers branch on the current value.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DOWNLOAD = 1;
    private static final int MODE_UPDATE = 2;
    private static final int MODE_DOWNLOADING = 3;
    private static final int MODE_LINK = 4;
    private static final int MODE_UP_TO_DATE = 5;

    @BindView(android.R.id.title)
    TextView title;
    @BindView(android.R.id.summary)
    TextView summary;
    @BindView(R.id.map_widget_icon)
    ImageView icon;
    @BindView(R.id.progress)
    ProgressBar progress;

    /**
     * The package this row shows; it stays null until setMapPackage, which every click handler and
     * updateProgress depend on.
     */
    private MapDownloadPackage pack;

    private int mode = MODE_NONE;
    /**
     * Set from the plugin state while downloading and put back into the progress bar on bind.
     */
    private int downloadProgress = 0;
    /**
     * Previous state seen by updateProgress, used to skip redraws when neither it nor the parent's
     * use has changed. Integer.MIN_VALUE marks that no state has been seen yet.
     */
    private int lastState = Integer.MIN_VALUE;

    /**
     * When true, the icon shows delete or cancel, an installed package's icon click asks to delete
     * it, and the row stays actionable even while the parent is in use.
     */
    private boolean deleteEnabled;
    /**
     * True when the package has a parent code whose plugin state is zero or more. While it is true
     * and deleteEnabled is off, clicks are ignored and the row is greyed.
     */
    private boolean isParentInUse;
    /**
     * Stops a package with children from switching to link mode.
     */
    private boolean noLink;

    @Inject
    IMapDownloadPlugin mapDownloadManager;

    public MapPreference(Context context, AbstractSettingsScreen settings) {
        super(context, settings);
        setWidgetLayoutResource(R.layout.preference_widget_map);
        // Injection must finish before setMapPackage, whose updateProgress call uses
        // mapDownloadManager.
        InjectionManager.injectModules(this);
    }

    //region Click handlers

    private void onLinkClick() {
        // Reopens the settings activity on the maps download sub-screen, carrying this
        // preference's extras and the package code under the key parent.
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        intent.putExtras(getExtras());
        intent.putExtra("EXTRA_SUB_SCREEN", "SCREEN_MAPS_DOWNLOAD");
        intent.putExtra("parent", pack.getCode());
        getContext().startActivity(intent);
    }

    private void onDeleteClick() {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getContext());

        deleteDialog.setTitle(R.string.deleteMap);
        deleteDialog.setMessage(R.string.deleteMapMessage);

        deleteDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mapDownloadManager.delete(pack.getCode());
                // After deleting, the settings screen is notified so it can rebuild its rows.
                settings.onSettingsUpdated();
            }
        });

        deleteDialog.setNegativeButton(android.R.string.no, null);

        deleteDialog.show();
    }

    private void onDownloadClick() {
        // A package with size zero or less has nothing to fetch, so the click does nothing.
        if (!isDownloadable()) {
            return;
        }

        // With no network, or on a metered one, the user chooses: download anyway (disk space is
        // still checked), open Wi-Fi settings, or cancel.
        if (!ConnectivityUtil.isNetworkAvailable(getContext()) ||
                ConnectivityUtil.isConnectionMetered(getContext())) {

            AlertDialog.Builder notWifiDialog = new AlertDialog.Builder(getContext());

            notWifiDialog.setTitle(R.string.notConnectedToWifi);
            notWifiDialog.setMessage(R.string.notConnectedToWifiMessage);

            notWifiDialog.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    checkDiskSpaceAndDownload();
                }
            });

            notWifiDialog.setNeutralButton(R.string.activateWlan, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    getContext().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });

            notWifiDialog.setNegativeButton(android.R.string.no, null);

            notWifiDialog.show();
        } else {
            checkDiskSpaceAndDownload();
        }
    }

    //endregion

    /**
     * Compares the current package size with available disk space
     * <p/>
     * Cancels download if not enough space is available
     */
    private void checkDiskSpaceAndDownload() {
        if (!mapDownloadManager.hasEnoughDiskSpaceFor(pack)) {
            AlertDialog.Builder notEnoughSpaceDialog = new AlertDialog.Builder(getContext());

            notEnoughSpaceDialog.setTitle(R.string.mapSpaceError);
            notEnoughSpaceDialog.setMessage(R.string.mapSpaceErrorMessage);

            notEnoughSpaceDialog.setPositiveButton(android.R.string.ok, null);
            notEnoughSpaceDialog.show();
        } else {
            mapDownloadManager.download(pack.getCode());
        }
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
        this.deleteEnabled = deleteEnabled;
    }

    /**
     * Is the package downloadable?
     *
     * @return true if there is content to download
     */
    private boolean isDownloadable() {
        return pack.getSize() > 0;
    }

    /**
     * Is the click listener enabled/does it react to clicks?
     */
    private boolean isActionable() {
        // Example: if the parent is in use and delete is off, this returns false; with delete on
        // it returns true whatever the parent state.
        return !isParentInUse || deleteEnabled;
    }

    /**
     * Does the package have children
     *
     * @return true if there are child packages
     */
    private boolean hasChildren() {
        // Expects getChildrenCodes to return a collection; an empty one marks a leaf package.
        return pack.getChildrenCodes().size() > 0;
    }

    /**
     * Sets the current UI mode
     *
     * @param mode UI mode to set
     */
    private void setMode(int mode) {
        this.mode = mode;
        // Redrawing at once keeps the icon in step with mode. Before the views are bound it
        // returns early, and onBindView covers that case.
        updateIconForMode();
    }

    /**
     * Downcast of the settings screen.
     */
    private BaseMapSettingsScreen getMapSettingsScreen() {
        // Throws ClassCastException if the screen is not a BaseMapSettingsScreen; it is only
        // reached when cancelling a parent package's download.
        return ((BaseMapSettingsScreen) settings);
    }

    /**
     * Sets the current map package
     *
     * @param mapPackage MapPackage used for this preference
     */
    public void setMapPackage(MapDownloadPackage mapPackage) {
        this.pack = mapPackage;
        setTitle(mapPackage.getName());

        long size = mapPackage.getSize();
        // A size of zero or less leaves the summary as it was, which matches isDownloadable
        // treating such a package as empty.
        if (size > 0) {
            setSummary(UnitUtil.humanReadableByteCount(size));
        }

        // Runs at once so the mode and icon reflect the plugin's current state for the new
        // package.
        updateProgress();
    }

    /**
     * Prevent this preference to be linked, e.g. used in selection screen
     *
     * @param b to enable or disable link
     */
    public void setNoLink(boolean b) {
        this.noLink = b;
    }

    /**
     * Update the download progress
     */
    public void updateProgress() {
        // STATE_PACKAGE_INSTALLED is checked first below, so it wins even if its value is
        // non-negative. Any other value of zero or more is treated as progress, and a negative
        // value means not downloading.
        int downloadState = mapDownloadManager.getStateOfPackage(pack.getCode());

        // A missing or empty parent code can never make the parent count as in use.
        boolean newIsParentInUse = !TextUtils.isEmpty(pack.getParentCode()) &&
                mapDownloadManager.getStateOfPackage(pack.getParentCode()) >= 0;

        // Repeated polls with no change do not redraw. isParentInUse is updated before setMode, so
        // updateIconForMode sees the new value.
        if (lastState == downloadState && newIsParentInUse == isParentInUse) {
            // don't update drawables, when state does not change
            return;
        } else {
            isParentInUse = newIsParentInUse;
        }

        // Example: a state of 42 that is not the installed constant gives MODE_DOWNLOADING with
        // downloadProgress 42.
        if (downloadState == IMapDownloadPlugin.STATE_PACKAGE_INSTALLED) {
            // Download done or File exists locally
            setMode(MODE_UP_TO_DATE);
        } else if (downloadState >= 0) {
            // file is downloading
            setMode(MODE_DOWNLOADING);
            downloadProgress = downloadState;

            if (progress != null) {
                // update progress
                if (downloadProgress > progress.getProgress()) {
                    progress.setProgress(downloadProgress);
                }
            }
        } else if (!noLink && hasChildren()) {
            // hasChildren, show Link
            setMode(MODE_LINK);
        } else if (downloadState < 0) {
            // is not downloading (progress == -1) and has no children and has no local file
            setMode(MODE_DOWNLOAD);
        }

        // Recorded only after a change has been handled, so the next identical state is skipped.
        lastState = downloadState;
    }

    @OnClick(R.id.map_widget_icon)
    void onIconClick() {
        // Installed with delete on asks to confirm deletion. Downloading cancels and then
        // refreshes: a delete screen notifies the settings screen, a parent refreshes the whole
        // map screen, and a leaf refreshes only itself. Every other case falls through to onClick.
        if (mode == MODE_UP_TO_DATE && deleteEnabled) {
            // User can delete map on Delete  screen
            onDeleteClick();
        } else if (mode == MODE_DOWNLOADING) {
            // cancel download for this package
            mapDownloadManager.cancel(pack.getCode());
            if (deleteEnabled) {
                // deselect package on select screen
                settings.onSettingsUpdated();
            } else if (hasChildren()) {
                // parent package, update all children
                getMapSettingsScreen().updateProgress();
            } else {
                // update this package
                updateProgress();
            }
        } else {
            // mode is download, update or link, simply handle default click
            onClick();
        }
    }

    @Override
    protected void onClick() {
        // A row whose parent is in use ignores clicks unless deletion is enabled.
        if (!isActionable()) {
            return;
        }

        // Only download, update and link react. Up to date, downloading and none do nothing on a
        // row click.
        switch (mode) {
            case MODE_DOWNLOAD:
            case MODE_UPDATE:
                // check state on disabled download icon and perform download
                onDownloadClick();
                break;
            case MODE_LINK:
                // perform link
                onLinkClick();
                break;
        }
    }

    @Override
    protected void onBindView(View view) {
        // The views are bound first because setMode and updateIconForMode do nothing while icon or
        // progress is null.
        ButterKnife.bind(this, view);

        // apply current state and present the view
        setMode(mode);
        // Restores the progress saved by updateProgress, which may have run before the views
        // existed.
        progress.setProgress(downloadProgress);

        super.onBindView(view);
    }

    /**
     * Update drawables depending on current mode
     */
    private void updateIconForMode() {
        // Before bind there is nothing to draw; onBindView calls this again.
        if (icon == null || progress == null) {
            return;
        }

        boolean isMapDownloading = mode == MODE_DOWNLOADING;
        ViewUtil.setVisibility(progress, isMapDownloading);

        // -1 means no icon: the image is left unchanged and the icon is hidden at the end.
        int drawable = -1;

        // With delete on, the icon is cancel while downloading and delete otherwise, whatever the
        // other modes say.
        if (deleteEnabled) {
            drawable = isMapDownloading ? R.drawable.ic_cancel : R.drawable.ic_delete;
        } else {
            switch (mode) {
                case MODE_DOWNLOAD:
                case MODE_UPDATE:
                    // Example: a package of size 0, or one whose parent is in use, gets no
                    // download icon, so the icon is hidden.
                    if (isDownloadable() && !isParentInUse) {
                        drawable = R.drawable.ic_download_black;
                    }
                    break;
                case MODE_UP_TO_DATE:
                    drawable = R.drawable.ic_checkmark_surf_small;
                    break;
                case MODE_LINK:
                    drawable = -1;
                    break;
                case MODE_DOWNLOADING:
                    drawable = R.drawable.ic_cancel;
                    break;
            }
        }

        if (drawable != -1) {
            icon.setImageResource(drawable);
        }

        // Non-actionable rows are greyed out, and actionable rows get normal colours with the tint
        // removed.
        if (!isActionable()) {
            title.setTextColor(ViewUtil.getColor(R.color.cobiGray));
            summary.setTextColor(ViewUtil.getColor(R.color.cobiLightGray));
            icon.setColorFilter(ViewUtil.getColor(R.color.cobiGray));
        } else {
            title.setTextColor(ViewUtil.getColor(R.color.cobiTarmac));
            summary.setTextColor(ViewUtil.getColor(R.color.cobiGray));
            icon.clearColorFilter();
        }

        ViewUtil.setVisibility(icon, drawable != -1);
    }

    /**
     * Shows a two-item menu anchored at the icon's screen position; item 0 starts the delete
     * confirmation and item 1 starts the download flow.
     */
    private void showActionDialog() {
        AlertDialog actionDialog = new AlertDialog.Builder(getContext())
                .setCancelable(true)
                .setItems(new String[]{ViewUtil.getString(R.string.delete), ViewUtil.getString(R.string.update)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                onDeleteClick();
                                break;
                            case 1:
                                onDownloadClick();
                                break;
                        }
                    }
                })
                .create();

        actionDialog.setCanceledOnTouchOutside(true);
        // Must be called before show, because a window feature cannot be requested after the
        // content is added.
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wmlp = actionDialog.getWindow().getAttributes();

        // START|TOP makes x and y offsets from the top-left, which places the dialog at the icon.
        wmlp.gravity = Gravity.START | Gravity.TOP;

        Rect locationOnScreen = ViewUtil.getLocationOnScreen(icon);
        wmlp.x = locationOnScreen.left;
        wmlp.y = locationOnScreen.top;

        actionDialog.show();
    }
}
