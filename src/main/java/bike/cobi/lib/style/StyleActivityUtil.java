package bike.cobi.lib.style;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

public class StyleActivityUtil {

    private StyleActivityUtil() {}

    /**
     * Changes the color of a menu item by :colorResId:
     * @param activity the Activity the menu item is from.
     * @param menuItem the menu item to change the color of.
     * @param colorResId the new color of the menu item.
     */
    public static void changeMenuItemColor(final AppCompatActivity activity,
                                           final MenuItem menuItem, final @ColorRes int colorResId) {
        // A null activity is ignored silently, but a null menuItem would throw.
        if (activity == null) {
            return;
        }

        final SpannableString spannableString = new SpannableString(menuItem.getTitle());
        // The span covers the whole title, from 0 to length, so every character gets the color.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, colorResId)),
                0, spannableString.length(), 0);
        menuItem.setTitle(spannableString);
    }

    /**
     * Initializes the toolbar
     *
     * @param activity the activity that the toolbar is part of.
     * @param toolbar the toolbar to setup.
     */
    public static void setupToolbar(final AppCompatActivity activity,
                                    final Toolbar toolbar) {
        // With no toolbar, the activity's action bar is left as it is.
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
        }
    }

}
