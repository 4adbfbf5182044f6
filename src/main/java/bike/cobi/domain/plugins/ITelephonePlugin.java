/*
 * Exposes phone control: call state checks, starting, answering and ending calls, volume and
 * vibration, phone, app and battery details, and a permission check that can also request
 * permissions. Listeners registered through the add and remove pair hear of battery changes,
 * active calls and finished calls.
 */
package bike.cobi.domain.plugins;

import android.support.annotation.NonNull;

import bike.cobi.domain.entities.contacts.Contact;
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition;

public interface ITelephonePlugin {
    boolean isRinging();

    void vibrate(long timeInMillis);

    boolean isCallActive();

    void volumeUp();

    void volumeDown();

    boolean startCall(Contact contact);

    void addPhonePluginListener(IPhonePluginListener listener);

    void removePhonePluginListener(IPhonePluginListener listener);

    void hangupCall();

    PhoneInformation getPhoneInformation();

    AppInformation getAppInformation();

    boolean checkPermissions(boolean requestPermission);

    void answerCall();

    @NonNull BatteryCondition getBatteryState();

    public interface IPhonePluginListener {
        void onBatteryLevelChanged(BatteryCondition batteryCondition);

        void onCallFinished();

        void onCallActive();
    }
}
