/*
 * Backs the preferences interface with three private SharedPreferences files, one per
 * PreferenceStorage value. getSharedPreferences selects the file for every read and write, and
 * writes use apply(). The constructor registers this object as a change listener on all three
 * files. onSharedPreferenceChanged pushes each changed key onto the relay for its file.
 * observePreferenceChanges and observeStringPreference expose those relays as Observables.
 */
package bike.cobi.plugin.androidUtils.plugins;

import android.content.Context;
import android.content.SharedPreferences;

import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.PreferenceStorage;

import com.gojuno.koptional.Optional;
import com.gojuno.koptional.OptionalKt;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import static bike.cobi.plugin.androidUtils.AndroidUtilsConfig.SHARED_PREFS_DEV_FILE;
import static bike.cobi.plugin.androidUtils.AndroidUtilsConfig.SHARED_PREFS_FILE;
import static bike.cobi.plugin.androidUtils.AndroidUtilsConfig.SHARED_PREFS_HUB_INFO_FILE;

public class SharedPreferencesPlugin implements IPreferencesPlugin, SharedPreferences.OnSharedPreferenceChangeListener {

    private final SharedPreferences preferencesRegular;
    private final SharedPreferences preferencesDev;
    private final SharedPreferences preferencesHubInfo;

    /**
     * toSerialized makes accept safe from several threads. A PublishRelay replays nothing and
     * never terminates, so subscribers see only keys changed after they subscribe.
     */
    private final Relay<String> regularPrefChanges = PublishRelay.<String>create().toSerialized();
    private final Relay<String> devPrefChanges = PublishRelay.<String>create().toSerialized();
    private final Relay<String> hubInfoPrefChanges = PublishRelay.<String>create().toSerialized();

    public SharedPreferencesPlugin(Context context) {
        preferencesRegular = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
        preferencesDev = context.getSharedPreferences(SHARED_PREFS_DEV_FILE, Context.MODE_PRIVATE);
        preferencesHubInfo = context.getSharedPreferences(SHARED_PREFS_HUB_INFO_FILE, Context.MODE_PRIVATE);

        // SharedPreferences holds listeners weakly, so callbacks keep arriving only while this
        // plugin stays reachable.
        preferencesRegular.registerOnSharedPreferenceChangeListener(this);
        preferencesDev.registerOnSharedPreferenceChangeListener(this);
        preferencesHubInfo.registerOnSharedPreferenceChangeListener(this);
    }

    private SharedPreferences getSharedPreferences(PreferenceStorage storage) {
        // DEV and HUB_INFO get their own files, and every other value falls through to the regular
        // file. A null storage throws a NullPointerException in the switch.
        switch (storage) {
            case REGULAR:
            default:
                return preferencesRegular;
            case DEV:
                return preferencesDev;
            case HUB_INFO:
                return preferencesHubInfo;
        }
    }

    @Override
    public void clear(PreferenceStorage storage) {
        // KEY_GCM_REG_ID survives a clear: it is read first and written back afterwards. It always
        // goes into REGULAR, even when DEV or HUB_INFO is cleared. If it was absent, putString
        // with null removes the key again.
        String gcmKey = getStringPreference(PreferenceStorage.REGULAR, "KEY_GCM_REG_ID", null);

        SharedPreferences.Editor editor = getSharedPreferences(storage).edit();
        editor.clear();
        // apply updates memory at once and disk later, so the rewrite below sees the cleared
        // state.
        editor.apply();

        setStringPreference(PreferenceStorage.REGULAR, "KEY_GCM_REG_ID", gcmKey);
    }

    @Override
    public boolean contains(PreferenceStorage storage, String key) {
        return getSharedPreferences(storage).contains(key);
    }

    @Override
    public boolean getBooleanPreference(PreferenceStorage storage, String key, Boolean defaultValue) {
        // A null defaultValue throws a NullPointerException on unboxing. A key stored with another
        // type throws a ClassCastException.
        return getSharedPreferences(storage).getBoolean(key, defaultValue);
    }

    @Override
    public Integer getIntegerPreference(PreferenceStorage storage, String key, Integer defaultValue) {
        return getSharedPreferences(storage).getInt(key, defaultValue);
    }

    @Override
    public Long getLongPreference(PreferenceStorage storage, String key, Long defaultValue) {
        return getSharedPreferences(storage).getLong(key, defaultValue);
    }

    @Override
    public String getStringPreference(PreferenceStorage storage, String key, String defaultValue) {
        return getSharedPreferences(storage).getString(key, defaultValue);
    }

    @Override
    public Observable<String> observePreferenceChanges(PreferenceStorage storage) {
        // Here only REGULAR and DEV are tested, and anything else gets the hub-info relay.
        // getSharedPreferences, by contrast, sends unmatched values to the regular file.
        if (storage == PreferenceStorage.REGULAR) {
            return regularPrefChanges;
        } else if (storage == PreferenceStorage.DEV) {
            return devPrefChanges;
        } else {
            return hubInfoPrefChanges;
        }
    }

    @Override
    public Observable<Optional<String>> observeStringPreference(@NotNull PreferenceStorage storage, @NotNull String key, String defaultValue) {
        // Emits the current value first, then re-reads and emits the value each time this key
        // changes. The startWith value is read when this method is called, not when someone
        // subscribes. Optional wraps the value, so a missing key with a null default becomes None
        // instead of a null emission.
        return observePreferenceChanges(storage)
                .filter(changedKey -> changedKey.equals(key))
                .map(changedKey -> OptionalKt.toOptional(getStringPreference(storage, key, defaultValue)))
                .startWith(OptionalKt.toOptional(getStringPreference(storage, key, defaultValue)));
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Newer platforms (and Robolectric at any target) report clear() with a null key, which the relays cannot carry.
        if (key == null) {
            return;
        }
        // The file is matched by identity. Callbacks arrive on the main thread, so subscribers
        // receive keys there unless they switch threads.
        if (sharedPreferences == preferencesRegular) {
            regularPrefChanges.accept(key);
        } else if (sharedPreferences == preferencesDev) {
            devPrefChanges.accept(key);
        } else if (sharedPreferences == preferencesHubInfo) {
            hubInfoPrefChanges.accept(key);
        }
    }

    @Override
    public void setBooleanPreference(PreferenceStorage storage, String key, Boolean newValue) {
        SharedPreferences.Editor editor = getSharedPreferences(storage).edit();
        // A null newValue throws a NullPointerException on unboxing; the same applies to the other
        // boxed setters.
        editor.putBoolean(key, newValue);
        editor.apply();
    }

    @Override
    public void setIntegerPreference(PreferenceStorage storage, String key, Integer newValue) {
        SharedPreferences.Editor editor = getSharedPreferences(storage).edit();
        editor.putInt(key, newValue);
        editor.apply();
    }

    @Override
    public void setLongPreference(PreferenceStorage storage, String key, Long newValue) {
        SharedPreferences.Editor editor = getSharedPreferences(storage).edit();
        editor.putLong(key, newValue);
        editor.apply();
    }

    /**
     * stores a {@link java.lang.String}
     *
     * @param key      the name of the value to store
     * @param newValue the value to store
     */
    @Override
    public void setStringPreference(PreferenceStorage storage, String key, String newValue) {
        // A null newValue removes the key, which clear relies on when no registration id was
        // stored.
        getSharedPreferences(storage).edit().putString(key, newValue).apply();
    }

}
