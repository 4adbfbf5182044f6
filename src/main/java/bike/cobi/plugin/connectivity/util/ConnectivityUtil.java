/*
 * Static helpers that read device state (battery, Bluetooth LE, Wi-Fi and network connectivity)
 * from Android system services and sticky broadcasts, plus a shared network-change notifier. The
 * notifier keeps one static receiver for connectivity broadcasts. It is registered with the system
 * when the first listener is added and unregistered when a removal leaves the set empty, so add
 * and remove calls must be paired. Each broadcast re-checks isNetworkAvailable and forwards the
 * result only when it differs from the last seen state. All of this state is static, so every
 * caller shares the same listener set and the same last-known network state.
 */
package bike.cobi.plugin.connectivity.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.plugins.connectivity.INetworkChangedListener;
import bike.cobi.lib.logger.Log;

public class ConnectivityUtil {
    private static final String TAG = "ConnectivityUtil";
    /**
     * Holds listeners weakly; its size decides when the shared receiver is registered or
     * unregistered.
     */
    private static final WeakListenerSet<INetworkChangedListener> networkChangedListener = new WeakListenerSet<INetworkChangedListener>();
    private static final IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    private static final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
    /**
     * Last reported availability. It is null until the first broadcast, which makes that first
     * broadcast always notify listeners.
     */
    private static Boolean networkState = null;

    public static void addNetworkListener(INetworkChangedListener listener, Context context) {
        // Registering only on the transition from empty to one listener keeps the shared receiver
        // registered a single time.
        if (networkChangedListener.size() == 0)
            context.registerReceiver(networkReceiver, filter);

        networkChangedListener.add(listener);
    }

    public static int getBatteryPercentage(Context context) {
        // Passing a null receiver registers nothing and only returns the last sticky battery
        // broadcast, or null if none exists.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        if (batteryStatus == null) {
            // -1 signals that no battery information was available.
            return -1;
        }

        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        // Integer math: level 37 with scale 50 gives 3700 / 50 = 74. Missing extras fall back to
        // level 0 and scale 100, which yields 0.
        return level * 100 / scale;
    }

    /**
     * Check if Bluetooth LE is available and enabled on this device
     *
     * @param context The context
     * @return true if Bluetooth LE is available and enabled on this device
     */
    public static boolean isBluetoothAvailable(Context context) {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            Log.e(TAG, "Unable to initialize BluetoothManager.");
            return false;
        }

        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // Only the adapter checks sit inside the try, because that is where a SecurityException is
        // caught; any such exception reports Bluetooth as unavailable.
        try {
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) { // sometimes on samsung devices the adapter is not null but a SecurityException is thrown
                Log.w(TAG, "Unable to obtain a BluetoothAdapter. Bluetooth may be deactivated.");
                return false;
            }
        } catch (SecurityException se) {
            Log.wtf(TAG, "bluetooth permission missing - samsung (knox) bug");
            return false;
        }

        // The LE feature check runs last, so an enabled adapter on a device without LE support
        // still returns false.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.w(TAG, "Bluetooth LE is not supported on this device.");
            return false;
        }

        return true;
    }

    /**
     * is the current (wifi or mobile) connection metered
     *
     * @param context
     *            the current context
     * @return true if the active network is metered
     */
    public static boolean isConnectionMetered(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connManager.isActiveNetworkMetered();
    }

    /**
     * check if any network is connected
     *
     * @param context
     *            the current context
     * @return true if an active network is connected
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network yields false rather than an exception.
        return (activeNetwork != null) && activeNetwork.isConnected();
    }

    public static boolean isPhoneCharging(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus == null) {
            return false;
        }

        // The -1 default matches neither status, so a missing extra reads as not charging; a full
        // battery counts as charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * check if the wifi is enabled
     *
     * @param context
     *            the current context
     * @return true if wifi is enabled
     */
    public static boolean isWifiAvailable(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static void removeNetworkListener(INetworkChangedListener listener, Context context) {
        networkChangedListener.remove(listener);
        // The receiver is unregistered only once the set is empty, matching the single
        // registration in addNetworkListener.
        if (networkChangedListener.size() == 0)
            context.unregisterReceiver(networkReceiver);
    }

    private static class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.v(TAG, "Receieved notification about network status");
            final boolean available = isNetworkAvailable(context);
            // Listeners are told only about changes, plus the very first broadcast while
            // networkState is still null.
            if (networkState == null || available != networkState) {
                networkChangedListener.callAll(new WeakListenerSet.ListenerCaller<INetworkChangedListener>() {
                    @Override
                    public void call(INetworkChangedListener listener) {
                        listener.onNetworkChanged(available);
                    }
                });
            }
            // Updated after notifying, even when nothing changed, so the next broadcast compares
            // against this result.
            networkState = available;
        }
    }
}
