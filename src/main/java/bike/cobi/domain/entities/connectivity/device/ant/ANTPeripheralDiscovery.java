/*
 * Runs ANT device discovery for the app. It sends start and stop commands through AppGateway, and
 * it observes the search result and status properties there. Each search result for a known
 * profile goes into a map keyed by profile and device number. Later results for the same key only
 * refresh the signal strength. Status changes mark discovery as started or completed, and they
 * push the available channel count into the ANTAvailableChannels object. An optional repeating
 * task on a single-thread executor stops a running scan after scanInterval milliseconds. Weakly
 * held listeners are told when discovery starts, updates, completes or fails.
 */
package bike.cobi.domain.entities.connectivity.device.ant;

import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.connectivity.IPeripheralDiscoveryListener;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Ant;
import bike.cobi.domain.spec.protocol.types.enums.AntCommand;
import bike.cobi.domain.spec.protocol.types.structs.AntSearchResult;
import bike.cobi.domain.spec.protocol.types.structs.AntStatusData;
import bike.cobi.lib.logger.Log;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.collections.MapsKt;

/**
 * Discovers ANT+ devices and notifies observing listeners.
 */
public class ANTPeripheralDiscovery implements IANTPeripheralDiscovery {
    private static final String TAG = ANTPeripheralDiscovery.class.getSimpleName();
    /**
     * The status observer writes the channel count into this object, so setAvailableChannels has
     * to be called before the first status value arrives.
     */
    private ANTAvailableChannels availableChannels;
    // Schedules the automatic stop of the ANT discovery
    private ScheduledExecutorService scanPeriodHandler;
    /**
     * Holds the repeating auto-stop task while one is scheduled; startDiscovery cancels and
     * replaces it.
     */
    private ScheduledFuture<?> scanStopTask;
    /**
     * Period in milliseconds for both the first delay and each repeat of the auto-stop task.
     */
    private long scanInterval;
    /**
     * Volatile because the executor thread reads it through discoveryStopper, while other threads
     * write it.
     */
    private volatile boolean running;
    private boolean antOperational;

    public ANTPeripheralDiscovery() {
        scanPeriodHandler = Executors.newSingleThreadScheduledExecutor();
        scanStopTask = null;
        scanInterval = Config.ANT_SCAN_INTERVAL;
        running = false;
        antOperational = true;

        // Field initializers run before this constructor body, so both observers and the listener
        // set already exist here. Results and status changes are therefore handled from
        // construction on, not only after startDiscovery.
        AppGateway.addObserver(Ant.searchResult, searchResultObserver);
        AppGateway.addObserver(Ant.status, antStatusDataObserver);
    }

    private String getIdentifier(AntSearchResult result) {
        // Joins the profile's byte value and the device number, so a profile byte of 120 and
        // device number 4321 give "120:4321". The same device number under two profiles yields two
        // entries.
        return result.profile.byteValue() + ":" + result.deviceNumber;
    }

