/*
 * Tracks which hub, firmware-update target, rear light, and speed, cadence and heart-rate sensors
 * are currently connected, and brings bookmarked peripherals back after a reconnect. The
 * connectivity plugin reports connects and disconnects through the IConnectivityListener
 * callbacks. The service keeps at most one peripheral per role in the connected* fields and
 * disconnects any extra device of a role that is already filled. Each change is fanned out three
 * ways: to IPeripheralStateListener listeners, to the gateway through the ExternalSensor keys, and
 * to the active-hub publisher and the hub state stores. Bookmark data lives in the storage plugin,
 * and per-hub rear-light data lives in the hub settings plugin; the bookmark and unbookmark
 * methods write to these, connect or forget the device, and then republish the active hub. The
 * gateway property owners read the same connected* fields that the callbacks write, so a gateway
 * read always reflects the latest callback.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.AppState;
import bike.cobi.domain.AppStateStoreExtensionsKt;
import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.heartrate.IHeartRateMonitor;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.connectivity.device.hub.IDFUTarget;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ICadenceSensor;
import bike.cobi.domain.entities.connectivity.device.speedcadence.ISpeedSensor;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.hubhealthcheck.HubBookmarkState;
import bike.cobi.domain.hubhealthcheck.HubBookmarkStateStore;
import bike.cobi.domain.hubhealthcheck.HubConnectionState;
import bike.cobi.domain.hubhealthcheck.HubConnectionStateStore;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.IPeripheralBookmarkingListener;
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin;
import bike.cobi.domain.plugins.connectivity.IConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyOwner;
import bike.cobi.domain.spec.protocol.ExternalSensor;
import bike.cobi.domain.spec.protocol.Hub;
import bike.cobi.domain.spec.protocol.types.enums.ExternalSensorStatus;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.WirelessProtocol;
import bike.cobi.domain.spec.protocol.types.structs.ExternalSensorState;
import bike.cobi.domain.utils.CoordinateUtil;
import bike.cobi.domain.utils.TextUtils;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.SchedulerFactory;
import bike.cobi.rx.Var;
import bike.cobi.rxstatestore.IStore;

import com.gojuno.koptional.Optional;
import com.gojuno.koptional.OptionalKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This service takes care of automatically re-connecting peripherals like heart rate monitors or speed sensors.
 */
