// Stand-in for navigation 1.0's NavController (android.arch.navigation, not served here): moves a NavHostFragment
// between the <fragment> destinations of its graph (res/xml), by action id or destination id. The back stack is the
// host's child FragmentManager's: each navigation replaces the shown fragment and adds an entry named by the
// destination id; popUpTo/popUpToInclusive pop entries first. A destination's fragment gets its <argument>s' default
// values as arguments.
package androidx.navigation;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import androidx.navigation.fragment.NavHostFragment;
import bike.cobi.app.R;

public class NavController {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** An <action>: where it leads and what it pops first. */
    static final class Action {
        final int destinationId;
        final int popUpTo;
        final boolean popUpToInclusive;

        Action(int destinationId, int popUpTo, boolean popUpToInclusive) {
            this.destinationId = destinationId;
            this.popUpTo = popUpTo;
            this.popUpToInclusive = popUpToInclusive;
        }
    }

    private final NavHostFragment host;
    private final SparseArray<NavDestination> destinations = new SparseArray<>();
    private final SparseArray<Action> graphActions = new SparseArray<>();
    private int startDestination;
    /** The destination under the back stack: the start destination, or one that replaced it by popping it. */
    private int rootDestination;

    public NavController(NavHostFragment host) {
        this.host = host;
    }

    /** Reads the graph (a <navigation> under res/xml); rootDestination is the one restored, else the start. */
    public void setGraph(int graphResId, int rootDestination) {
        Resources resources = host.getResources();
        try (XmlResourceParser parser = resources.getXml(graphResId)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            NavDestination current = null;
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && "navigation".equals(parser.getName())) {
                    TypedArray a = resources.obtainAttributes(attrs, R.styleable.NavGraphNavigator);
                    startDestination = a.getResourceId(R.styleable.NavGraphNavigator_startDestination, 0);
                    a.recycle();
                } else if (type == XmlPullParser.START_TAG && "fragment".equals(parser.getName())) {
                    current = new NavDestination(parser.getAttributeResourceValue(ANDROID_NS, "id", 0),
                            parser.getAttributeValue(ANDROID_NS, "name"));
                    destinations.put(current.id, current);
                } else if (type == XmlPullParser.END_TAG && "fragment".equals(parser.getName())) {
                    current = null;
                } else if (type == XmlPullParser.START_TAG && "argument".equals(parser.getName()) && current != null) {
                    putDefault(current.defaultArguments, parser.getAttributeValue(ANDROID_NS, "name"),
                            parser.getAttributeValue(ANDROID_NS, "defaultValue"));
                } else if (type == XmlPullParser.START_TAG && "action".equals(parser.getName())) {
                    TypedArray a = resources.obtainAttributes(attrs, R.styleable.NavAction);
                    Action action = new Action(a.getResourceId(R.styleable.NavAction_destination, 0),
                            a.getResourceId(R.styleable.NavAction_popUpTo, 0),
                            a.getBoolean(R.styleable.NavAction_popUpToInclusive, false));
                    a.recycle();
                    (current != null ? current.actions : graphActions)
                            .put(parser.getAttributeResourceValue(ANDROID_NS, "id", 0), action);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("cannot read the navigation graph " + resources.getResourceName(graphResId), e);
        }
        this.rootDestination = rootDestination != 0 ? rootDestination : startDestination;
    }

    /** A default value of the type its text shows: boolean, integer or string. */
    private static void putDefault(Bundle arguments, String name, String value) {
        if (name == null || value == null) {
            return;
        }
        if ("true".equals(value) || "false".equals(value)) {
            arguments.putBoolean(name, Boolean.parseBoolean(value));
            return;
        }
        try {
            arguments.putInt(name, Integer.parseInt(value));
        } catch (NumberFormatException notAnInteger) {
            arguments.putString(name, value);
        }
    }

    public int getRootDestinationId() {
        return rootDestination;
    }

    /** A new fragment for the destination, to be shown by the host. */
    public Fragment createFragment(int destinationId) {
        NavDestination destination = destinations.get(destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("navigation destination " + host.getResources().getResourceName(destinationId)
                    + " is unknown to this NavController");
        }
        return Fragment.instantiate(host.requireContext(), destination.className, new Bundle(destination.defaultArguments));
    }

    private FragmentManager fragmentManager() {
        FragmentManager fragmentManager = host.getChildFragmentManager();
        try {
            // earlier navigations are still queued when they were made in the same pass
            fragmentManager.executePendingTransactions();
        } catch (IllegalStateException inTransaction) {
            // called from within a fragment transaction: the queue is run when it ends
        }
        return fragmentManager;
    }

    private static int destinationIdAt(FragmentManager fragmentManager, int index) {
        return Integer.parseInt(fragmentManager.getBackStackEntryAt(index).getName());
    }

    public NavDestination getCurrentDestination() {
        FragmentManager fragmentManager = fragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        return destinations.get(count == 0 ? rootDestination : destinationIdAt(fragmentManager, count - 1));
    }

    /** Follows the action of the current destination (or of the graph) with this id, or goes to the destination with this id. */
    public void navigate(int resId) {
        NavDestination current = getCurrentDestination();
        Action action = current != null ? current.actions.get(resId) : null;
        if (action == null) {
            action = graphActions.get(resId);
        }
        int destinationId = action != null ? action.destinationId : resId;
        Fragment fragment = createFragment(destinationId);
        FragmentManager fragmentManager = fragmentManager();
        if (action != null && action.popUpTo == rootDestination && action.popUpToInclusive
                && indexOf(fragmentManager, rootDestination) < 0) {
            // everything goes, the root too: the new destination becomes the root
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            rootDestination = destinationId;
            fragmentManager.beginTransaction().replace(host.getId(), fragment).setPrimaryNavigationFragment(fragment).commit();
            return;
        }
        if (action != null && action.popUpTo != 0) {
            popBackStack(action.popUpTo, action.popUpToInclusive);
        }
        fragmentManager.beginTransaction()
                .replace(host.getId(), fragment)
                .setPrimaryNavigationFragment(fragment)
                .addToBackStack(String.valueOf(destinationId))
                .commit();
    }

    /** Goes back one destination; false at the root, where there is nothing to go back to. */
    public boolean navigateUp() {
        FragmentManager fragmentManager = fragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    /**
     * Pops the destinations above the topmost one with this id, and that one too when inclusive (but not the root).
     *
     * @return whether anything was popped
     */
    public boolean popBackStack(int destinationId, boolean inclusive) {
        FragmentManager fragmentManager = fragmentManager();
        int index = indexOf(fragmentManager, destinationId);
        if (index < 0 && destinationId != rootDestination) {
            return false;
        }
        int firstPopped = inclusive && index >= 0 ? index : index + 1;
        if (firstPopped >= fragmentManager.getBackStackEntryCount()) {
            return false;
        }
        fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(firstPopped).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        return true;
    }

    /** The index of the topmost back stack entry of the destination, -1 if it has none. */
    private static int indexOf(FragmentManager fragmentManager, int destinationId) {
        int index = fragmentManager.getBackStackEntryCount() - 1;
        while (index >= 0 && destinationIdAt(fragmentManager, index) != destinationId) {
            index--;
        }
        return index;
    }
}
