/*
 * Connects the app to Bluetooth LE and ANT peripherals: both discovery sources feed one shared
 * listener that passes results to the peripherals service and forwards events to registered
 * connectivity listeners. getPeripheralFromIdentifier turns a discovered identifier into a
 * peripheral object. It reuses one from the service's pool, or builds one by protocol and type,
 * then pools it and subscribes this plugin to its state changes. Bluetooth adapter broadcasts
 * drive the BLE stack state service: power-off stops discovery and disconnects, and power-on
 * triggers a delayed reconnect of all peripherals. Configuration flags add a simulated hub and
 * mock sensors to the discovered list, and resetBTStack power-cycles the adapter through a
 * temporary broadcast receiver.
 */
package bike.cobi.plugin.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnectionListener;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.ant.ANTAvailableChannels;
import bike.cobi.domain.entities.connectivity.device.ant.ANTPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.ant.ANTPeripheralDiscovery;
import bike.cobi.domain.entities.connectivity.device.ant.IANTPeripheralDiscovery;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub;
import bike.cobi.domain.entities.connectivity.device.speedcadence.AbstractBLEPeripheralConnectionListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityConfiguration;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.IPeripheralDiscovery;
import bike.cobi.domain.plugins.connectivity.IPeripheralDiscoveryListener;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.location.ILocationPlugin;
import bike.cobi.domain.services.peripherals.BLEStackStateService;
import bike.cobi.domain.services.peripherals.PeripheralsService;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.connectivity.config.Config;
import bike.cobi.plugin.connectivity.peripheral.ant.ANTCadenceSensor;
import bike.cobi.plugin.connectivity.peripheral.ant.ANTHeartRateMonitor;
import bike.cobi.plugin.connectivity.peripheral.ant.ANTSpeedCadenceSensor;
import bike.cobi.plugin.connectivity.peripheral.ant.ANTSpeedSensor;
import bike.cobi.plugin.connectivity.peripheral.ant.COBIRearLight;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.BLEHeartRateMonitor;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.BLESpeedCadenceSensor;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.adb.BLEoverTCPPeripheralConnection;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.connection.BleConnectionFactory;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.COBIAirDFU;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.COBIAirHub;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.COBIHub;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.COBIProDFU;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.COBILifecycleAwareMessageQueueFactory;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble.ReactiveBleDiscovery;
import bike.cobi.plugin.connectivity.peripheral.mock.MockBLEHeartRateMonitor;
import bike.cobi.plugin.connectivity.peripheral.mock.MockBLESpeedCadenceSensor;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

// @TODO clarify BLE vs Bluetooth in class names

@Singleton
public class AndroidPeripheralConnectivityPlugin implements IConnectivityPlugin, IPeripheralListener {
    private static final String TAG = "AndroidPeripheralConnectivityPlugin";

    /**
     * Delay between the adapter reporting STATE_ON and the reconnect of all peripherals; with 1000
     * the reconnect runs one second after the broadcast is handled.
     */
    private static final int BLE_CONNECT_SPACING_MS = 1000; // @TODO when do we really need this?
    /**
     * Static single-thread scheduler, so the delayed reconnect runs off the broadcast thread, all
     * instances share one worker, and queued reconnects run one after another.
     */
    private static final ScheduledExecutorService bluetoothConnectScheduler = Executors.newSingleThreadScheduledExecutor();

    private final Context context;
    private final MixedGateway appGateway;
    /**
     * Filled lazily by getBluetoothAdapter and cached there; read only through that method.
     */
    @Nullable private BluetoothAdapter bluetoothAdapter;
    private final IPeripheralDiscovery bleDiscovery;
    private final IANTPeripheralDiscovery antDiscovery;
    /**
     * One channel pool, sized by the configured default; the same instance is given to the ANT
     * discovery and to every ANT connection built in getPeripheralFromIdentifier.
     */
    private final ANTAvailableChannels availableANTChannels = new ANTAvailableChannels(Config.ANT_CHANNELS_DEFAULT);
    private final PeripheralsService peripheralsService;
    private final WeakListenerSet<IConnectivityListener> listeners = new WeakListenerSet<>();
    private final BLEStackStateService bleStackStateService;
    private final BleConnectionFactory bleConnectionFactory;
    private final COBILifecycleAwareMessageQueueFactory cobiLifecycleAwareMessageQueueFactory;
    private final ILocationPlugin locationPlugin;

