/*
 * Shows or hides the soft keyboard for a view, or for whichever view currently has focus in an
 * activity.
 */
package bike.cobi.app.presentation.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public static void setKeyboardVisibility(View view, final boolean isVisible) {
        final Context context = view.getContext();
        final InputMethodManager input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            if (isVisible) {
                // Showing toggles the input method with SHOW_FORCED instead of tying it to this
                // view, so the window token is used only when hiding.
                input.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                input.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void setKeyboardVisibility(Activity activity, final boolean isVisible) {
        // A null activity, or an activity with no focused view, makes this call do nothing.
        if (activity == null) {
            return ;
        }
        final View focusView = activity.getCurrentFocus();
        if (focusView != null) {
            setKeyboardVisibility(focusView, isVisible);
        }
    }

}
