/*
 * Shows a one-button message dialog built from a string resource, using the platform's OK label as
 * its positive button.
 */
package bike.cobi.app.presentation.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogUtil {

    /**
     * The private constructor leaves only the static method in use.
     */
    private DialogUtil() {

    }

    public static void showDialog(@NonNull Context context,
                                  @StringRes int message) {
        new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }
}
