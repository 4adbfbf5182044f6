/*
 * Tracks hub peripherals for the rest of the app. It registers itself with the connectivity plugin
 * when built and turns that plugin's discovery and connection callbacks into listener calls plus a
 * stream of discovered hub identifiers. Discovered hubs go to the stream and to listeners, while
 * rear lights go only to listeners. When a hub connects, including the DFU types, listeners are
 * told first, and then the hub gets the intelligence plugin's last known coordinate if one exists.
 * The remaining public methods pass straight through to the connectivity plugin.
 */
package bike.cobi.domain.services.peripherals;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIHub;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.plugins.ICOBIHubSettingsPlugin;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.plugins.intelligence.IIntelligencePlugin;
import bike.cobi.lib.logger.Log;

import com.gojuno.koptional.Optional;
import com.gojuno.koptional.OptionalKt;
import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class COBIHubService extends AbstractConnectivityListener {

    private static final String TAG = COBIHubService.class.getSimpleName();

    private WeakListenerSet<ICOBIHubServiceListener> listeners = new WeakListenerSet<>();

    /**
     * toSerialized makes accept calls from different threads reach subscribers one at a time. A
     * PublishRelay replays nothing, so lists emitted before a subscription are lost to that
     * subscriber.
     */
    private Relay<List<PeripheralIdentifier>> discoveredHubsPublisher = PublishRelay.<List<PeripheralIdentifier>>create().toSerialized();

    private final IConnectivityPlugin connectivityPlugin;
    private final ICOBIHubSettingsPlugin hubSettingsPlugin;
    private final IIntelligencePlugin intelligencePlugin;

    @Inject
    public COBIHubService(IConnectivityPlugin connectivityPlugin, ICOBIHubSettingsPlugin hubSettingsPlugin, IIntelligencePlugin intelligencePlugin) {
        this.connectivityPlugin = connectivityPlugin;
        this.hubSettingsPlugin = hubSettingsPlugin;
        this.intelligencePlugin = intelligencePlugin;

        // This registration is what drives onDevicesDiscovered, onPeripheralConnected and
        // onPeripheralDisconnected below, from the moment the constructor runs.
        connectivityPlugin.addConnectivityListener(this);
    }

    @NonNull
    private Collection<ICOBIHub> getConnectedCOBIHubs() {
        // Each call builds a fresh list of the plugin's currently connected peripherals. Hubs are
        // picked by the ICOBIHub interface, not by PeripheralType.
        Collection<ICOBIHub> hubs = new LinkedList<>();
        for (IPeripheral peripheral : connectivityPlugin.getConnectedPeripherals()) {
            if (peripheral instanceof ICOBIHub) {
                hubs.add((ICOBIHub) peripheral);
            }
        }

        return hubs;
    }

    public void addListener(ICOBIHubServiceListener listener) {
        listeners.add(listener);
    }

    public void disconnectAllCOBIHubs() {
        Log.i(TAG, "disconnecting all COBI hubs");
        // Iterates the snapshot, not the plugin's own collection.
        for (ICOBIHub cobiHub : getConnectedCOBIHubs()) {
            cobiHub.disconnect();
        }
    }

    /**
     * scanForCAN is passed through unchanged to the plugin.
     */
    public void discoverCOBIDevices(boolean scanForCAN) {
        connectivityPlugin.startDiscovery(scanForCAN);
    }

    public Observable<List<PeripheralIdentifier>> discoverCobiDevices() {
        // Discovery starts when this method is called, not when the result is subscribed.
        discoverCOBIDevices(false);

        // Disposing any single subscription stops discovery for everyone, including other
        // subscribers still listening.
        return discoveredHubsPublisher
                .doOnDispose(this::stopDiscovery);
    }

    @Nullable
    public IPeripheral getPeripheralByIdentifier(PeripheralIdentifier peripheralIdentifier) {
        return connectivityPlugin.getPeripheralFromIdentifier(peripheralIdentifier);
    }

    public Single<Optional<IPeripheral>> getPeripheralByIdentifierRx(PeripheralIdentifier peripheralIdentifier) {
        // fromCallable defers the lookup until subscription. A null result becomes an empty
        // Optional instead of an error.
        return Single.fromCallable(() -> OptionalKt.toOptional(getPeripheralByIdentifier(peripheralIdentifier)));
    }

    public boolean isAvailable() {
        return connectivityPlugin.isBleAvailable();
    }

    @Override
    public void onDevicesDiscovered(final Collection<PeripheralIdentifier> peripherals) {

        // Identifiers of any other type are dropped. DFU types are not counted as hubs here,
        // unlike in the connect and disconnect callbacks.
        final Collection<PeripheralIdentifier> cobis = new LinkedList<>();
        final Collection<PeripheralIdentifier> rearLights = new LinkedList<>();

        for (PeripheralIdentifier peripheralIdentifier : peripherals) {
            if (peripheralIdentifier.getType() == PeripheralType.COBI_PRO || peripheralIdentifier.getType() == PeripheralType.COBI_AIR) {
                cobis.add(peripheralIdentifier);
            } else if (peripheralIdentifier.getType() == PeripheralType.COBI_REARLIGHT) {
                rearLights.add(peripheralIdentifier);
            }
        }

        // Emits even when nothing matched. For example, a batch holding only a rear light sends an
        // empty list here and an empty collection to onCOBIHubsDiscovered.
        discoveredHubsPublisher.accept(new ArrayList<>(cobis));

        listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIHubServiceListener>() {

            @Override
            public void call(ICOBIHubServiceListener listener) {
                listener.onCOBIHubsDiscovered(cobis);
            }
        });

        // Listeners always get both callbacks, hubs first, even when one or both collections are
        // empty.
        listeners.callAll(new WeakListenerSet.ListenerCaller<ICOBIHubServiceListener>() {

            @Override
            public void call(ICOBIHubServiceListener listener) {
                listener.onCOBIRearLightsDiscovered(rearLights);
            }
        });
    }

    @Override
    public void onPeripheralConnected(IPeripheral peripheral) {

        // The same four types are checked on disconnect, so every hub connect notification can be
        // paired with a disconnect notification.
        if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO ||
                peripheral.getPeripheralType() == PeripheralType.COBI_AIR ||
                peripheral.getPeripheralType() == PeripheralType.COBI_PRO_DFU ||
                peripheral.getPeripheralType() == PeripheralType.COBI_AIR_DFU) {
            // Relies on every peripheral of these four types being an IBLEPeripheral. Otherwise,
            // the cast throws a ClassCastException before any listener runs.
            final IBLEPeripheral blePeripheral = (IBLEPeripheral) peripheral;
            listeners.callAll(listener -> listener.onCOBIHubConnected(blePeripheral));

            // set the just connected hub to the last known coordinate of the intelligence
            final Coordinate lastKnownCoordinate = intelligencePlugin.getLastKnownCoordinate();
            // With no known coordinate, the hub is left without a location.
            if (lastKnownCoordinate != null) {
                Log.v(TAG, "onPeripheralConnected > set setLastKnownLocation of the just connected hub to " + lastKnownCoordinate);
                hubSettingsPlugin.setLastKnownLocation(peripheral.getPeripheralIdentifier(), lastKnownCoordinate);
            }
        }
    }

    @Override
    public void onPeripheralDisconnected(IPeripheral peripheral) {

        if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO ||
                peripheral.getPeripheralType() == PeripheralType.COBI_AIR ||
                peripheral.getPeripheralType() == PeripheralType.COBI_PRO_DFU ||
                peripheral.getPeripheralType() == PeripheralType.COBI_AIR_DFU) {
            // No location or settings handling here; disconnect only notifies listeners.
            listeners.callAll(listener -> listener.onCOBIHubDisconnected((IBLEPeripheral) peripheral));
        }
    }

    public void removeListener(ICOBIHubServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Pure pass-through; this service keeps no copy of the flag.
     */
    public void setKeepPeripheralsConnected(boolean keepPeripheralsConnected) {
        connectivityPlugin.setKeepPeripheralsConnected(keepPeripheralsConnected);
    }

    /**
     * Also called from the dispose hook set up in discoverCobiDevices.
     */
    public void stopDiscovery() {
        connectivityPlugin.stopDiscovery();
    }
}