@Singleton
public class PeripheralBookmarkingService
        implements IConnectivityListener
{
    private static final String TAG = PeripheralBookmarkingService.class.getSimpleName();

    private final IConnectivityPlugin connectivityPlugin;
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;

    private final IPeripheralBookmarkingPlugin peripheralStoragePlugin;

    private final IIntelligencePlugin intelligencePlugin;

    private final HubConnectionStateStore hubConnectionStateStore;
    private final HubBookmarkStateStore  hubBookmarkStateStore;

    private final IStore<AppState> appStateStore;

    private final MixedGateway appGateway;
    private final SchedulerFactory schedulerFactory;

    /**
     * reference to the currently connected COBI hub
     */
    private ICOBIHub connectedCOBIHub;

    /**
     * reference to the currently connected DFU target
     */
    private IDFUTarget connectedDFUTarget;

    /**
     * reference to the currently connected rearlight
     */
    @Nullable
    private ICOBIRearLight connectedRearLight;

    /**
     * reference to the currently connected speed sensor
     */
    private ISpeedSensor connectedSpeedSensor;

    /**
     * reference to the currently connected cadence sensor
     */
    private ICadenceSensor connectedCadenceSensor;

    /**
     * reference to the currently connected heartrate sensor
     */
    private IHeartRateMonitor connectedHeartrateSensor;

    /**
     * Starts as an empty optional and is only refilled by updateActiveCobiHub. That method runs
     * after construction, after every change to the tracked hub or DFU target, and after a hub
     * bookmark is added or removed.
     */
    private final Var<Optional<PeripheralIdentifier>> activeCobiHubPublisher = new Var<>(OptionalKt.toOptional(null));

    /**
     * list of the listeners that will be notified when the connected sensors change
     */
    private final WeakListenerSet<IPeripheralStateListener> listeners = new WeakListenerSet<>();

    // region Gateway PropertyOwner Setup
    private final PropertyOwner<Double> speedSensorPropertyOwner;
    /**
     * These owners are kept in fields as well as handed to appGateway.setOwner, so the service
     * holds a reference to each one for its whole lifetime.
     */
    private final PropertyOwner<ExternalSensorState> speedSensorStatePropertyOwner;
    private final PropertyOwner<Double> cadenceSensorPropertyOwner;
    private final PropertyOwner<ExternalSensorState> cadenceSensorStatePropertyOwner;
    private final PropertyOwner<Double> heartrateSensorPropertyOwner;
    private final PropertyOwner<ExternalSensorState> heartrateSensorStatePropertyOwner;
    // endregion

    @Inject
    public PeripheralBookmarkingService(IConnectivityPlugin connectivityPlugin,
                                        IPeripheralBookmarkingPlugin peripheralStoragePlugin,
                                        ICOBIHubSettingsPlugin hubSettingsPlugin,
                                        IIntelligencePlugin intelligencePlugin,
                                        HubConnectionStateStore hubConnectionStateStore,
                                        HubBookmarkStateStore hubBookmarkStateStore,
                                        IStore<AppState> appStateStore,
                                        MixedGateway appGateway,
                                        SchedulerFactory schedulerFactory)
    {
        this.connectivityPlugin = connectivityPlugin;
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.peripheralStoragePlugin = peripheralStoragePlugin;
        this.intelligencePlugin = intelligencePlugin;
        this.hubConnectionStateStore = hubConnectionStateStore;
        this.hubBookmarkStateStore = hubBookmarkStateStore;
        this.appStateStore = appStateStore;
        this.appGateway = appGateway;
        this.schedulerFactory = schedulerFactory;

        // From this point on, connect and disconnect callbacks fill and clear the connected*
        // fields that the gateway owners below read.
        this.connectivityPlugin.addConnectivityListener(this);

        // register PropertyOwners with gateway
        speedSensorPropertyOwner = new PropertyOwner<Double>()
        {
            @Override
            public void onRead()
            {
                // When no speed sensor is connected, a read sends nothing, so a gateway reader
                // gets no speed value rather than a zero.
                if (connectedSpeedSensor != null)
                {
                    appGateway.notify(ExternalSensor.speed, connectedSpeedSensor.getSpeed());
                }
            }

            // The body is empty, so writes to the speed key from the gateway have no effect on the
            // sensor.
            @Override
            public void onWrite(Double data)
            {

            }
        };
        // From here on, reads of ExternalSensor.speed are answered by the owner above.
        appGateway.setOwner(ExternalSensor.speed, speedSensorPropertyOwner);

        speedSensorStatePropertyOwner = new PropertyOwner<ExternalSensorState>()
        {
            @Override
            public void onRead()
            {
                // The state is recomputed on every read, so a reader always gets the current
                // connected, bookmarked or unavailable status instead of a cached one.
                notifySpeedSensorAvailability();
            }

            @Override
            public void onWrite(ExternalSensorState data)
            {

            }
        };
        appGateway.setOwner(ExternalSensor.speedState, speedSensorStatePropertyOwner);

        cadenceSensorPropertyOwner = new PropertyOwner<Double>()
        {
            @Override
            public void onRead()
            {
                // Like the speed owner, this sends nothing while no cadence sensor is connected.
                if (connectedCadenceSensor != null)
                {
                    appGateway.notify(ExternalSensor.cadence, connectedCadenceSensor.getCadence());
                }
            }

            @Override
            public void onWrite(Double data)
            {

            }
        };
        appGateway.setOwner(ExternalSensor.cadence, cadenceSensorPropertyOwner);

        cadenceSensorStatePropertyOwner = new PropertyOwner<ExternalSensorState>()
        {
            @Override
            public void onRead()
            {
                // Cadence state may come from the hub rather than a sensor;
                // notifyCadenceSensorAvailability decides which source applies.
                notifyCadenceSensorAvailability();
            }

            @Override
            public void onWrite(ExternalSensorState data)
            {

            }
        };
        appGateway.setOwner(ExternalSensor.cadenceState, cadenceSensorStatePropertyOwner);

        heartrateSensorPropertyOwner = new PropertyOwner<Double>()
        {
            @Override
            public void onRead()
            {
                // Heart rate has no hub fallback, so only a connected monitor produces a value.
                if (connectedHeartrateSensor != null)
                {
                    appGateway.notify(ExternalSensor.heartrate, connectedHeartrateSensor.getHeartRate());
                }
            }

            @Override
            public void onWrite(Double data)
            {

            }
        };
        appGateway.setOwner(ExternalSensor.heartrate, heartrateSensorPropertyOwner);

        heartrateSensorStatePropertyOwner = new PropertyOwner<ExternalSensorState>()
        {
            @Override
            public void onRead()
            {
                // State reads are answered from connectedHeartrateSensor and the first bookmarked
                // heart-rate monitor.
                notifyHeartrateSensorAvailability();
            }

            @Override
            public void onWrite(ExternalSensorState data)
            {

            }
        };
        appGateway.setOwner(ExternalSensor.heartrateState, heartrateSensorStatePropertyOwner);

        // publish the initially active hub
        updateActiveCobiHub();
    }

    /**
     * Connecting is fire-and-forget. If the plugin cannot resolve the identifier to a peripheral,
     * nothing happens and no error is raised; a successful connect is reported later through
     * onPeripheralConnected.
     */
    private void connectIdentifier(PeripheralIdentifier identifier)
    {
        final IPeripheral peripheral = connectivityPlugin.getPeripheralFromIdentifier(identifier);
        if (peripheral != null)
        {
            peripheral.connect();
        }
    }

    /**
     * Priority is connected, then bookmarked, then unavailable. The protocol always comes from the
     * bookmark, so a connected sensor without a bookmark reports protocol NONE. For example, a
     * connected speed sensor with a BLE bookmark yields CONNECTED with BLE, while no sensor and no
     * bookmark yields UNAVAILABLE with NONE.
     */
    private ExternalSensorState getSensorState(IPeripheral connectedSensor, PeripheralIdentifier bookmarkedId)
    {
        final ExternalSensorStatus status;

        if (connectedSensor != null)
        {
            status = ExternalSensorStatus.CONNECTED;
        }
        else if (bookmarkedId != null)
        {
            status = ExternalSensorStatus.BOOKMARKED;
        }
        else
        {
            status = ExternalSensorStatus.UNAVAILABLE;
        }

        return new ExternalSensorState(status, getWirelessProtocol(bookmarkedId));
    }

    private WirelessProtocol getWirelessProtocol(PeripheralIdentifier identifier)
    {
        if (identifier == null)
        {
            return WirelessProtocol.NONE;
        }
        else
        {
            // Maps the identifier's protocol one-to-one onto the gateway's WirelessProtocol, with
            // UNKNOWN mapped to NONE.
            switch (identifier.getProtocol())
            {
                case UNKNOWN:
                    return WirelessProtocol.NONE;
                case BLE:
                    return WirelessProtocol.BLE;
                case ANT:
                    return WirelessProtocol.ANT;
            }
        }

        // Reached only when the switch matches none of its cases, so every protocol value not
        // listed above also reports NONE.
        return WirelessProtocol.NONE;
    }

    /**
     * Returns true only when probe should replace subject as the closest hub. For example, if the
     * probe was last seen 2 km away and the subject 5 km away, the result is true. A probe with no
     * stored location never wins. A probe with a location always beats a subject that has none.
     */
    private boolean isNearer(Coordinate coordinate, PeripheralIdentifier probe, PeripheralIdentifier subject)
    {
        final Coordinate probeCoordinate = hubSettingsPlugin.getLastKnownLocation(probe);
        final Coordinate subjectCoordinate = hubSettingsPlugin.getLastKnownLocation(subject);

        if (probeCoordinate != null && subjectCoordinate != null)
        {
            final double probeDistance = CoordinateUtil.calculateDistance(probeCoordinate, coordinate);
            final double subjectDistance = CoordinateUtil.calculateDistance(subjectCoordinate, coordinate);

            return probeDistance < subjectDistance;
        }
        else
        {
            return probeCoordinate != null;
        }
    }

    private void notifyCadenceSensorAvailability()
    {
        final PeripheralIdentifier activeHub = getActiveCOBIHub();
        // An active hub whose engine vendor is anything but NONE takes over the cadence role. The
        // state is then derived from the connected hub and the active hub identifier, and any
        // separate cadence sensor is ignored for the state.
        if (activeHub != null && hubSettingsPlugin.getEngineVendor(activeHub) != MotorInterfaceId.NONE)
        {
            // if a hub is active and it has an engine, use the hub for the cadence sensor
            appGateway.notify(ExternalSensor.cadenceState, getSensorState(connectedCOBIHub, activeHub));
        }
        else
        {
            // if not, use a bookmarked cadence sensor if one is available
            final PeripheralIdentifier bookmarked = getBookmarkedSensorOfType(PeripheralType.CADENCE_SENSOR);
            appGateway.notify(ExternalSensor.cadenceState, getSensorState(connectedCadenceSensor, bookmarked));
        }
    }

    private void notifyConnectedCOBIChanged()
    {
        // The publisher is updated before listeners are called, so a listener that queries the
        // active hub from its callback already sees the new value.
        updateActiveCobiHub();

        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralStateListener>()
        {
            @Override
            public void call(IPeripheralStateListener listener)
            {
                // Listeners get the current field value, which is null after the hub disconnects
                // or when only a DFU target changed.
                listener.onConnectedCOBIHubChanged(getConnectedCOBIHub());
            }
        });
    }

    private void notifyConnectedCadenceSensorChanged()
    {
        // The current connectedCadenceSensor is passed, so listeners receive null on a disconnect.
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralStateListener>()
        {
            @Override
            public void call(IPeripheralStateListener listener)
            {
                listener.onConnectedCadenceSensorChanged(connectedCadenceSensor);
            }
        });
    }

    private void notifyConnectedHeartrateSensorChanged()
    {
        // Passes connectedHeartrateSensor as it stands now, including null.
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralStateListener>()
        {
            @Override
            public void call(IPeripheralStateListener listener)
            {
                listener.onConnectedHeartRateSensorChanged(connectedHeartrateSensor);
            }
        });
    }

    private void notifyConnectedRearLightChanged()
    {
        // The rear light is only reported to listeners; it has no gateway state key in this class.
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralStateListener>()
        {
            @Override
            public void call(IPeripheralStateListener listener)
            {
                listener.onConnectedRearLightChanged(connectedRearLight);
            }
        });
    }

    private void notifyConnectedSpeedSensorChanged()
    {
        // For a combined speed-cadence sensor, this and notifyConnectedCadenceSensorChanged pass
        // the same peripheral object.
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralStateListener>()
        {
            @Override
            public void call(IPeripheralStateListener listener)
            {
                listener.onConnectedSpeedSensorChanged(connectedSpeedSensor);
            }
        });
    }

    private void notifyHeartrateSensorAvailability()
    {
        // if a bookmarked heartrate sensor is available, use that
        final PeripheralIdentifier bookmarked = getBookmarkedSensorOfType(PeripheralType.HEARTRATE_MONITOR);
        appGateway.notify(ExternalSensor.heartrateState, getSensorState(connectedHeartrateSensor, bookmarked));
    }

    private void notifySpeedSensorAvailability()
    {
        final PeripheralIdentifier activeHub = getActiveCOBIHub();
        // Same engine rule as for cadence: when the active hub reports a motor interface, the
        // speed state follows the hub connection instead of a speed sensor.
        if (activeHub != null && hubSettingsPlugin.getEngineVendor(activeHub) != MotorInterfaceId.NONE)
        {
            // if a hub is active and it has an engine, use the hub for the speed sensor
            appGateway.notify(ExternalSensor.speedState, getSensorState(connectedCOBIHub, activeHub));
        }
        else
        {
            // if not, use a bookmarked speed sensor if one is available
            final PeripheralIdentifier bookmarked = getBookmarkedSensorOfType(PeripheralType.SPEED_SENSOR);
            appGateway.notify(ExternalSensor.speedState, getSensorState(connectedSpeedSensor, bookmarked));
        }
    }

    private void updateActiveCobiHub()
    {
        // A null active hub is wrapped as an empty optional. Repeated equal values are filtered
        // out only on the observing side, in observeActiveCOBIHub.
        this.activeCobiHubPublisher.accept(OptionalKt.toOptional(getActiveCOBIHub()));
    }

    /**
     * Adds a listener that will be notified when the state of the auto connected peripherals changes.
     */
    public void addAutoConnectListener(IPeripheralStateListener listener)
    {
        // Listeners added here receive the per-role change callbacks and the relayed availability
        // changes.
        listeners.add(listener);
    }

    public void addBookmarkingListener(IPeripheralBookmarkingListener listener)
    {
        // Bookmarking listeners are held by the storage plugin, not in this service's listener
        // set.
        peripheralStoragePlugin.addListener(listener);
    }

    /**
     * This method should be called when it is desirable to connect peripherals, e.g. when the BT scanner
     * becomes available.
     */
    public void autoConnectPeripherals()
    {
        // Called again from onAvailabilityChanged(true), so skipping here while the stack is
        // unavailable does not lose the reconnect.
        if (!connectivityPlugin.isAvailable())
        {
            return;
        }

        // connect bookmarked Hub first if we don't have one
        if (connectedCOBIHub == null)
        {
            final List<PeripheralIdentifier> hubs = peripheralStoragePlugin.getBookmarkedCOBIHubs();
            for (PeripheralIdentifier id : hubs)
            {
                Log.d(TAG, "trying to connect hub " + id.getIdentifier());
                connectIdentifier(id);
            }
        }
        // if there is a hub connection try to connect the rearlight
        else if (connectedRearLight == null)
        {
            // try to connect the known rearlight
            final PeripheralIdentifier rearlight = getBookmarkedRearlightOfHub(connectedCOBIHub.getPeripheralIdentifier());
            if (rearlight != null)
            {
                Log.d(TAG, "trying to connect rearlight " + rearlight.getIdentifier());
                connectIdentifier(rearlight);
            }
        }

        // connect other sensors
        final List<PeripheralIdentifier> peripherals = peripheralStoragePlugin.getBookmarkedPeripherals();
        for (PeripheralIdentifier id : peripherals)
        {
            switch (id.getType())
            {
                case HEARTRATE_MONITOR:
                    if (connectedHeartrateSensor == null)
                    {
                        connectIdentifier(id);
                    }
                    break;
                case SPEED_SENSOR:
                    if (connectedSpeedSensor == null)
                    {
                        connectIdentifier(id);
                    }
                    break;
                case CADENCE_SENSOR:
                    if (connectedCadenceSensor == null)
                    {
                        connectIdentifier(id);
                    }
                    break;
                // A combined sensor is tried if either slot is free. For example, with only a
                // speed sensor connected, it is still tried, because onPeripheralConnected can use
                // it to fill the cadence slot.
                case SPEED_CADENCE_SENSOR:
                    if (connectedSpeedSensor == null || connectedCadenceSensor == null)
                    {
                        connectIdentifier(id);
                    }
                    break;
                default:
                    // no autoconnect for other types
                    break;
            }
        }
    }

    /**
     * The parts-number check happens before anything is stored, so an invalid Air hub leaves the
     * bookmark list unchanged. A missing coordinate is stored as Config.DEFAULT_COORDINATE, and
     * the name is copied into hub settings only when it is non-empty.
     */
    public void bookmarkCOBIHub(PeripheralIdentifier identifier, SerialNumber nativeSerial, @Nullable String partsNumber, Coordinate deviceCoordinate)
    {
        // validate data
        if (identifier.getType() == PeripheralType.COBI_AIR)
        {
            if (partsNumber == null)
            {
                throw new IllegalArgumentException("A partNumber must be supplied for Air hubs. Was null instead.");
            }
            else if (partsNumber.isEmpty())
            {
                throw new IllegalArgumentException("A partNumber must be supplied for Air hubs. Was empty instead.");
            }
        }

        peripheralStoragePlugin.bookmarkCOBIHub(
            identifier,
            deviceCoordinate == null ? Config.DEFAULT_COORDINATE : deviceCoordinate,
            nativeSerial,
            partsNumber);

        if (!TextUtils.isEmpty(identifier.getName()))
        {
            hubSettingsPlugin.setName(identifier, identifier.getName());
        }

        // connect
        connectIdentifier(identifier);

        // update bookmark state
        hubBookmarkStateStore.dispatch(HubBookmarkState.Bookmarked);

        // The active hub is recomputed with the new bookmark present. With no hub connected and no
        // coordinate, it may still resolve to an older bookmarked hub listed first.
        updateActiveCobiHub();
    }

    public void bookmarkPeripheral(PeripheralIdentifier identifier)
    {
        // Only the COBI_PRO type is rejected here. Any other type is stored as a plain peripheral
        // bookmark and a connect is requested at once.
        if (identifier.getType() != PeripheralType.COBI_PRO)
        {
            peripheralStoragePlugin.bookmarkPeripheral(identifier);
            connectIdentifier(identifier);
        }
        else
        {
            throw new IllegalArgumentException("can not bookmark a COBI hub as a peripheral.");
        }
    }

    public void bookmarkRearLight(PeripheralIdentifier hub, PeripheralIdentifier rearLight)
    {
        // The rear-light link is stored only on the given hub. isBookmarked looks for rear lights
        // in hub settings for this reason.
        hubSettingsPlugin.setRearLightIdentifier(hub, rearLight);
        connectIdentifier(rearLight);
    }

    /**
     * Determines the active hub: the connected bookmarked hub, otherwise the bookmarked hub closest to
     * the last known location, otherwise the first bookmarked hub.
     */
    @Nullable
    public PeripheralIdentifier getActiveCOBIHub()
    {
        // Used only by the nearest-hub step below.
        final Coordinate currentCoordinate = intelligencePlugin.getLastKnownCoordinate();

        PeripheralIdentifier result = null;
        {
            // if we are already connected to a bookmarked hub, return it
            final IPeripheral connectedHub = getConnectedCOBIHub();
            if (connectedHub != null)
            {
                // A connected hub counts only if it is bookmarked. A hub accepted through a manual
                // connect with an empty bookmark list is therefore not returned by this step.
                if (isBookmarked(connectedHub.getPeripheralIdentifier()))
                {
                    result = connectedHub.getPeripheralIdentifier();
                }
            }
        }

        if (result == null)
        {
            // determine bookmarked hub closest to the last know good GPS coordinate
            if (currentCoordinate != null)
            {
                for (PeripheralIdentifier id : peripheralStoragePlugin.getBookmarkedCOBIHubs())
                {
                    // The first eligible hub is taken as is; later ones replace it only when
                    // isNearer says so. For example, with hubs A at 3 km, B at 1 km and C with no
                    // stored location, the result goes A, then B, and stays B. If C comes first, A
                    // replaces it because C has no location.
                    if ((id.getType() == PeripheralType.COBI_PRO || id.getType() == PeripheralType.COBI_AIR) && (result == null || isNearer(currentCoordinate, id, result)))
                    {
                        result = id;
                    }
                }
            }
        }

        // In case nothing was found yet we'll return the first bookmarked hub we can find.
        if (result == null)
        {
            // Reached when there is no coordinate or no eligible bookmarked hub. Storage order
            // then decides, limited to the COBI_PRO and COBI_AIR types.
            for (PeripheralIdentifier peripheralIdentifier : peripheralStoragePlugin.getBookmarkedCOBIHubs())
            {
                if (peripheralIdentifier.getType() == PeripheralType.COBI_PRO || peripheralIdentifier.getType() == PeripheralType.COBI_AIR)
                {
                    result = peripheralIdentifier;
                    break;
                }
            }
        }
        return result;
    }

    public Single<Optional<PeripheralIdentifier>> getActiveCOBIHubRx()
    {
        // Resolves to the first value observeActiveCOBIHub emits, rather than recomputing the hub
        // the way getActiveCOBIHub does.
        return this.observeActiveCOBIHub().firstOrError();
    }

    public Single<Optional<PeripheralType>> getActiveHubTypeRx()
    {
        // The active hub is computed lazily on each subscription and on the io scheduler. The
        // result is empty when no hub is active.
        return Single.fromCallable(() -> {
                PeripheralIdentifier peripheralIdentifier = getActiveCOBIHub();
                PeripheralType type = peripheralIdentifier != null ? peripheralIdentifier.getType() : null;
                return OptionalKt.toOptional(type);
            })
            .subscribeOn(schedulerFactory.getIo());
    }

    public PeripheralIdentifier getActiveRearLight()
    {
        PeripheralIdentifier result = null;

        // use the rearlight bookmarked for the active hub
        PeripheralIdentifier activeHubId = getActiveCOBIHub();

        // Returns null when there is no active hub or when the active hub has no rear light
        // recorded in its settings.
        if (activeHubId != null)
        {
            result = hubSettingsPlugin.getRearLightIdentifier(activeHubId);
        }
        return result;
    }

    public List<PeripheralIdentifier> getBookmarkedCOBIHubs()
    {
        return peripheralStoragePlugin.getBookmarkedCOBIHubs();
    }

    @NotNull
    public Single<Optional<PeripheralIdentifier>> getBookmarkedRearLightOfHubRx(@NotNull PeripheralIdentifier hub)
    {
        // The lookup runs on the io scheduler, and a hub without a rear light gives an empty
        // optional.
        return Single.fromCallable(() -> OptionalKt.toOptional(hubSettingsPlugin.getRearLightIdentifier(hub)))
            .subscribeOn(schedulerFactory.getIo());
    }

    public PeripheralIdentifier getBookmarkedRearlightOfHub(PeripheralIdentifier hub)
    {
        return hubSettingsPlugin.getRearLightIdentifier(hub);
    }

    public PeripheralIdentifier getBookmarkedSensorOfType(PeripheralType type)
    {
        // For speed and cadence, a combined speed-cadence sensor also matches, and the first match
        // in storage order wins. For example, with bookmarks listed as heart rate, speed-cadence,
        // speed, a request for SPEED_SENSOR returns the speed-cadence entry.
        switch (type)
        {
            case SPEED_SENSOR:
            case CADENCE_SENSOR:
                for (PeripheralIdentifier id : getBookmarkedSensors())
                {
                    if (id.getType() == type || id.getType() == PeripheralType.SPEED_CADENCE_SENSOR)
                    {
                        return id;
                    }
                }
                break;
            default:
                for (PeripheralIdentifier id : getBookmarkedSensors())
                {
                    if (id.getType() == type)
                    {
                        return id;
                    }
                }
                break;
        }

        // Returned when no bookmark of the requested kind exists. In getSensorState this leads to
        // BOOKMARKED not being chosen.
        return null;
    }

    public List<PeripheralIdentifier> getBookmarkedSensors()
    {
        return peripheralStoragePlugin.getBookmarkedPeripherals();
    }

    @Nullable
    public ICOBIHub getConnectedCOBIHub()
    {
        return connectedCOBIHub;
    }

    @Nullable
    public ICadenceSensor getConnectedCadenceSensor()
    {
        return connectedCadenceSensor;
    }

    @Nullable
    public IDFUTarget getConnectedDFUTarget()
    {
        return connectedDFUTarget;
    }

    @Nullable
    public IHeartRateMonitor getConnectedHeartrateSensor()
    {
        return connectedHeartrateSensor;
    }

    @Nullable
    public ICOBIRearLight getConnectedRearLight()
    {
        return connectedRearLight;
    }

    @Nullable
    public ISpeedSensor getConnectedSpeedSensor()
    {
        return connectedSpeedSensor;
    }

    public boolean isAvailable()
    {
        return connectivityPlugin.isAvailable();
    }

    public boolean isBookmarked(PeripheralIdentifier id)
    {
        // Rear lights are matched by identifier string against every bookmarked hub's stored rear
        // light, so a rear light linked to any hub counts, not just one linked to the active hub.
        if (id.getType() == PeripheralType.COBI_REARLIGHT)
        {
            // try to find the rearlight identifier in a bookmarked hub
            Collection<PeripheralIdentifier> bookmarkedHubs = getBookmarkedCOBIHubs();

            for (PeripheralIdentifier bookmarkedHub : bookmarkedHubs)
            {
                if (hubSettingsPlugin.getRearLightIdentifier(bookmarkedHub) != null)
                {
                    if (hubSettingsPlugin.getRearLightIdentifier(bookmarkedHub).getIdentifier().equals(id.getIdentifier()))
                    {
                        return true;
                    }
                }
            }
            return false;
        }
        else
        {
            // All other types, hubs included, are answered by the storage plugin.
            return peripheralStoragePlugin.isBookmarked(id);
        }
    }

    public boolean isHubOrDFUTargetConnected()
    {
        // A hub in firmware update appears only as a DFU target, so both fields are checked.
        return connectedCOBIHub != null || connectedDFUTarget != null;
    }

    public Observable<Optional<PeripheralIdentifier>> observeActiveCOBIHub()
    {
        // Repeated equal values are suppressed, so calls to updateActiveCobiHub that find the same
        // hub do not reach subscribers.
        return this.activeCobiHubPublisher.distinctUntilChanged();
    }

    @Override
    public void onAvailabilityChanged(final boolean available)
    {
        // if the connectivity service becomes available, we want to
        // reconnect
        if (available)
        {
            // The reconnect starts before listeners hear about the change.
            autoConnectPeripherals();
        }

        // relay event
        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralStateListener>()
        {
            @Override
            public void call(IPeripheralStateListener listener)
            {
                listener.onAvailabilityChanged(available);
            }
        });
    }

    /**
     * Discovery results are not used here. Reconnection works from bookmarks and resolves
     * peripherals by identifier instead.
     */
    @Override
    public void onDevicesDiscovered(Collection<PeripheralIdentifier> peripherals)
    {

    }

    @Override
    public void onDiscoveryFailed()
    {

    }

    @Override
    public void onDiscoveryFinished()
    {

    }

    @Override
    public void onDiscoveryStarted()
    {

    }

    @Override
    public void onPeripheralConnected(IPeripheral peripheral)
    {
        // Each role is first-come. A different peripheral arriving for a role that is already
        // filled is disconnected, while a repeat callback for the tracked instance changes
        // nothing.
        switch (peripheral.getPeripheralType())
        {
            case HEARTRATE_MONITOR:
                if (connectedHeartrateSensor == null)
                {
                    connectedHeartrateSensor = (IHeartRateMonitor)peripheral;
                    notifyConnectedHeartrateSensorChanged();
                    notifyHeartrateSensorAvailability();
                }
                else if (peripheral != connectedHeartrateSensor)
                {
                    peripheral.disconnect();
                }
                break;
            case CADENCE_SENSOR:
                // pair with bookmark if necessary
                peripheralStoragePlugin.bookmarkPeripheral(peripheral.getPeripheralIdentifier());

                if (connectedCadenceSensor == null)
                {
                    connectedCadenceSensor = (ICadenceSensor)peripheral;
                    notifyConnectedCadenceSensorChanged();
                    notifyCadenceSensorAvailability();
                }
                else if (peripheral != connectedCadenceSensor)
                {
                    peripheral.disconnect();
                }
                break;
            case SPEED_SENSOR:
                // pair with bookmark if necessary
                peripheralStoragePlugin.bookmarkPeripheral(peripheral.getPeripheralIdentifier());

                if (connectedSpeedSensor == null)
                {
                    connectedSpeedSensor = (ISpeedSensor)peripheral;
                    notifyConnectedSpeedSensorChanged();
                    notifySpeedSensorAvailability();
                }
                else if (peripheral != connectedSpeedSensor)
                {
                    peripheral.disconnect();
                }
                break;
            case SPEED_CADENCE_SENSOR:

                // fill cadence and speed sensor
                if (connectedSpeedSensor == null || connectedCadenceSensor == null)
                {
                    // if we have a speed sensor connected but not yet
                    // a cadence sensor, and we have a speed cad sensor
                    // we use that. In other cases we'll disconnect the sps
                    if (connectedSpeedSensor == null || connectedSpeedSensor.getPeripheralType() == PeripheralType.SPEED_SENSOR)
                    {
                        if (connectedSpeedSensor != null)
                        {
                            connectedSpeedSensor.disconnect();
                        }
                        connectedSpeedSensor = (ISpeedSensor)peripheral;
                        notifyConnectedSpeedSensorChanged();
                        notifySpeedSensorAvailability();
                    }

                    if (connectedCadenceSensor == null || connectedCadenceSensor.getPeripheralType() == PeripheralType.CADENCE_SENSOR)
                    {
                        if (connectedCadenceSensor != null)
                        {
                            connectedCadenceSensor.disconnect();
                        }
                        connectedCadenceSensor = (ICadenceSensor)peripheral;
                        notifyConnectedCadenceSensorChanged();
                        notifyCadenceSensorAvailability();
                    }
                }

                else if (peripheral != connectedSpeedSensor)
                {
                    peripheral.disconnect();
                }
                break;
            case COBI_PRO:
            case COBI_AIR:
                // connect to hub when there is no bookmark yet (manual connect)
                // or if we are connecting to a bookmarked hub
                if (connectedCOBIHub == null && (peripheralStoragePlugin.getBookmarkedCOBIHubs().isEmpty() || peripheralStoragePlugin.isBookmarked(peripheral.getPeripheralIdentifier())))
                {
                    connectedCOBIHub = (ICOBIHub)peripheral;
                    // The order matters. The active hub and listeners are updated first, then the
                    // connection state. Next the sensor states are recomputed, because a hub with
                    // an engine now supplies speed and cadence. Last, autoConnectPeripherals runs
                    // again to reach the rear light and sensors.
                    notifyConnectedCOBIChanged();

                    // set connection state to connected
                    hubConnectionStateStore.dispatch(HubConnectionState.Connected);

                    // notify sensors
                    notifySpeedSensorAvailability();
                    notifyCadenceSensorAvailability();

                    // start connection of sensors
                    autoConnectPeripherals();
                }
                else if (peripheral != connectedCOBIHub && connectedCOBIHub != null)
                {
                    Log.w(TAG, "disconnecting second hub " + peripheral.getIdentifier() + " because of already connected hub " + this.connectedCOBIHub.getIdentifier());
                    peripheral.disconnect();
                }
                break;
            case COBI_REARLIGHT:
                // keep the first connected rearlight, disconnect any other
                if (connectedRearLight == null)
                {
                    connectedRearLight = (ICOBIRearLight)peripheral;
                    notifyConnectedRearLightChanged();
                }
                else if (peripheral != connectedRearLight)
                {
                    Log.w(TAG, "disconnecting rearlight hub " + peripheral.getIdentifier() + " because of already connected rearlight " + this.connectedRearLight.getIdentifier());
                    peripheral.disconnect();
                }
                break;
            case COBI_AIR_DFU:
            case COBI_PRO_DFU:
                // here we deviate because we can have a dfu target and
                // normal device at the same time
                if (connectedDFUTarget == null)
                {
                    // A DFU target is tracked in its own field, alongside any regular hub. The app
                    // state flag is set on the first DFU connect.
                    connectedDFUTarget = (IDFUTarget)peripheral;
                    // mark hub as being in DFU
                    AppStateStoreExtensionsKt.setIsHubInDfu(appStateStore, true);

                    // notify COBI update
                    if (connectedCOBIHub == null)
                    {
                        // Listeners are told only when no regular hub is tracked. They still
                        // receive a null hub and can check isHubOrDFUTargetConnected or
                        // getConnectedDFUTarget.
                        notifyConnectedCOBIChanged();
                    }
                }
                else if (peripheral != connectedDFUTarget)
                {
                    Log.w(TAG, "disconnecting second DFU target " + peripheral.getIdentifier() + " because of already connected DFU target " + this.connectedDFUTarget.getIdentifier());
                    peripheral.disconnect();
                }
                break;
        }
    }

    @Override
    public void onPeripheralDisconnected(IPeripheral peripheral)
    {
        // Null callbacks are ignored. For every other peripheral, only a disconnect of the exact
        // tracked instance clears a slot.
        if (peripheral == null)
        {
            return;
        }

        switch (peripheral.getPeripheralType())
        {
            case HEARTRATE_MONITOR:
                if (peripheral == connectedHeartrateSensor)
                {
                    connectedHeartrateSensor = null;
                    notifyConnectedHeartrateSensorChanged();
                    notifyHeartrateSensorAvailability();
                }
                break;
            case SPEED_SENSOR:
                if (peripheral == connectedSpeedSensor)
                {
                    connectedSpeedSensor = null;
                    notifyConnectedSpeedSensorChanged();
                    notifySpeedSensorAvailability();
                }
                break;
            case CADENCE_SENSOR:
                if (peripheral == connectedCadenceSensor)
                {
                    connectedCadenceSensor = null;
                    notifyConnectedCadenceSensorChanged();
                    notifyCadenceSensorAvailability();
                }
                break;
            case SPEED_CADENCE_SENSOR:
                // A combined sensor occupying either slot clears both slots together, and the
                // speed and cadence notifications fire for each.
                if (peripheral == connectedSpeedSensor || peripheral == connectedCadenceSensor)
                {
                    connectedSpeedSensor = null;
                    connectedCadenceSensor = null;
                    notifyConnectedSpeedSensorChanged();
                    notifyConnectedCadenceSensorChanged();
                    notifySpeedSensorAvailability();
                    notifyCadenceSensorAvailability();
                }
                break;
            case COBI_PRO:
            case COBI_AIR:
                // Clearing happens first, so getActiveCOBIHub inside notifyConnectedCOBIChanged no
                // longer sees this hub. The Disconnected state follows, and the sensor states then
                // fall back to bookmarked sensors.
                if (peripheral == connectedCOBIHub)
                {
                    connectedCOBIHub = null;
                    notifyConnectedCOBIChanged();
                    hubConnectionStateStore.dispatch(HubConnectionState.Disconnected);
                    notifySpeedSensorAvailability();
                    notifyCadenceSensorAvailability();
                }
                break;
            case COBI_REARLIGHT:
                if (peripheral == connectedRearLight)
                {
                    connectedRearLight = null;
                    notifyConnectedRearLightChanged();
                }
                break;
            case COBI_AIR_DFU:
            case COBI_PRO_DFU:
                if (peripheral == connectedDFUTarget)
                {
                    connectedDFUTarget = null;
                    // hub is no longer in DFU
                    AppStateStoreExtensionsKt.setIsHubInDfu(appStateStore, false);

                    // notify COBI update
                    if (connectedCOBIHub == null)
                    {
                        notifyConnectedCOBIChanged();
                    }
                }
                break;
        }
    }

    public void removeAutoConnectListener(IPeripheralStateListener listener)
    {
        // Removes only from this service's own listener set, not from the storage plugin's
        // bookmarking listeners.
        listeners.remove(listener);
    }

    public void removeBookmarkingListener(IPeripheralBookmarkingListener listener)
    {
        peripheralStoragePlugin.removeListener(listener);
    }

    public void resetConnectivity()
    {
        // Bluetooth stack reset is delegated entirely to the connectivity plugin, and no
        // connected* field is cleared here. Any disconnects must arrive through
        // onPeripheralDisconnected.
        connectivityPlugin.resetBTStack();
    }

    public void unbookMarkCOBIHub(PeripheralIdentifier peripheral)
    {
        // factory reset the hub
        appGateway.write(Hub.factoryReset, true);
        // unbookmark hub
        peripheralStoragePlugin.unbookmarkCOBIHub(peripheral);

        // forget the peripheral
        connectivityPlugin.forgetPeripheral(peripheral);

        // notify hub state machine
        hubBookmarkStateStore.dispatch(HubBookmarkState.Unbookmarked);

        // Recomputed after removal, so the next bookmarked hub, if any, becomes active.
        updateActiveCobiHub();
    }

    public void unbookMarkPeripheral(PeripheralIdentifier peripheral)
    {
        peripheralStoragePlugin.unbookmarkPeripheral(peripheral);
        connectivityPlugin.forgetPeripheral(peripheral);
    }

    public Completable unbookmarkAllHubs()
    {
        // Work starts only on subscription and runs on the io scheduler. Each hub goes through
        // unbookMarkCOBIHub, so every iteration writes a factory reset and dispatches
        // Unbookmarked.
        return Completable.fromAction(() -> {
                for (PeripheralIdentifier identifier : peripheralStoragePlugin.getBookmarkedCOBIHubs())
                {
                    unbookMarkCOBIHub(identifier);
                }
            })
            .subscribeOn(this.schedulerFactory.getIo());
    }

    public void unbookmarkRearLight(PeripheralIdentifier rearlight)
    {
        // Settings are cleared on whatever getActiveCOBIHub returns at each call, not on a hub
        // derived from the rearlight argument. The argument is used only to disconnect and forget
        // the device.
        hubSettingsPlugin.setRearLightIdentifier(getActiveCOBIHub(), null);
        hubSettingsPlugin.setRearLightBatteryLevel(getActiveCOBIHub(), 0);
        hubSettingsPlugin.setRearLightSerialNumber(getActiveCOBIHub(), null);
        hubSettingsPlugin.setRearLightFirmwareVersion(getActiveCOBIHub(), null);
        // The plugin's peripheral is cast to ICOBIRearLight. When the identifier does not resolve,
        // only the forget step below runs.
        ICOBIRearLight rl = (ICOBIRearLight)connectivityPlugin.getPeripheralFromIdentifier(rearlight);
        if (rl != null)
        {
            rl.disconnect();
        }
        connectivityPlugin.forgetPeripheral(rearlight);
    }
}
