/*
 * Links the user plugin's stored profile to the data-platform gateway and runs logout cleanup.
 * Profile changes reported by the plugin are pushed to the gateway as User properties. Gateway
 * reads and writes of each property are answered by PropertyOwner objects, which either notify the
 * current value or save a copy of the user with one field replaced through updateUser. A logout,
 * whether started here or reported by the plugin, resets the connectivity and intelligence
 * plugins, notifies logout listeners, deletes the stored user and clears regular preferences, at
 * most once per instance. Unit preferences are converted to protocol enums before being sent.
 */
package bike.cobi.domain.services.user;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.IPreferencesPlugin;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.plugins.PreferenceStorage;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyOwner;
import bike.cobi.domain.spec.protocol.User;
import bike.cobi.domain.spec.protocol.types.enums.Gender;
import bike.cobi.domain.spec.protocol.types.enums.MeasurementUnit;
import bike.cobi.domain.spec.protocol.types.enums.TemperatureUnit;
import bike.cobi.domain.utils.Converter;
import bike.cobi.lib.logger.Log;

import java.util.Date;

/**
 * Registers itself with the user plugin as a logout listener, so logouts the plugin starts reach
 * onLoggedOut.
 */
public class UserService implements IUserService, ILogoutListener
{
    private static final String TAG = UserService.class.getSimpleName();

    private final IUserPlugin userPlugin;
    private final IPreferencesPlugin preferencesPlugin;
    private final IConnectivityPlugin connectivityPlugin;
    private final IIntelligencePlugin intelligencePlugin;
    private MixedGateway gateway;
    private final WeakListenerSet<ILogoutListener> logoutListeners = new WeakListenerSet<>();
    /**
     * Pushes every profile property and all three units to the gateway whenever the plugin reports
     * a change, using the same conversions the property owners use for reads.
     */
    private IUserPlugin.ProfileChangeListener profileChangeListener = user -> {
        gateway.notify(User.gender, Converter.convertGender(user.getGender()));
        // Dividing the date's milliseconds by 1000 and casting to int gives seconds, so
        // 1,500,000,000,000 ms is sent as 1,500,000,000.
        gateway.notify(User.birthday, (int)(user.getBirthDate().getTime() / 1000));
        // Height is divided by 100 before sending, and the height owner's onWrite multiplies by
        // 100, so 180 is sent as 1.8 and a written 1.8 is stored as 180.
        gateway.notify(User.height, user.getBodyHeight() / 100);
        gateway.notify(User.weight, user.getBodyWeight());
        gateway.notify(User.restingHeartRate, user.getRestingHeartRate().shortValue());
        gateway.notify(User.maxHeartRate, user.getMaximumHeartRate().shortValue());
        gateway.notify(User.minCadence, user.getCadenceRange().getMin());
        gateway.notify(User.maxCadence, user.getCadenceRange().getMax());
        broadcastUnits(user);
    };
    /**
     * Set by the first cleanUserData call and never cleared in this class, so cleanup runs at most
     * once per instance.
     */
    private boolean userDataCleaned;

    /**
     * One owner per writable User property, each registered with the gateway in the constructor.
     */
    private final PropertyOwner<Integer> birthdayPropertyOwner;
    private final PropertyOwner<Double> weightPropertyOwner;
    private final PropertyOwner<Double> heightPropertyOwner;
    private final PropertyOwner<Gender> genderPropertyOwner;
    private final PropertyOwner<Short> restingHeartratePropertyOwner;
    private final PropertyOwner<Short> maxHeartratePropertyOwner;
    private final PropertyOwner<Short> minCadencePropertyOwner;
    private final PropertyOwner<Short> maxCadencePropertyOwner;

