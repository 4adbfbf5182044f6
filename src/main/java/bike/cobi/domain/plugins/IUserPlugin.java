/*
 * Covers the user session: login reporting to a listener, logout with a reason, access to the
 * current user, annotated non-null, and key-value user data. Profile edits go through updateUser,
 * which returns an IUser, while unit preferences are set by a separate call. Logout and profile
 * changes reach listeners registered through matching add and remove pairs.
 */
package bike.cobi.domain.plugins;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.services.user.ILoginListener;
import bike.cobi.domain.services.user.ILogoutListener;
import bike.cobi.domain.services.user.LogoutReason;

import java.util.Date;

public interface IUserPlugin {
    String KEY_MY_USER_ID = "KEY_MY_USER_ID";

    void login(String username, String password, ILoginListener loginListener);

    void logout(LogoutReason reason);

    @NonNull
    IUser getUser();

    void addLogoutListener(ILogoutListener listener);
    void removeLogoutListener(ILogoutListener listener);

    boolean isLoggedIn();

    void setUserData(String key, String value);

    /**
     * Annotated nullable, so callers must check the result before use.
     */
    @Nullable String getUserData(String key);

    boolean hasUserData();

    void setUnitPreferences(IUser user, Units.Distance distance, Units.Temperature temperature, Units.Weight weight);

    /**
     *
     * @param user The user being edited.
     */
    IUser updateUser(IUser user, String name, Date birthday, double weightInGrams, double heightInCm, int maxHeartRate, int restingHeartRate, Gender gender, CadenceRange cadenceRange);

    interface ProfileChangeListener {
        void onUserProfileChanged(IUser changedUser);
    }

    void addProfileChangeListener(ProfileChangeListener listener);
    void removeProfileChangeListener(ProfileChangeListener listener);

    void deleteUser(IUser deleteUser);
}
