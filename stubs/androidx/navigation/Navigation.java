// Stand-in for navigation 1.0's Navigation (android.arch.navigation, not served here): finds the NavController of a
// NavHostFragment from a view id of the activity.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;

import bike.cobi.app.R;

public final class Navigation {

    private Navigation() {
    }

    /** The NavController of the NavHostFragment whose view (or a view inside it) has the id viewId. */
    public static NavController findNavController(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        if (view == null) {
            throw new IllegalArgumentException("ID " + viewId + " does not reference a View inside " + activity);
        }
        for (View current = view; current != null; ) {
            Object controller = current.getTag(R.id.nav_controller_view_tag);
            if (controller instanceof NavController) {
                return (NavController) controller;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        throw new IllegalStateException("View " + view + " is not inside a NavHostFragment");
    }
}
