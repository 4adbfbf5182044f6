/*
 * Turns battery broadcasts into charger-connected transitions. onReceive reads the plug type from
 * the intent, compares the result with the last state it recorded, and calls the listener only
 * when that state flips.
 */
package bike.cobi.app.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class PowerConnectionReceiver extends BroadcastReceiver {

    /**
     * Last state seen; it starts false, so a first broadcast that shows no charger produces no
     * callback.
     */
    private boolean isCharging;

    private PowerConnectionListener listener;

    public PowerConnectionReceiver(PowerConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any non-zero plug type means a charger is connected
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, /* defaultValue */ 0);
        boolean newIsCharging = plugged != 0;

        // Repeated broadcasts with an unchanged plug state return early, so the listener is told
        // only about transitions.
        if (isCharging == newIsCharging) return;

        this.isCharging = newIsCharging;

        // A null listener is allowed; the state is still tracked, so later transitions are
        // computed correctly.
        if (listener != null) listener.onConnectivityChanged(isCharging);
    }

}
