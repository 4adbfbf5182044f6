package bike.cobi.lib.style;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import bike.cobi.lib.logger.Log;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Base activity that loads the layout, then wires the optional toolbar, title view and tabs, and
 * owns one loading dialog.
 */
public abstract class StyleBaseActivity extends AppCompatActivity {

    private static final String TAG = "StyleBaseActivity";

    @Nullable
    protected Toolbar toolbar;

    @Nullable
    protected TextView textViewToolbarTitle;

    @Nullable
    protected TabLayout tabLayout;

    private MaterialDialog mLoadingDialog;

    @LayoutRes
    protected abstract int getLayoutID();

    @StringRes
    protected int getToolbarTitleResId() {
        // By default no title is set; the layout's own text stays.
        return StyleConfig.INVALID_RES;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The content view must be set before the lookups below, or they all return null.
        super.onCreate(savedInstanceState);

        loadContentView();

        /** Initialize Toolbar. */
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Each of these stays null when the layout lacks that view, so every use checks for null.
        textViewToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        tabLayout = (TabLayout) findViewById(R.id.toolbar_tablayout);

        initToolbar();
    }

    /**
     * Sets up the layout for the activity.
     */
    protected void loadContentView() {
        int layoutID = getLayoutID();
        // Subclasses return INVALID_RES to skip this and set content themselves.
        if (layoutID != StyleConfig.INVALID_RES) {
            setContentView(layoutID);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog is dismissed so it does not stay on screen once the activity is no longer in
        // front.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Initializes the toolbar for each activity only if one exists. This method is called
     * in onCreate() in the base activity and can be overridden in each activity that has
     * a toolbar.
     */
    protected void initToolbar() {
        if (toolbar != null) {
            setupToolbar();

            if (getToolbarTitleResId() != StyleConfig.INVALID_RES) {
                setToolbarTitle(getToolbarTitleResId());
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onToolbarUpPressed();
                }
            });

            // Elevation is only removed here, never added, so the layout's value is kept by
            // default.
            if (!isToolbarElevated()) {
                toolbar.setElevation(0);
            }
        }
    }

    /**
     * Returns true if the toolbar is meant to keep its elevation, false if its elevation
     * should be set to zero.
     * @return true if the toolbar is meant to keep its elevation
     */
    protected boolean isToolbarElevated() {
        return true;
    }

    /**
     * Returns the toolbar used by this activity if it exists.
     */
    @Nullable
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Sets up the toolbar by using a universal StyleActivityUtil Utility class
     * and disables the action bar's own title display.
     */
    private void setupToolbar() {
        StyleActivityUtil.setupToolbar(StyleBaseActivity.this, toolbar);
        // This is non-null here because a non-null toolbar was just installed as the action bar.
        // The custom title view is used instead of the built-in title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void setToolbarTitle(@StringRes int resId) {
        if (textViewToolbarTitle != null) {
            textViewToolbarTitle.setText(resId);
        }
    }

    public void setToolbarTitle(String title) {
        if (textViewToolbarTitle != null) {
            textViewToolbarTitle.setText(title);
        }
    }

    public void setHomeAsUp(boolean flag) {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(flag);
            actionBar.setDisplayShowHomeEnabled(flag);
        }
    }

    /**
     * Hides or shows the title displayed in the toolbar according to the shouldDisplay boolean.
     * If false the title is hidden, true the title gets displayed.
     * Method also checks if the toolbar title textView exists.
     *
     * @param shouldDisplay true if the title should be made visible,
     *                      false for it to be hidden.
     */
    public void toggleToolbarTitle(final boolean shouldDisplay) {
        if (textViewToolbarTitle != null) {
            // Posted to the UI thread so this can be called from any thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textViewToolbarTitle.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * Shows a loading dialog (spinner) with the default loading title and content.
     */
    public void showLoadingDialog() {
        showLoadingDialog(R.string.dialog_title_loading, R.string.dialog_content_loading);
    }

    public void showLoadingDialog(@StringRes int titleResId, @StringRes int contentResId) {
        // No dialog is built for an activity that is finishing, because its window is being torn
        // down.
        if (!isFinishing()) {
            // An indeterminate spinner. Each call dismisses and replaces the earlier dialog.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .build();

            // INVALID_RES for either argument leaves that part of the dialog empty.
            if (titleResId != StyleConfig.INVALID_RES) {
                mLoadingDialog.setTitle(titleResId);
            }

            if (contentResId != StyleConfig.INVALID_RES) {
                mLoadingDialog.setContent(getString(contentResId));
            }

            mLoadingDialog.show();
        }
    }

    /**
     * Hides the loading dialog shown with showLoadingDialog(). This method dismisses
     * the dialog if it exists.
     */
    public void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Called when the toolbar's navigation button is clicked. Calls onUpPressed() and
     * falls back to onSupportNavigateUp() when it was not handled.
     * @see #onUpPressed()
     */
    public void onToolbarUpPressed() {
        Log.d(TAG, "onToolbarUpPressed - calling onUpPressed() [and onSupportNavigateUp() when not consumed]");
        // If the subclass consumes the click, the default Up navigation is skipped.
        if (!onUpPressed()) {
            onSupportNavigateUp();
        }
    }

    /**
     * This method should be overridden in Activities which need to handle the Up button
     * of the toolbar themselves.
     * @return True if this has handled the up navigation, false otherwise.
     * @see #onToolbarUpPressed()
     */
    protected boolean onUpPressed() {
        Log.d(TAG, "onUpPressed");
        return false;
    }
}
