/*
 * Declares the user-profile operations the app relies on. These cover reading the current user,
 * either directly or through a callback, editing profile fields and unit preferences, logging out
 * with a reason, and registering listeners for logout and profile changes.
 */
package bike.cobi.domain.services.user;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.profile.CadenceRange;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.profile.IUser;
import bike.cobi.domain.plugins.IUserPlugin;

import java.util.Date;

public interface IUserService
{
    void addLogoutListener(ILogoutListener listener);
    void addProfileChangeListener(IUserPlugin.ProfileChangeListener listener);
    @NonNull
    IUser getMyUser();
    void getMyUser(WaitForObjectCallback<IUser> callback);
    boolean hasUserData();
    boolean isLoggedIn();
    void logout(LogoutReason reason);
    void removeLogoutListener(ILogoutListener listener);
    void removeProfileChangeListener(IUserPlugin.ProfileChangeListener listener);
    /**
     * Takes every editable profile field at once, so a caller changing one value passes the
     * current values for the rest.
     */
    IUser updateMyUser(String name, Date birthDate, double bodyHeight, double bodyWeight, int maxHr, int restingHr, Gender gender, CadenceRange cadenceRange);
    void updateUnitPreferences(Units.Distance distance, Units.Temperature temperature, Units.Weight weight);
}
