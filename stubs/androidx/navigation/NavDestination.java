// Stand-in for navigation 1.0's NavDestination (android.arch.navigation, not served here): a <fragment> of a navigation
// graph, with its actions and its arguments' default values.
package androidx.navigation;

import android.os.Bundle;
import android.util.SparseArray;

public class NavDestination {

    final int id;
    final String className;
    final SparseArray<NavController.Action> actions = new SparseArray<>();
    /** The default values of its <argument>s, given to each fragment made for it. */
    final Bundle defaultArguments = new Bundle();

    NavDestination(int id, String className) {
        this.id = id;
        this.className = className;
    }

    public int getId() {
        return id;
    }
}
