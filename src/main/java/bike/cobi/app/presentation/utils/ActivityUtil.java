package bike.cobi.app.presentation.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import bike.cobi.app.R;
import bike.cobi.domain.entities.theming.Theme;

/**
 * Static helpers for window flags, orientation and toolbar colours. The class cannot be
 * instantiated.
 */
public final class ActivityUtil {
    private static final float TABS_UNSELECTED_COLOR_ALPHA = 0.8f;

    private ActivityUtil() {
    }

    /**
     * Disables rotation animation
     */
    public static void disableRotationAnimation(final Activity activity) {
        // Changes are made only below API 26. On API 26 and later this method does nothing.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Window mainWindow = activity.getWindow();
            // Fullscreen is set first, because the platform applies rotationAnimation only to a
            // fullscreen window.
            ActivityUtil.toggleFlagFullscreen(activity, true);
            WindowManager.LayoutParams lp = mainWindow.getAttributes();
            lp.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_CROSSFADE;
            // The attributes object is only a copy of the settings until it is written back here.
            mainWindow.setAttributes(lp);
        }
    }

    public static boolean isPortrait(final Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // Any other orientation, including undefined, counts as not portrait.
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Sets the status bar color.
     *
     * @param color (Remember to provide the @ColorInt, instead of @ColorRes)
     */
    public static void setStatusBarColorIfSupported(final Activity activity, @ColorInt int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Colorizes toolbar according to specified theme in parameter.
     * @param appCompatActivity instance of activity that contains the toolbar.
     * @param tabLayout can be null if the toolbar does not contain one.
     */
    public static void setToolbarTheme(final AppCompatActivity appCompatActivity,
                                       final Toolbar toolbar,
                                       final TabLayout tabLayout,
                                       final Theme theme) {

        // If the activity, toolbar or theme is null, nothing changes. tabLayout alone may be null.
        if (appCompatActivity != null && toolbar != null && theme != null) {
            toolbar.setBackgroundColor(theme.getBaseColor());
            // The title colour is always text_light, whatever the theme.
            toolbar.setTitleTextColor(appCompatActivity.getResources().getColor(R.color.text_light));

            if (tabLayout != null) {
                tabLayout.setBackgroundColor(theme.getBaseColor());
            }

            // The status bar takes the accent colour, while the toolbar and tabs take the base
            // colour.
            ActivityUtil.setStatusBarColorIfSupported(appCompatActivity, theme.getAccentColor());
        }
    }

    public static void toggleFlagFullscreen(Activity activity, boolean enable) {
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so that only FULLSCREEN changes and every other flag is
        // kept.
        int uiOptions = decorView.getSystemUiVisibility();
        if (enable) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    public static void toggleStatusBarAndNavigationBar(Activity activity, boolean showAll) {
        // Set the IMMERSIVE flag.
        // Set the content to appear under the system bars so that the content
        // doesn't resize when the system bars hide and show.
        final int uiOptions;
        // SYSTEM_UI_FLAG_VISIBLE is 0, so showing replaces every flag, including one set by
        // toggleFlagFullscreen.
        if (showAll) {
            uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        // Overwrites the whole flag set, unlike toggleFlagFullscreen, which changes a single bit.
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }
}