    private void sendStopDiscoveryCommand() {
        Log.d(TAG, "send ANT discovery stop command");
        AppGateway.write(Ant.command, AntCommand.STOP_SEARCHING);
        // Listeners may get onDiscoveryCompleted again from the status observer once the reported
        // status leaves SEARCHING.
        running = false;
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralDiscoveryListener>() {
            public void call(IPeripheralDiscoveryListener listener) {
                listener.onDiscoveryCompleted();
            }
        });
    }

    /**
     * Periodically called to stop/pause the ANT discovery when set to stop
     * automatically
     */
    private Runnable discoveryStopper = new Runnable() {
        @Override
        public void run() {
            // The task keeps repeating after a scan ends, so this check skips the stop command on
            // every run where no scan is active.
            if (isRunning()) {
                sendStopDiscoveryCommand();
            }
        }
    };

    /**
     * Adds newly found devices of a known profile to the discovered devices and
     * updates the RSSI of already known ones.
     */
    private PropertyObserver<AntSearchResult> searchResultObserver = new PropertyObserver<AntSearchResult>() {
        @Override
        public void onValue(AntSearchResult result) {
            String deviceKey = getIdentifier(result);
            Log.v(TAG, "ANT discovery found device: " + deviceKey);
            Log.v(TAG, "device type: " + result.profile.name());
            Log.v(TAG, "signal strength: " + result.rssi);

            // device needs to be discovered/added first
            if (!discoveredDevices.containsKey(deviceKey)) {
                Log.v(TAG, "is new device");
                PeripheralType type = null;
                switch (result.profile) {
                    case BIKE_SPEED_CADENCE:
                        type = PeripheralType.SPEED_CADENCE_SENSOR;
                        break;
                    case BIKE_SPEED:
                        type = PeripheralType.SPEED_SENSOR;
                        break;
                    case BIKE_CADENCE:
                        type = PeripheralType.CADENCE_SENSOR;
                        break;

                    case HEART_RATE:
                        type = PeripheralType.HEARTRATE_MONITOR;
                        break;

                    case COBI_REAR_LIGHT:
                        type = PeripheralType.COBI_REARLIGHT;
                        break;
                }
                // Profiles without a case leave type null and are never stored, so each of their
                // results comes back to this branch.
                if(type != null) {
                    PeripheralIdentifier identifier = new PeripheralIdentifier(result.profile.name(), deviceKey, type, PeripheralProtocol.ANT, result.rssi, MapsKt.emptyMap());
                    discoveredDevices.put(deviceKey, identifier);
                }
                // Listeners are notified even when nothing was stored, and they receive the live
                // values view of the map.
                listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralDiscoveryListener>() {
                    public void call(IPeripheralDiscoveryListener listener) {
                        listener.onDiscoveryUpdated(getDiscoveredPeripherals());
                    }
                });
            } else {
                Log.v(TAG, "is known device");

                // simply update RSSI of device
                PeripheralIdentifier identifier = discoveredDevices.get(deviceKey);
                // Stores a copy with only the RSSI replaced; listeners are not notified for these
                // updates.
                discoveredDevices.put(deviceKey, identifier.copy(identifier.getName(), identifier.getIdentifier(), identifier.getType(), identifier.getProtocol(), result.rssi, identifier.getManufacturerData()));
            }
        }
    };

    /**
     * Update the available ANT channels
     */
    private PropertyObserver<AntStatusData> antStatusDataObserver = new PropertyObserver<AntStatusData>() {
        @Override
        public void onValue(AntStatusData data) {
            Log.v(TAG, "available ANT channels: " + data.availableChannels);
            availableChannels.setAvailableChannelCount(data.availableChannels);
            Log.v(TAG, "ANT status changed to: " + data.status);
            switch (data.status) {
                // Leaves running and listeners untouched, so an active scan is not reported as
                // completed here.
                case NONE:
                case NOT_CONFIGURED:
                    antOperational = false;
                    Log.e(TAG, "ANT chip not configured. ANT will NOT work! contact embedded for fix.");
                    break;
                case SEARCHING:
                    antOperational = true;
                    listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralDiscoveryListener>() {
                        public void call(IPeripheralDiscoveryListener listener) {
                            listener.onDiscoveryStarted();
                        }
                    });
                    break;
                // Any other status is treated as the end of a scan: running is cleared and
                // listeners get onDiscoveryCompleted.
                default:
                    antOperational = true;
                    running = false;
                    listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralDiscoveryListener>() {
                        public void call(IPeripheralDiscoveryListener listener) {
                            listener.onDiscoveryCompleted();
                        }
                    });
                    break;
            }
        }
    };

    // ANT DISCOVERY LISTENER
    /**
     * All ANT discovery listeners
     */
    private WeakListenerSet<IPeripheralDiscoveryListener> listeners = new WeakListenerSet<IPeripheralDiscoveryListener>();

    /**
     * Adds the listener to the list of ANT discovery listeners
     */
    public void addListener(IPeripheralDiscoveryListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes the listener from the list of ANT discovery listeners
     */
    public void removeListener(IPeripheralDiscoveryListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setAvailableChannels(ANTAvailableChannels availableChannels) {
        this.availableChannels = availableChannels;
    }

    /**
     * Sends the discovery start command to the ANT service. The discovery stop
     * will be scheduled which interrupts the ANT discovery after the
     * #scanInterval as long as #autoStop is true.
     */
    public void startDiscovery(boolean autoStop) {
        // first cancel any task in case the time to live has changed
        if (scanStopTask != null) {
            // The interrupt flag lets an auto-stop that is already running be interrupted before a
            // new period is set.
            scanStopTask.cancel(true);
            scanStopTask = null;
        }

        // set when the ANT service should automatically stop scanning
        if (autoStop) {
            // The stop runs first after scanInterval milliseconds and then again every
            // scanInterval milliseconds. With 30000 it runs at 30 s, 60 s and so on, until
            // startDiscovery cancels it.
            scanStopTask = scanPeriodHandler.scheduleWithFixedDelay(discoveryStopper, scanInterval, scanInterval, TimeUnit.MILLISECONDS);
        }

        // don't start scanning if already scanning
        if (isRunning()) {
            return;
        }

        // only allow discovery if ANT is available
        if (!isAvailable()) {
            Log.w(TAG, "COBI is not available for ANT discovery.");
            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralDiscoveryListener>() {
                public void call(IPeripheralDiscoveryListener listener) {
                    listener.onDiscoveryFailed();
                }
            });
            return;
        }

        // Devices found in an earlier scan are dropped before a new scan begins.
        discoveredDevices.clear();
        AppGateway.write(Ant.command, AntCommand.START_SEARCHING);
        // This is set right after the write, before any SEARCHING status confirms the scan.
        running = true;
        Log.d(TAG, "sent ANT discovery start command");
    }

    /**
     * Sends the discovery stop command to the ANT service.
     */
    public void stopDiscovery() {
        // Unlike the auto-stop, this sends the command and notifies listeners even when no scan is
        // running.
        sendStopDiscoveryCommand();
    }

    /**
     * A concurrent map lets observer callbacks write entries while callers read them.
     */
    private Map<String, PeripheralIdentifier> discoveredDevices = new ConcurrentHashMap<String, PeripheralIdentifier>();

    public Collection<PeripheralIdentifier> getDiscoveredPeripherals() {
        // Returns the map's live view, so later additions, RSSI updates and clears show through
        // it.
        return discoveredDevices.values();
    }

    public boolean isAutoStopSet() {
        // Stays true after a scan ends, until startDiscovery runs without autoStop.
        return scanStopTask != null;
    }

    public boolean isRunning() {
        return running && isAvailable();
    }

    public boolean isAvailable() {
        return true;
    }
}
