/*
 * Preference fragment that shows either a preference XML resource or a screen built by an
 * AbstractSettingsScreen, and exposes its own lifecycle by feeding each callback into a
 * LifecycleRegistry. invalidateScreen chooses the content and runs in onCreate, so setResId or
 * setSettingsScreen must be called before the fragment is created. Resume and pause are forwarded
 * to the settings screen, which onDestroy drops, so a reused instance needs setSettingsScreen
 * again.
 */
package bike.cobi.app.presentation.settings;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bike.cobi.app.injection.InjectionManager;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SettingsFragment extends PreferenceFragment implements LifecycleOwner {

    @BindView(android.R.id.list)
    protected ListView listView;

    protected AbstractSettingsScreen settingsScreen;

    /**
     * -1 means no XML resource; any other value takes precedence over settingsScreen in
     * invalidateScreen.
     */
    private int resId = -1;
    private LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public @NonNull Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * With neither a resource nor a screen it does nothing. The screen path builds a fresh root
     * PreferenceScreen each time and replaces the shown one, while the resource path adds the
     * inflated preferences to the current hierarchy.
     */
    public void invalidateScreen() {
        if (resId != -1) {
            addPreferencesFromResource(resId);
        } else if (settingsScreen != null) {
            PreferenceScreen rootScreen = getPreferenceManager().createPreferenceScreen
                    (getActivity());
            settingsScreen.onPreparePreferenceScreen(rootScreen);
            setPreferenceScreen(rootScreen);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        invalidateScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Injection runs once the base view exists; ButterKnife then finds the list the base class
        // created under android.R.id.list, and its padding is cleared.
        InjectionManager.injectModules(this);
        ButterKnife.bind(this, rootView);
        listView.setPadding(0, 0, 0, 0);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        // onPause and onResume skip settingsScreen while it is null.
        settingsScreen = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        if (settingsScreen != null) {
            settingsScreen.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (settingsScreen != null) {
            settingsScreen.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * Empty hook that SettingsActivity.updateScreen calls after notifying the current screen;
     * subclasses can override it.
     */
    public void onSettingsUpdated() {
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSettingsScreen(AbstractSettingsScreen settingsScreen) {
        this.settingsScreen = settingsScreen;
    }
}
