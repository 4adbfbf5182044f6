// Stand-in for navigation 1.0's NavHostFragment (android.arch.navigation, not served here), on the support library's
// Fragment: declared in a layout as <fragment android:name="androidx.navigation.fragment.NavHostFragment"
// app:navGraph="@xml/..." app:defaultNavHost="true">, it shows the graph's start destination and hosts the
// destinations its NavController navigates to. With defaultNavHost the system back button pops its back stack.
package androidx.navigation.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;
import bike.cobi.app.R;

public class NavHostFragment extends Fragment {

    private static final String KEY_GRAPH = "navHost:graph";
    private static final String KEY_DEFAULT_NAV_HOST = "navHost:defaultNavHost";
    private static final String KEY_ROOT = "navHost:root";

    private int graphId;
    private boolean defaultNavHost;
    private NavController navController;

    /** The NavController of the NavHostFragment that holds this fragment (or is it). */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment current = fragment; current != null; current = current.getParentFragment()) {
            if (current instanceof NavHostFragment) {
                return ((NavHostFragment) current).navController;
            }
        }
        throw new IllegalStateException("Fragment " + fragment + " is not inside a NavHostFragment");
    }

    @Override
    public void onInflate(@NonNull Context context, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavHostFragment);
        graphId = a.getResourceId(R.styleable.NavHostFragment_navGraph, graphId);
        defaultNavHost = a.getBoolean(R.styleable.NavHostFragment_defaultNavHost, defaultNavHost);
        a.recycle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (defaultNavHost) {
            // the activity's back button goes to the primary navigation fragment's back stack first
            requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int root = 0;
        if (savedInstanceState != null) {
            graphId = savedInstanceState.getInt(KEY_GRAPH, graphId);
            defaultNavHost = savedInstanceState.getBoolean(KEY_DEFAULT_NAV_HOST, defaultNavHost);
            root = savedInstanceState.getInt(KEY_ROOT);
        }
        navController = new NavController(this);
        navController.setGraph(graphId, root);
        if (savedInstanceState == null) {
            Fragment start = navController.createFragment(navController.getRootDestinationId());
            getChildFragmentManager().beginTransaction().add(getId(), start).setPrimaryNavigationFragment(start).commit();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // the destinations go into this view, found by the host's id
        frame.setId(getId());
        frame.setTag(R.id.nav_controller_view_tag, navController);
        return frame;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_GRAPH, graphId);
        outState.putBoolean(KEY_DEFAULT_NAV_HOST, defaultNavHost);
        outState.putInt(KEY_ROOT, navController.getRootDestinationId());
    }
}