    /**
     * Not final because setConfiguration swaps it; getDiscoveredPeripherals and newly created mock
     * speed/cadence sensors read whichever instance is current at that moment.
     */
    private IConnectivityConfiguration configuration;

    @Inject
    public AndroidPeripheralConnectivityPlugin(Context context,
                                               MixedGateway appGateway,
                                               IConnectivityConfiguration configuration,
                                               ILocationPlugin locationPlugin,
                                               BLEStackStateService bleStackStateService,
                                               PeripheralsService peripheralsService,
                                               BleConnectionFactory bleConnectionFactory,
                                               ReactiveBleDiscovery bleDiscovery,
                                               COBILifecycleAwareMessageQueueFactory cobiLifecycleAwareMessageQueueFactory) {
        this.context = context;
        this.appGateway = appGateway;
        this.configuration = configuration;
        this.locationPlugin = locationPlugin;
        this.bleStackStateService = bleStackStateService;
        this.bleDiscovery = bleDiscovery;
        this.peripheralsService = peripheralsService;
        this.bleConnectionFactory = bleConnectionFactory;
        this.cobiLifecycleAwareMessageQueueFactory = cobiLifecycleAwareMessageQueueFactory;

        // ANT discovery is built here rather than injected, unlike the BLE discovery.
        this.antDiscovery = new ANTPeripheralDiscovery();

        // Propagate discovery events via own listener interface
        IPeripheralDiscoveryListener discoveryListener = new IPeripheralDiscoveryListener() {
            @Override
            public void onDiscoveryStarted() {
                   listeners.callAll(IConnectivityListener::onDiscoveryStarted);
            }

            @Override
            public void onDiscoveryFailed() {
                listeners.callAll(IConnectivityListener::onDiscoveryFailed);
            }

            // Order matters: the service gets the raw update first, then listeners receive the
            // merged list from getDiscoveredPeripherals, which is rebuilt from BLE results, ANT
            // results and any configured simulated or mock entries on every update, not just the
            // changed ones.
            @Override
            public void onDiscoveryUpdated(Collection<PeripheralIdentifier> discoveredPeripherals) {
                // Hand the discovered peripherals to the peripherals service
                peripheralsService.handleOnDiscoveryUpdated(discoveredPeripherals);

                // Notify consumers
                listeners.callAll(l -> l.onDevicesDiscovered(getDiscoveredPeripherals()));
            }

            @Override
            public void onDiscoveryCompleted() {
                listeners.callAll(IConnectivityListener::onDiscoveryFinished);
            }
        };
        // The same listener object is registered with both discoveries, so started, failed,
        // updated and completed events from BLE and ANT reach consumers identically and cannot be
        // told apart by source.
        this.bleDiscovery.addListener(discoveryListener);
        this.antDiscovery.addListener(discoveryListener);

        // Hands the shared channel pool to ANT discovery before any discovery can be started.
        antDiscovery.setAvailableChannels(availableANTChannels);

        //@TODO what about ANT adapter state changes?
        //@TODO also disconnect ANT devices?
        IntentFilter bluetoothAdapterStatefilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered once per instance in the constructor; each ACTION_STATE_CHANGED broadcast is
        // routed to onBluetoothAdapterStateChanged.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // A broadcast without the extra yields 0, which matches none of the states handled
                // in onBluetoothAdapterStateChanged, so only consumers are told that availability
                // is false.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                onBluetoothAdapterStateChanged(state);
            }
        }, bluetoothAdapterStatefilter);
    }


    /**
     * observes changes to the Bluetooth adapter state
     */
    private void onBluetoothAdapterStateChanged(int state) {
        Log.i(TAG, "onBluetoothAdapterStateChanged: " + state);
        // STATE_ON tells the stack state service and schedules the reconnect after
        // BLE_CONNECT_SPACING_MS on the shared scheduler; STATE_OFF and STATE_TURNING_OFF tell the
        // service, stop discovery and disconnect; other states, such as turning on, do neither.
        // Consumers are notified on every broadcast, with true only for STATE_ON.
        if (state == BluetoothAdapter.STATE_ON) {
            // Bluetooth became available
            Log.i(TAG,"bluetooth became available, connecting all peripherals");
            bleStackStateService.dispatch(BLEStackStateService.Action.BluetoothStateChanged.INSTANCE);

            // connect after a short delay
            bluetoothConnectScheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    peripheralsService.connectAllPeripherals();
                }
            }, BLE_CONNECT_SPACING_MS, TimeUnit.MILLISECONDS);
        } else if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
            bleStackStateService.dispatch(BLEStackStateService.Action.BluetoothStateChanged.INSTANCE);

            // Stops ANT discovery as well as BLE, even though the trigger is only the Bluetooth
            // adapter.
            stopDiscovery();
            disconnectAllPeripherals();
        }

        // Notify consumers
        listeners.callAll(l -> l.onAvailabilityChanged(state == BluetoothAdapter.STATE_ON));
    }

    /**
     * Attached to every real BLE connection built by the create methods below; it decides whether
     * a corruption report from a connection reaches the stack state service.
     */
    private final IBLEPeripheralConnectionListener bleListener = new AbstractBLEPeripheralConnectionListener() {
        @Override
        public void onBLEStackCorrupted() {
            super.onBLEStackCorrupted();

            // A corruption report is ignored while any peripheral is connected, since a live
            // connection shows the stack still works; PeripheralIndicatesCorruption is dispatched
            // only when zero peripherals are connected.
            Collection<IPeripheral> connectedPeripherals = getConnectedPeripherals();
            if (!connectedPeripherals.isEmpty()) {
                Log.i(TAG, "BLE stack is not corrupted due to active connection");
                return;
            }

            bleStackStateService.dispatch(BLEStackStateService.Action.PeripheralIndicatesCorruption.INSTANCE);
        }
    };

    /**
     * @TODO make this less ugly and remove
     */
    private final BroadcastReceiver bleRestartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

            Log.i(TAG, "BLE stack state changed: " + state);

            // Only STATE_OFF acts: it re-enables the adapter and unregisters this receiver, so one
            // resetBTStack leads to one re-enable attempt, while states such as TURNING_OFF leave
            // the receiver waiting. The STATE_OFF case then falls into default, which just
            // returns.
            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    Log.i(TAG, "bluetooth turned off, enabling again...");
                    // enable() only reports whether the request was accepted; the adapter reaches
                    // STATE_ON later, and that broadcast goes to the constructor's receiver, which
                    // schedules the reconnect of all peripherals.
                    boolean result = getBluetoothAdapter().enable();

                    // remove receiver
                    context.unregisterReceiver(bleRestartReceiver);

                    if (!result) {
                        Log.e(TAG, "could not enable Bluetooth. device restart required?");
                    }

                default:
                    return;
            }
        }
    };


    /**
     * @return an interface to the Bluetooth adapter
     */
    private BluetoothAdapter getBluetoothAdapter() {
        // Looked up from the system Bluetooth service on first use; later calls return the cached
        // adapter without another lookup.
        if(bluetoothAdapter == null) {
            bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        return bluetoothAdapter;
    }


    @Override
    public boolean isBleAvailable() {
        return bleDiscovery.isAvailable();
    }

    @Override
    public boolean isAvailable() {
        // Availability covers BLE only; the ANT discovery state does not affect it.
        return isBleAvailable();
    }

    @Override
    public boolean isDiscoveryRunning() {
        // True while either discovery is running.
        return bleDiscovery.isRunning() || antDiscovery.isRunning();
    }

    @Override
    public void addConnectivityListener(IConnectivityListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void removeConnectivityListener(IConnectivityListener listener) {
        this.listeners.remove(listener);
    }


    @Override
    public void startDiscovery(boolean forceRestart) {

        // On API 23 and above the location check runs, but its result is only logged; both
        // discoveries start below whether or not it passed. On older releases no check runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //TODO check if ANT is in use?
            // Request location permission in order to enable BLE device discovery
            if (locationPlugin.checkEnabled(true)) {
                Log.d(TAG, "location permission is granted");
            } else {
                // TODO handle as error
                Log.e(TAG, "location permission is needed for BLE discovery but was not granted!");
            }
        }

        // forceRestart is passed unchanged to both discoveries, BLE first and ANT second.
        bleDiscovery.startDiscovery(forceRestart);
        antDiscovery.startDiscovery(forceRestart);
    }


    @Override
    public void setKeepPeripheralsConnected(boolean keepConnected) {
        peripheralsService.setKeepConnectedForAllPeripherals(keepConnected);
    }

    @Override
    @Nullable
    public ICOBIHub getConnectedCobiHub() {
        return peripheralsService.getConnectedCobiHub();
    }

    @NotNull
    @Override
    public Collection<IPeripheral> getConnectedPeripherals() {
        return peripheralsService.getConnectedPeripherals();
    }

    @Override
    public void stopDiscovery() {
        bleDiscovery.stopDiscovery();
        antDiscovery.stopDiscovery();
    }

    @NotNull
    @Override
    public Collection<PeripheralIdentifier> getDiscoveredPeripherals() {
        // Builds a fresh list on each call, so callers can modify it without touching the
        // discoveries' own collections: BLE results first, then ANT results, then the configured
        // simulated and mock entries.
        Collection<PeripheralIdentifier> discoveredPeripherals = new LinkedList<>();
        discoveredPeripherals.addAll(bleDiscovery.getDiscoveredPeripherals());
        discoveredPeripherals.addAll(antDiscovery.getDiscoveredPeripherals());

        // With the simulator flag, a COBI_PRO entry with the fixed simulator identifier and signal
        // strength -20 is appended. setSignalStrengthForSimulatorConnection is called with that
        // identifier on every call, which includes each discovery update.
        if (configuration.getUseSimulatorHub()) {
            // FIXME Not nice but faking a discovery of the simulator
            discoveredPeripherals.add(new PeripheralIdentifier(
                    "C0:31:00:00:00:01",
                    "C0:31:00:00:00:01",
                    PeripheralType.COBI_PRO,
                    PeripheralProtocol.BLE,
                    -20,
                    MapsKt.emptyMap()
            ));
            peripheralsService.setSignalStrengthForSimulatorConnection("C0:31:00:00:00:01");
        }
        // The mock entries use fixed identifiers that the heart-rate and speed-sensor create
        // methods recognise and answer with mock peripherals instead of BLE connections; their
        // signal strength is 0.
        if (configuration.getUseMockHeartRate()) {
            discoveredPeripherals.add(new PeripheralIdentifier(
                    "COBI Heartrate Monitor",
                    "mock_HeartRate",
                    PeripheralType.HEARTRATE_MONITOR,
                    PeripheralProtocol.BLE,
                    0,
                    MapsKt.emptyMap()
            ));
        }
        // One flag covers speed, cadence and combined sensing; the entry is typed
        // SPEED_CADENCE_SENSOR, which getPeripheralFromIdentifier routes to the same create method
        // as the separate speed and cadence types.
        if (configuration.getUseMockSpeedCadence()) { //@TODO support mock speed & cadence (sensor) separately?
            discoveredPeripherals.add(new PeripheralIdentifier(
                    "COBI Speed/Cadence Sensor",
                    "mock_SpeedCadence",
                    PeripheralType.SPEED_CADENCE_SENSOR,
                    PeripheralProtocol.BLE,
                    0,
                    MapsKt.emptyMap()
            ));
        }

        return discoveredPeripherals;
    }

    @Override
    public void forgetPeripheral(PeripheralIdentifier identifier) {
        peripheralsService.forgetPeripheral(identifier);
    }

    @Override
    public void disconnectAllPeripherals() {
        peripheralsService.disconnectAllPeripherals();
    }

    /**
     * Returns the pooled peripheral if the service holds this identifier string; otherwise builds
     * one by protocol, then type. Example: a BLE HEARTRATE_MONITOR with id mock_HeartRate yields a
     * mock monitor, and any other id yields a BLE monitor on a new factory connection. Protocol
     * and type pairs with no case, such as ANT with a hub type, leave the result null, so nothing
     * is pooled and null is returned.
     */
    @Nullable
    @Override
    public IPeripheral getPeripheralFromIdentifier(PeripheralIdentifier identifier) {
        // Try to load from pool
        if (peripheralsService.contains(identifier.getIdentifier())) {
            return peripheralsService.get(identifier.getIdentifier());
        }

        // Create a new peripheral connection object
        IPeripheral peripheral = null;
        switch (identifier.getProtocol()) {
            case BLE:
                switch (identifier.getType()) {
                    case COBI_PRO:
                        peripheral = createPeripheralForCobiHub(identifier);
                        break;
                    case COBI_AIR:
                        peripheral = createPeripheralForCobiAirHub(identifier);
                        break;
                    case COBI_PRO_DFU:
                        peripheral = createPeripheralForCobiProDfuTarget(identifier);
                        break;
                    case COBI_AIR_DFU:
                        peripheral = createPeripheralForCobiAirDfuTarget(identifier);
                        break;
                    case HEARTRATE_MONITOR:
                        peripheral = createPeripheralForHeartRateMonitor(identifier);
                        break;
                    case SPEED_SENSOR:
                    case CADENCE_SENSOR:
                    case SPEED_CADENCE_SENSOR:
                        peripheral = createPeripheralForSpeedSensor(identifier);
                        break;
                }
                break;
            case ANT:
                // Looked up once for all ANT types; each ANT sensor connection is built from it,
                // the shared channel pool and the ANT discovery.
                ICOBIProHub connectedCobi = peripheralsService.getConnectedCobi();
                switch (identifier.getType()) {
                    case HEARTRATE_MONITOR:
                        peripheral = new ANTHeartRateMonitor(new ANTPeripheralConnection(connectedCobi, identifier.getIdentifier(), availableANTChannels, antDiscovery));
                        break;
                    case SPEED_CADENCE_SENSOR:
                        peripheral = new ANTSpeedCadenceSensor(new ANTPeripheralConnection(connectedCobi, identifier.getIdentifier(), availableANTChannels, antDiscovery));
                        break;
                    case SPEED_SENSOR:
                        peripheral = new ANTSpeedSensor(new ANTPeripheralConnection(connectedCobi, identifier.getIdentifier(), availableANTChannels, antDiscovery));
                        break;
                    case CADENCE_SENSOR:
                        peripheral = new ANTCadenceSensor(new ANTPeripheralConnection(connectedCobi, identifier.getIdentifier(), availableANTChannels, antDiscovery));
                        break;
                    case COBI_REARLIGHT:
                        // The rear light is the one ANT type built from the app gateway instead of
                        // an ANT connection.
                        peripheral = new COBIRearLight(identifier.getIdentifier(), appGateway);
                        break;
                }
                break;
        }

        // Add to pool
        if (peripheral != null) {
            // Pooled under the peripheral's own identifier. This plugin subscribes only here, so
            // each new peripheral is subscribed once, and later lookups that return it through the
            // pool branch do not subscribe again.
            peripheralsService.put(peripheral.getIdentifier(), peripheral);
            peripheral.addPeripheralListener(this);
        }
        return peripheral;
    }

    @NonNull
    private IPeripheral createPeripheralForCobiHub(PeripheralIdentifier identifier) {
        IPeripheral peripheral;
        // The fixed simulator identifier selects a BLE-over-TCP connection, which gets no
        // bleListener, so a simulated hub never reports stack corruption; any other identifier
        // gets a factory connection with bleListener.
        switch (identifier.getIdentifier()) {
            case "C0:31:00:00:00:01":
                BLEoverTCPPeripheralConnection simulatedConnection = new BLEoverTCPPeripheralConnection();
                // The message queue is built over the same connection the hub wraps, using the PRO
                // variant.
                peripheral = new COBIHub(
                        identifier.getName(),
                        identifier.getIdentifier(),
                        simulatedConnection,
                        cobiLifecycleAwareMessageQueueFactory.createForPro(simulatedConnection)
                );
                break;
            default:
                // This is the only factory call passing true as the third argument; every other
                // create method passes false.
                IBLEPeripheralConnection connection = bleConnectionFactory.create(identifier.getIdentifier(), identifier.getSignalStrength(), true);
                connection.addListener(bleListener);
                peripheral = new COBIHub(
                        identifier.getName(),
                        identifier.getIdentifier(),
                        connection,
                        cobiLifecycleAwareMessageQueueFactory.createForPro(connection)
                );
                break;
        }
        return peripheral;
    }

    @NonNull
    private IPeripheral createPeripheralForCobiAirHub(PeripheralIdentifier identifier) {
        IPeripheral peripheral;
        switch (identifier.getIdentifier()) {
            // Same split as for the PRO hub, but using the AIR message queue variant and false as
            // the factory's third argument.
            case "C0:31:00:00:00:01":
                BLEoverTCPPeripheralConnection simulatedConnection = new BLEoverTCPPeripheralConnection();
                peripheral = new COBIAirHub(
                        identifier.getName(),
                        identifier.getIdentifier(),
                        simulatedConnection,
                        cobiLifecycleAwareMessageQueueFactory.createForAir(simulatedConnection)
                );
                break;
            default:
                IBLEPeripheralConnection connection = bleConnectionFactory.create(identifier.getIdentifier(), identifier.getSignalStrength(), false);
                connection.addListener(bleListener);
                peripheral = new COBIAirHub(
                        identifier.getName(),
                        identifier.getIdentifier(),
                        connection,
                        cobiLifecycleAwareMessageQueueFactory.createForAir(connection)
                );
                break;
        }
        return peripheral;
    }

    @NonNull
    private IPeripheral createPeripheralForCobiProDfuTarget(PeripheralIdentifier identifier) {
        IPeripheral peripheral;
        // DFU targets wrap a plain factory connection with bleListener and get no message queue.
        IBLEPeripheralConnection connection = bleConnectionFactory.create(identifier.getIdentifier(), identifier.getSignalStrength(), false);
        connection.addListener(bleListener);
        peripheral = new COBIProDFU(
                identifier.getName(),
                identifier.getIdentifier(),
                connection
        );
        return peripheral;
    }

    @NonNull
    private IPeripheral createPeripheralForCobiAirDfuTarget(PeripheralIdentifier identifier) {
        IPeripheral peripheral;
        IBLEPeripheralConnection connection = bleConnectionFactory.create(identifier.getIdentifier(), identifier.getSignalStrength(), false);
        connection.addListener(bleListener);
        peripheral = new COBIAirDFU(
                identifier.getName(),
                identifier.getIdentifier(),
                connection
        );
        return peripheral;
    }

    @NonNull
    private IPeripheral createPeripheralForHeartRateMonitor(PeripheralIdentifier identifier) {
        // Create connection object
        IPeripheral peripheral;
        // Matches the id of the mock entry added by getDiscoveredPeripherals; the mock needs only
        // the context and no connection.
        if (identifier.getIdentifier().equals("mock_HeartRate")) {
            peripheral = new MockBLEHeartRateMonitor(context);
        } else {
            IBLEPeripheralConnection connection = bleConnectionFactory.create(identifier.getIdentifier(), identifier.getSignalStrength(), false);
            connection.addListener(bleListener);
            peripheral = new BLEHeartRateMonitor(identifier.getName(), identifier.getIdentifier(), connection);
        }
        return peripheral;
    }

    @NonNull
    private IPeripheral createPeripheralForSpeedSensor(PeripheralIdentifier identifier) {
        IPeripheral peripheral;
        if (identifier.getIdentifier().equals("mock_SpeedCadence")) {
            // The mock holds the configuration instance current at creation; a later
            // setConfiguration replaces only this plugin's field.
            peripheral = new MockBLESpeedCadenceSensor(context, configuration);
        } else {
            IBLEPeripheralConnection connection = bleConnectionFactory.create(identifier.getIdentifier(), identifier.getSignalStrength(), false);
            connection.addListener(bleListener);
            // The identifier's type is passed on, so one class serves the speed, cadence and
            // combined sensor types.
            peripheral = new BLESpeedCadenceSensor(identifier.getName(), identifier.getIdentifier(), identifier.getType(), connection);
        }
        return peripheral;
    }

    @Override
    public void reset() {
        // Unlike disconnectAllPeripherals, this also clears the pool, so later
        // getPeripheralFromIdentifier calls build fresh peripherals and subscribe to them again.
        peripheralsService.disconnectAndClearPeripherals();
        bleDiscovery.stopDiscovery();
        antDiscovery.stopDiscovery();
    }

    @Override
    public void resetBTStack() {
        // Sequence: disconnect and stop BLE discovery, register bleRestartReceiver, then disable
        // the adapter. Registering before disable() makes sure the STATE_OFF broadcast is caught
        // and re-enables the adapter, while the constructor's receiver sees the same broadcasts
        // and reconnects after STATE_ON.
        Log.w(TAG, "toggling BLE stack");

        // immediately stop discovery and disconnect all peripherals
        disconnectAllPeripherals();
        // Only BLE discovery stops here; ANT discovery keeps running.
        bleDiscovery.stopDiscovery();

        // re-enable Bluetooth once it is turned off
        context.registerReceiver(bleRestartReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));

        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();

        // If the disable request is refused, no STATE_OFF will come, so the receiver is removed at
        // once and peripherals reconnect immediately instead of after a power cycle.
        if (!bluetoothAdapter.disable()) {
            Log.e(TAG, "could not disable Bluetooth. device restart required?");

            // remove receiver
            context.unregisterReceiver(bleRestartReceiver);

            // try to reconnect
            peripheralsService.connectAllPeripherals();
        }
    }


    @Override
    public void setConfiguration(IConnectivityConfiguration configuration) {
        // Takes effect on the next getDiscoveredPeripherals call and for mock speed/cadence
        // sensors created afterwards.
        this.configuration = configuration;
    }

    /**
     * Battery and distance events from pooled peripherals are not forwarded to connectivity
     * listeners.
     */
    @Override
    public void onBatteryLevelChanged(int batteryLevel) {
        // Do nothing
    }

    @Override
    public void onDeviceStateChanged(IPeripheral device, IPeripheralConnection.DeviceState state) {
        // INITIALIZED counts as proof the stack works and fires onPeripheralConnected,
        // DISCONNECTED fires onPeripheralDisconnected, and every other state is ignored.
        if(state == IPeripheralConnection.DeviceState.INITIALIZED) {
            // A device was just connected initialized, BLE stack seems to be OK
            bleStackStateService.dispatch(BLEStackStateService.Action.ConnectionEstablished.INSTANCE);

            listeners.callAll(l -> l.onPeripheralConnected(device));
        }
        else if(state == IPeripheralConnection.DeviceState.DISCONNECTED) {
            listeners.callAll(l -> l.onPeripheralDisconnected(device));
        }
    }

    @Override
    public void onDistanceToPeripheralChanged(IPeripheral device, int distance) {
        // Do nothing
    }
}