    public UserService(IUserPlugin userPlugin, IPreferencesPlugin preferencesPlugin, IConnectivityPlugin connectivityPlugin, IIntelligencePlugin intelligencePlugin, MixedGateway gateway )
    {
        this.userPlugin = userPlugin;
        this.preferencesPlugin = preferencesPlugin;
        this.connectivityPlugin = connectivityPlugin;
        this.intelligencePlugin = intelligencePlugin;
        this.gateway = gateway;

        // Registered only after gateway is assigned, because the listener dereferences gateway as
        // soon as a change arrives.
        userPlugin.addProfileChangeListener(profileChangeListener);
        userPlugin.addLogoutListener(this);

        //set property owners for the notifications
        this.birthdayPropertyOwner = new PropertyOwner<Integer>() {
            @Override
            public void onRead() {
                gateway.notify(User.birthday, (int)(userPlugin.getUser().getBirthDate().getTime()/1000));
            }
            @Override
            public void onWrite(Integer value) {
                // Reads the current user and passes all its values back unchanged except the birth
                // date. Multiplying by 1000L widens to long before the product is formed, so
                // 1,500,000,000 seconds becomes 1,500,000,000,000 ms without int overflow.
                IUser user = userPlugin.getUser();
                // the birthday property is given in seconds
                userPlugin.updateUser(user, user.getName(), new Date(value * 1000L), user.getBodyHeight(), user.getBodyWeight(), user.getMaximumHeartRate(), user.getRestingHeartRate(), user.getGender(), user.getCadenceRange());
            }
        };
        gateway.setOwner(User.birthday, this.birthdayPropertyOwner);

        this.weightPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                gateway.notify(User.weight, userPlugin.getUser().getBodyWeight());
            }
            @Override
            public void onWrite(Double value) {
                IUser user = userPlugin.getUser();
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), user.getBodyHeight(), value, user.getMaximumHeartRate(), user.getRestingHeartRate(), user.getGender(), user.getCadenceRange());
            }
        };
        gateway.setOwner(User.weight, this.weightPropertyOwner);

        this.heightPropertyOwner = new PropertyOwner<Double>() {
            @Override
            public void onRead() {
                gateway.notify(User.height, userPlugin.getUser().getBodyHeight()/100);
            }
            @Override
            public void onWrite(Double value) {
                IUser user = userPlugin.getUser();
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), value*100, user.getBodyWeight(), user.getMaximumHeartRate(), user.getRestingHeartRate(), user.getGender(), user.getCadenceRange());
            }
        };
        gateway.setOwner(User.height, this.heightPropertyOwner);

        this.genderPropertyOwner = new PropertyOwner<Gender>() {
            @Override
            public void onRead() {
                // Converter.convertGender is used in both directions: profile to protocol here,
                // and protocol to profile in onWrite.
                gateway.notify(User.gender, Converter.convertGender(userPlugin.getUser().getGender()));
            }
            @Override
            public void onWrite(Gender value) {
                IUser user = userPlugin.getUser();
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), user.getBodyHeight(), user.getBodyWeight(), user.getMaximumHeartRate(), user.getRestingHeartRate(), Converter.convertGender(value), user.getCadenceRange());
            }
        };
        gateway.setOwner(User.gender, this.genderPropertyOwner);

        this.restingHeartratePropertyOwner = new PropertyOwner<Short>() {
            @Override
            public void onRead() {
                // The boxed heart rate is narrowed with shortValue to match the Short property
                // type, and values above 32767 wrap.
                gateway.notify(User.restingHeartRate, userPlugin.getUser().getRestingHeartRate().shortValue());
            }
            @Override
            public void onWrite(Short value) {
                IUser user = userPlugin.getUser();
                // The Short value is widened back when passed as the resting heart rate; every
                // other field is copied from the current user.
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), user.getBodyHeight(), user.getBodyWeight(), user.getMaximumHeartRate(), value.shortValue(), user.getGender(), user.getCadenceRange());
            }
        };
        gateway.setOwner(User.restingHeartRate, this.restingHeartratePropertyOwner);

        this.maxHeartratePropertyOwner = new PropertyOwner<Short>() {
            @Override
            public void onRead() {
                gateway.notify(User.maxHeartRate, userPlugin.getUser().getMaximumHeartRate().shortValue());
            }
            @Override
            public void onWrite(Short value) {
                IUser user = userPlugin.getUser();
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), user.getBodyHeight(), user.getBodyWeight(), value.shortValue(), user.getRestingHeartRate(), user.getGender(), user.getCadenceRange());
            }
        };
        gateway.setOwner(User.maxHeartRate, this.maxHeartratePropertyOwner);

        this.minCadencePropertyOwner = new PropertyOwner<Short>() {
            @Override
            public void onRead() {
                gateway.notify(User.minCadence, userPlugin.getUser().getCadenceRange().getMin());
            }
            @Override
            public void onWrite(Short value) {
                IUser user = userPlugin.getUser();
                // Only the minimum is replaced; the current maximum is carried into the new
                // CadenceRange.
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), user.getBodyHeight(), user.getBodyWeight(), user.getMaximumHeartRate(), user.getRestingHeartRate(), user.getGender(), new CadenceRange(value, user.getCadenceRange().getMax()));
            }
        };
        gateway.setOwner(User.minCadence, this.minCadencePropertyOwner);

        this.maxCadencePropertyOwner = new PropertyOwner<Short>() {
            @Override
            public void onRead() {
                gateway.notify(User.maxCadence, userPlugin.getUser().getCadenceRange().getMax());
            }
            @Override
            public void onWrite(Short value) {
                IUser user = userPlugin.getUser();
                // Mirrors the minimum owner and keeps the current minimum.
                userPlugin.updateUser(user, user.getName(), user.getBirthDate(), user.getBodyHeight(), user.getBodyWeight(), user.getMaximumHeartRate(), user.getRestingHeartRate(), user.getGender(), new CadenceRange(user.getCadenceRange().getMin(), value));
            }
        };
        gateway.setOwner(User.maxCadence, this.maxCadencePropertyOwner);

        //answer read requests for the units
        gateway.observeReadMessages(User.lengthUnit).subscribe(message -> gateway.notify(User.lengthUnit, busToSpecLengthUnit(userPlugin.getUser().getDistanceUnit())));
        // Only the length and temperature units get read handlers that reply with the current
        // preference. The weight unit reaches the gateway only through broadcastUnits.
        gateway.observeReadMessages(User.temperatureUnit).subscribe(message -> gateway.notify(User.temperatureUnit, busToSpecTemperatureUnit(userPlugin.getUser().getTemperatureUnit())));
    }


    /**
     * Sends all three unit preferences. It is called after each profile change and after
     * updateUnitPreferences.
     */
    private void broadcastUnits(IUser user) {
        gateway.notify(User.lengthUnit, busToSpecLengthUnit(user.getDistanceUnit()));
        gateway.notify(User.temperatureUnit, busToSpecTemperatureUnit(user.getTemperatureUnit()));
        gateway.notify(User.weightUnit, busToSpecWeightUnit(user.getWeightUnit()));
    }

    /**
     * Returns null if neither case matches, and a null argument throws a NullPointerException from
     * the switch.
     */
    private MeasurementUnit busToSpecLengthUnit(Units.Distance value) {
        switch(value) {
            case METRIC: return MeasurementUnit.METRIC;
            case IMPERIAL: return MeasurementUnit.IMPERIAL;
        }
        return null;
    }

    private TemperatureUnit busToSpecTemperatureUnit(Units.Temperature value) {
        switch(value) {
            case CELSIUS: return TemperatureUnit.CELSIUS;
            case FAHRENHEIT: return TemperatureUnit.FAHRENHEIT;
        }
        return null;
    }

    /**
     * Weight reuses MeasurementUnit, so LBS maps to IMPERIAL and KG maps to METRIC.
     */
    private MeasurementUnit busToSpecWeightUnit(Units.Weight value) {
        switch(value) {
            case LBS: return MeasurementUnit.IMPERIAL;
            case KG: return MeasurementUnit.METRIC;
        }
        return null;
    }

    private void cleanDB()
    {
        // Deletes only when the plugin reports stored user data, so a cleanup on an empty store
        // does nothing.
        if (hasUserData()) userPlugin.deleteUser(userPlugin.getUser());
    }

    private void cleanSharedPrefs()
    {
        preferencesPlugin.clear(PreferenceStorage.REGULAR);
    }

    /**
     * Synchronized together with the flag check, so two concurrent logouts cannot both run
     * cleanup. onPrepareReset runs first, while the user record and preferences still exist; the
     * user is deleted and regular preferences cleared afterwards.
     */
    private synchronized void cleanUserData()
    {
        if (userDataCleaned) return;
        userDataCleaned = true;

        Log.d(TAG, "cleaning up!");
        onPrepareReset();

        cleanDB();
        cleanSharedPrefs();
    }

    private void resetPlugins()
    {
        connectivityPlugin.reset();
        intelligencePlugin.reset();
    }

    @Override
    public void addLogoutListener(ILogoutListener listener)
    {
        // Null listeners are ignored rather than stored.
        if (listener == null) return;
        logoutListeners.add(listener);
    }

    @Override
    public void addProfileChangeListener(IUserPlugin.ProfileChangeListener listener)
    {
        // Profile listeners are held by the plugin, not by this service.
        userPlugin.addProfileChangeListener(listener);
    }

    @Override
    @NonNull
    public IUser getMyUser()
    {
        return userPlugin.getUser();
    }

    @Override
    public boolean hasUserData()
    {
        return userPlugin.hasUserData();
    }

    @Override
    public boolean isLoggedIn()
    {
        return userPlugin.isLoggedIn();
    }

    @Override
    public void logout(LogoutReason reason)
    {
        Log.d(TAG, "logging out!");
        // Cleans up before asking the plugin to log out. If the plugin then reports the logout
        // through onLoggedOut, the flag makes that second cleanUserData return at once.
        cleanUserData();
        userPlugin.logout(reason);
    }

    @Override
    public synchronized void onLoggedOut(LogoutReason reason)
    {
        Log.d(TAG, "logged out!");
        // Covers logouts the plugin starts itself. Listeners are told only after cleanup, so they
        // see the data already cleared.
        cleanUserData();

        logoutListeners.callAll(new WeakListenerSet.ListenerCaller<ILogoutListener>() { @Override public void call(ILogoutListener listener) { listener.onLoggedOut(reason); } });
    }

    @Override
    public void onPrepareReset()
    {
        // Plugins are reset before logout listeners receive onPrepareReset.
        resetPlugins();

        logoutListeners.callAll(new WeakListenerSet.ListenerCaller<ILogoutListener>() { @Override public void call(ILogoutListener listener) { listener.onPrepareReset(); } });
    }

    @Override
    public void removeLogoutListener(ILogoutListener listener)
    {
        logoutListeners.remove(listener);
    }

    @Override
    public void removeProfileChangeListener(IUserPlugin.ProfileChangeListener listener)
    {
        userPlugin.removeProfileChangeListener(listener);
    }

    @Override
    public IUser updateMyUser(String name, Date birthDate, double bodyHeight, double bodyWeight, int maxHr, int restingHr, bike.cobi.domain.entities.profile.Gender gender, CadenceRange cadenceRange)
    {
        // Applies the changes to the current user and returns the IUser that the plugin's
        // updateUser returns.
        return userPlugin.updateUser(getMyUser(), name, birthDate, bodyHeight, bodyWeight, maxHr, restingHr, gender, cadenceRange);
    }

    @Override
    public void updateUnitPreferences(Units.Distance distance, Units.Temperature temperature, Units.Weight weight)
    {
        userPlugin.setUnitPreferences(getMyUser(), distance, temperature, weight);
        // Fetches the user again after saving, so the broadcast reflects the plugin's state after
        // the update.
        broadcastUnits(getMyUser());
    }

    @Override
    public void getMyUser(WaitForObjectCallback<IUser> callback)
    {
        // Completes the callback synchronously, on the calling thread, with the current user.
        callback.finished(getMyUser());
    }
}
