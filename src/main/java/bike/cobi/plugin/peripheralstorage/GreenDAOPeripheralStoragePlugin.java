/*
 * Implements peripheral bookmarking on top of two storage providers, keeping COBI hubs in the hub
 * provider and all other peripherals in the peripheral provider. Each bookmark or unbookmark call
 * first writes to the matching provider, then notifies every registered listener with the same
 * identifier. The read methods turn stored records back into fresh identifier lists. isBookmarked
 * picks the provider by peripheral type, so hubs must go through the hub methods to be found.
 */
package bike.cobi.plugin.peripheralstorage;

import android.support.annotation.NonNull;

import bike.cobi.domain.SerialNumber;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.hub.ICOBIHubSettings;
import bike.cobi.domain.plugins.IPeripheralBookmarkingListener;
import bike.cobi.domain.plugins.IPeripheralBookmarkingPlugin;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.lib.dao.entities.Peripheral;
import bike.cobi.lib.dao.provider.COBIHubProvider;
import bike.cobi.lib.dao.provider.PeripheralProvider;

import java.util.LinkedList;
import java.util.List;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.Nullable;

/**
 * Simple storage plugin for storing peripherals and COBI hubs in an application.
 */
public class GreenDAOPeripheralStoragePlugin implements IPeripheralBookmarkingPlugin {

    private PeripheralProvider peripheralProvider;
    private COBIHubProvider hubProvider;
    private WeakListenerSet<IPeripheralBookmarkingListener> listeners = new WeakListenerSet<>();

    public GreenDAOPeripheralStoragePlugin(PeripheralProvider provider, COBIHubProvider hubProvider) {
        peripheralProvider = provider;
        this.hubProvider = hubProvider;
    }

    @Override
    public void addListener(IPeripheralBookmarkingListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IPeripheralBookmarkingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the hub with its location, serial number and optional part number. The identifier is
     * final because the anonymous caller below captures it.
     */
    @Override
    public void bookmarkCOBIHub(final PeripheralIdentifier identifier, Coordinate location, @NonNull SerialNumber serialNumber, @Nullable String partNumber) {
        // No result of createCOBIHub is checked, so listeners hear of the bookmark whenever the
        // call returns normally. Unlike bookmarkPeripheral, this method has no early return.
        hubProvider.createCOBIHub(identifier.getIdentifier(), identifier.getType(), location, null, serialNumber, partNumber);

        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralBookmarkingListener>() {
            @Override
            public void call(IPeripheralBookmarkingListener listener) {
                listener.onPeripheralBookmarked(identifier);
            }
        });
    }

    @Override
    public void bookmarkPeripheral(final PeripheralIdentifier identifier) {
        // Listeners hear only of a bookmark that was stored.
        if (peripheralProvider.bookmarkPeripheral(
                null,
                identifier.getName(),
                identifier.getIdentifier(),
                identifier.getType(),
                identifier.getProtocol()
        ) == null) {
            return;
        }

        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralBookmarkingListener>() {
            @Override
            public void call(IPeripheralBookmarkingListener listener) {
                listener.onPeripheralBookmarked(identifier);
            }
        });
    }

    @Override
    public void unbookmarkCOBIHub(final PeripheralIdentifier identifier) {
        // Removal goes by address alone, and listeners are notified even if no hub with that
        // address was stored.
        hubProvider.removeCOBIHub(identifier.getIdentifier());

        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralBookmarkingListener>() {
            @Override
            public void call(IPeripheralBookmarkingListener listener) {
                listener.onPeripheralUnbookmarked(identifier);
            }
        });
    }

    @Override
    public void unbookmarkPeripheral(final PeripheralIdentifier identifier) {
        // As with hubs, the unbookmark event fires without checking that a record existed.
        peripheralProvider.unbookMarkPeripheral(null, identifier.getIdentifier());

        listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralBookmarkingListener>() {
            @Override
            public void call(IPeripheralBookmarkingListener listener) {
                listener.onPeripheralUnbookmarked(identifier);
            }
        });
    }

    @NonNull
    @Override
    public List<PeripheralIdentifier> getBookmarkedCOBIHubs() {
        // A new list is built on each call, so callers may change it without touching the stored
        // data.
        List<PeripheralIdentifier> hubs = new LinkedList<>();
        List<? extends ICOBIHubSettings> savedHubs = hubProvider.getBookmarkedCOBIHubs();

        for(ICOBIHubSettings settings : savedHubs) {
            // Hubs are rebuilt from their settings with BLE as the protocol, 0, and an empty map
            // for the remaining constructor arguments. An identifier read back here can therefore
            // differ from the one passed to bookmarkCOBIHub in those fields.
            hubs.add(
                    new PeripheralIdentifier(settings.getName(),
                            settings.getDeviceAddress(),
                            settings.getPeripheralType(),
                            PeripheralProtocol.BLE,
                            0,
                            MapsKt.emptyMap()
                    )
            );
        }

        return hubs;
    }

    @NonNull
    @Override
    public List<PeripheralIdentifier> getBookmarkedPeripherals() {
        List<PeripheralIdentifier> peripherals = new LinkedList<>();
        List<? extends Peripheral> stored = peripheralProvider.getBookmarkedPeripherals(null);

        for(Peripheral peripheral : stored) {
            peripherals.add(peripheral.getPeripheralIdentifier());
        }

        return peripherals;
    }

    @Override
    public boolean isBookmarked(PeripheralIdentifier identifier) {
        // A null identifier counts as not bookmarked instead of throwing.
        if(identifier == null) {
            return false;
        }

        switch(identifier.getType()) {
            // COBI_AIR and COBI_PRO are looked up among hubs and every other type among
            // peripherals. A hub type is therefore found only if it was stored through
            // bookmarkCOBIHub.
            case COBI_AIR:
            case COBI_PRO:
                return hubProvider.getCOBIHubByIdentifier(identifier.getIdentifier()) != null;
            default:
                return peripheralProvider.getPeripheralByIdentifier(identifier.getIdentifier()) != null;
        }
    }
}
