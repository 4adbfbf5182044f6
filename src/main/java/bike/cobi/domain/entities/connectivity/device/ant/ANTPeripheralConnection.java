/*
 * Manages one ANT peripheral, identified by channel profile and device number, which is reached
 * through a channel on a COBI hub. connect reserves a number from the shared ANTAvailableChannels
 * pool, writes a channel config through AppGateway and moves the state to CONNECTING. From then
 * on, the hub's channel-info reports for that number drive the state through
 * antConnectivityObserver. Reaching INITIALIZED registers the battery, operation-time, product-id
 * and serial-number observers, which forward their data to ANT-specific listeners; DISCONNECTED
 * removes them again. The reconnect flag is set by connect and setKeepConnected and cleared by
 * disconnect, and it decides whether an ASSIGNED report starts a new connection.
 */
package bike.cobi.domain.entities.connectivity.device.ant;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.WeakListenerSet.ListenerCaller;
import bike.cobi.domain.entities.connectivity.device.hub.ICOBIProHub;
import bike.cobi.domain.plugins.connectivity.IOnDisconnectedCompletelyListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.definitions.PropertyObserver;
import bike.cobi.domain.spec.protocol.Ant;
import bike.cobi.domain.spec.protocol.AntData;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelProfile;
import bike.cobi.domain.spec.protocol.types.enums.AntChannelSpecificCommand;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelConfig;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelInfo;
import bike.cobi.domain.spec.protocol.types.structs.AntChannelSpecificCommandData;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddBattery;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddCumOpTime;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddProductId;
import bike.cobi.domain.spec.protocol.types.structs.AntDataAddSerialNumber;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.Var;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import static bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState.CONNECTED;
import static bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState.CONNECTING;
import static bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState.DISCONNECTED;
import static bike.cobi.domain.plugins.connectivity.IPeripheralConnection.DeviceState.INITIALIZED;

public class ANTPeripheralConnection implements IANTPeripheralConnection, IANTAvailableChannelsListener {

    private static final String TAG = ANTPeripheralConnection.class.getSimpleName();

    /**
     * Channel number reserved from availableChannels, or null while none is held. Every observer
     * drops reports for any other channel.
     */
    private Short channel;
    private ANTAvailableChannels availableChannels;
    private ICOBIProHub cobi;
    private long deviceNumber;

    private IANTPeripheralDiscovery discovery;
    private AntChannelProfile profile;
    private int rssi = 0;
    /**
     * Current state. observeConnectionState hands this Var out directly as the stream.
     */
    private Var<DeviceState> state = new Var<>(DISCONNECTED);

    /**
     * When true, an ASSIGNED report that arrives while the connection is active triggers another
     * connect.
     */
    private boolean reconnect = false;
    private PropertyObserver<AntChannelInfo> antConnectivityObserver = new PropertyObserver<AntChannelInfo>() {

        @Override
        public void onValue(AntChannelInfo value) {
            if (channel != null && value.channelConfig.channelNumber == channel) {
                Log.i(TAG, "channel status of peripheral " + getDeviceIdentifier() + " on channel " + channel + " changed to " + value.channelStatus.name());

                switch (value.channelStatus) {
                    case TRACKING:
                        setState(INITIALIZED);
                        break;
                    case SEARCHING:
                        setState(CONNECTING);
                        break;
                    case ASSIGNED:
                        // Computed before setState, while the old state is still visible. Example:
                        // reconnect true and state INITIALIZED give restart true; the state then
                        // becomes DISCONNECTED, and connect(false) reuses the channel, which is
                        // still held here.
                        boolean restart = reconnect && (state.invoke() == CONNECTING || state.invoke() == CONNECTED || state.invoke() == INITIALIZED);
                        setState(DISCONNECTED);
                        if (restart) {
                            connect(false);
                        }
                        break;
                    case NOT_CONFIGURED:
                    case UNASSIGNED:
                    case NONE:
                        // The hub no longer has the channel configured, so its number goes back to
                        // the pool for other connections before DISCONNECTED is announced.
                        if (channel != null) {
                            availableChannels.freeChannel(channel);
                            channel = null;
                        }
                        setState(DISCONNECTED);
                        break;
                }
            }
        }
    };
    private PropertyObserver<AntDataAddBattery> batteryObserver = new PropertyObserver<AntDataAddBattery>() {

        @Override
        public void onValue(final AntDataAddBattery value) {
            if (channel != null && value.channelNumber == channel) {
                // Only listeners that also implement IANTPeripheralConnectionListener receive
                // peripheral data; plain listeners are skipped.
                listeners.callAll(new ListenerCaller<IPeripheralConnectionListener>() {
                    @Override
                    public void call(IPeripheralConnectionListener listener) {
                        if (listener instanceof IANTPeripheralConnectionListener) {
                            IANTPeripheralConnectionListener antListener = (IANTPeripheralConnectionListener) listener;
                            antListener.onBatteryStateChanged(value.batteryState);
                            // The voltage is passed on as the sum of the coarse and fractional
                            // fields.
                            antListener.onBatteryVoltageChanged(value.coarseBatteryVoltage + value.fractionalBatteryVoltage);
                        }
                    }
                });
            }
        }
    };
    private PropertyObserver<AntDataAddCumOpTime> antDataAddCumOpTimePropertyObserver = new PropertyObserver<AntDataAddCumOpTime>() {
        @Override
        public void onValue(final AntDataAddCumOpTime value) {
            if (channel != null && value.channelNumber == channel) {
                // Same filtering as the battery data: only ANT-specific listeners get the
                // cumulative operation time.
                listeners.callAll(new ListenerCaller<IPeripheralConnectionListener>() {
                    @Override
                    public void call(IPeripheralConnectionListener listener) {
                        if (listener instanceof IANTPeripheralConnectionListener) {
                            ((IANTPeripheralConnectionListener) listener).onOperationTimeChanged(value.cumulativeOperationTime);
                        }
                    }
                });
            }
        }
    };
    private PropertyObserver<AntDataAddProductId> productIdPropertyObserver = new PropertyObserver<AntDataAddProductId>() {
        @Override
        public void onValue(final AntDataAddProductId value) {
            if (channel != null && value.channelNumber == channel) {
                listeners.callAll(new ListenerCaller<IPeripheralConnectionListener>() {
                    @Override
                    public void call(IPeripheralConnectionListener listener) {
                        if (listener instanceof IANTPeripheralConnectionListener) {
                            ((IANTPeripheralConnectionListener) listener).onProductIDRead(value.hardwareVersion, value.softwareVersion, value.modelNr);
                        }
                    }
                });
            }
        }
    };
    /**
     * Weakly held listeners for state and signal changes and, for the ANT subtype, peripheral
     * data.
     */
    private WeakListenerSet<IPeripheralConnectionListener> listeners = new WeakListenerSet<>();
    private PropertyObserver<AntDataAddSerialNumber> serialNumberPropertyObserver = new PropertyObserver<AntDataAddSerialNumber>() {
        @Override
        public void onValue(final AntDataAddSerialNumber value) {
            if (channel != null && value.channelNumber == channel) {
                listeners.callAll(new ListenerCaller<IPeripheralConnectionListener>() {
                    @Override
                    public void call(IPeripheralConnectionListener listener) {
                        if (listener instanceof IANTPeripheralConnectionListener) {
                            ((IANTPeripheralConnectionListener) listener).onSerialNumberRead(value.manufacturerId, value.serialNumber);
                        }
                    }
                });
            }
        }

    };

    public ANTPeripheralConnection(ICOBIProHub cobi, int deviceNumber, AntChannelProfile profile, ANTAvailableChannels availableChannels, IANTPeripheralDiscovery discovery) {
        this.cobi = cobi;
        this.deviceNumber = deviceNumber;
        this.profile = profile;
        this.availableChannels = availableChannels;
        this.discovery = discovery;
        // Subscribes to channel-count changes, so a held channel beyond a reduced count gets
        // dropped.
        if (availableChannels != null) {
            availableChannels.addChannelsListener(this);
        }
    }

    public ANTPeripheralConnection(ICOBIProHub cobi, String identifier, ANTAvailableChannels availableChannels, IANTPeripheralDiscovery discovery) {
        // Parses the form "profileIndex:deviceNumber". For example, "3:12345" gives
        // AntChannelProfile.values()[3] and device number 12345. A missing colon or non-numeric
        // part throws from split indexing or Integer.parseInt.
        this(cobi, Integer.parseInt(identifier.split(":")[1]), AntChannelProfile.values()[Integer.parseInt(identifier.split(":")[0])], availableChannels, discovery);
    }

    private void setState(DeviceState state) {
        // The value is stored even when unchanged, but observers and listeners are touched only on
        // an actual change.
        DeviceState oldState = this.state.invoke();
        this.state.accept(state);
        if (state != oldState) {
            Log.d(TAG, "state of ANT peripheral " + getDeviceIdentifier() + " changed from " + oldState.name() + " to " + state.name());

            // Data observers live from INITIALIZED until DISCONNECTED. CONNECTING, CONNECTED and
            // DISCONNECTING leave them as they are.
            if (state == INITIALIZED) {
                AppGateway.addObserver(AntData.addBattery, batteryObserver);
                AppGateway.addObserver(AntData.addCumOpTime, antDataAddCumOpTimePropertyObserver);
                AppGateway.addObserver(AntData.addProductId, productIdPropertyObserver);
                AppGateway.addObserver(AntData.addSerialNumber, serialNumberPropertyObserver);
            } else if (state == DISCONNECTED) {
                AppGateway.removeObserver(AntData.addBattery, batteryObserver);
                AppGateway.removeObserver(AntData.addCumOpTime, antDataAddCumOpTimePropertyObserver);
                AppGateway.removeObserver(AntData.addProductId, productIdPropertyObserver);
                AppGateway.removeObserver(AntData.addSerialNumber, serialNumberPropertyObserver);
            }

            // Listeners read the value back from the Var rather than from the parameter.
            listeners.callAll(listener -> listener.onConnectionStateChanged(this.state.invoke()));
        }
    }


    @Override
    public void addANTPeripheralListener(IANTPeripheralConnectionListener listener) {
        addListener(listener);
    }


    @Override
    public void addListener(IPeripheralConnectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public Observable<DeviceState> connect(boolean forced) {
        // Any state other than DISCONNECTED returns the existing stream without reserving a
        // channel or writing a config.
        if (getState() != DISCONNECTED) {
            return observeConnectionState();
        } else if (cobi == null || !cobi.isUsable()) {
            Log.w(TAG, "can't connect ANT peripheral over not-existant or not-usable COBI hub. aborting.");
            return observeConnectionState();
        } else {
            // Set before the reservation, so it stays true even when no channel turns out to be
            // free.
            reconnect = true;
            // Registered before the config write, so the status reports that follow it reach
            // antConnectivityObserver.
            AppGateway.addObserver(Ant.channelInfo, antConnectivityObserver);
            // A channel still held from an earlier attempt, such as after an ASSIGNED report, is
            // reused; only when none is held is a new one reserved.
            if (channel == null) {
                channel = availableChannels.reserveChannel();
            }
            if (channel != null) {
                // Discovery's running and auto-stop flags are saved first, so after the channel is
                // configured it restarts with the same auto-stop setting.
                boolean running = discovery.isRunning();
                boolean autoStop = discovery.isAutoStopSet();
                if (running) {
                    discovery.stopDiscovery();
                }
                AppGateway.write(Ant.channelConfig, new AntChannelConfig(channel, profile, deviceNumber));
                Log.i(TAG, "trying to connect ANT peripheral " + getDeviceIdentifier() + " over channel " + channel);
                setState(CONNECTING);
                if (running) {
                    discovery.startDiscovery(autoStop);
                }
            } else {
                // The state stays DISCONNECTED, and the returned stream shows that.
                Log.w(TAG, "no free ANT channel to connect on. aborting.");
            }

            return observeConnectionState();
        }
    }

    @Override
    public void disconnect() {
        // Cleared first, so a later ASSIGNED report won't restart the connection.
        reconnect = false;
        // The reset is sent only in CONNECTED or INITIALIZED with a usable hub and a held channel.
        // In CONNECTING, this call only clears reconnect.
        if (isConnected()) {
            AppGateway.write(Ant.channelSpecificCommand, new AntChannelSpecificCommandData(channel, AntChannelSpecificCommand.RESET_CHANNEL));
            Log.i(TAG, "trying to disconnect from ANT peripheral nr. " + deviceNumber + ", channel " + channel);
            // Listeners see DISCONNECTING and then DISCONNECTED. The channel is freed locally
            // without waiting for a report from the hub.
            setState(DeviceState.DISCONNECTING);
            availableChannels.freeChannel(channel);
            channel = null;
            setState(DISCONNECTED);
        }
    }

    @Override
    public int getChannel() {
        // -1 while no channel is held, which matches no channel number the hub reports.
        return channel != null ? channel : -1;
    }

    @Override
    public String getDeviceIdentifier() {
        // Profile byte value and device number, joined by a colon.
        return getProfile().byteValue() + ":" + getDeviceNumber();
    }

    @Override
    public long getDeviceNumber() {
        return deviceNumber;
    }

    @Override
    public int getMTU() {
        // Reports 0 while no hub is set.
        if (cobi != null)
            return cobi.getConnection().getMTU();
        return 0;
    }

    @Override
    public AntChannelProfile getProfile() {
        return profile;
    }

    @Override
    public int getSignalStrength() {
        return rssi;
    }

    @Override
    public DeviceState getState() {
        return state.invoke();
    }

    @Override
    public boolean isConnected() {
        // Needs a usable hub and a held channel as well as CONNECTED or INITIALIZED. CONNECTING
        // counts as not connected.
        return cobi != null && cobi.isUsable() && channel != null && (state.invoke() == CONNECTED || state.invoke() == INITIALIZED);
    }

    @Override
    public Observable<DeviceState> observeConnectionState() {
        return state;
    }

    @Override
    public void onANTMaximumChannelsChanged(int maxChannels) {
        // Drops a channel whose number exceeds the new count. For example, channel 5 with a new
        // count of 4 is cleared, and if it was connected, the peripheral reconnects on a newly
        // reserved lower number.
        if (channel != null && maxChannels < channel) {
            boolean connected = isConnected();
            // Not passed to freeChannel, because the resized pool has already dropped that slot.
            this.channel = null;
            if (connected) {
                // DISCONNECTED is set first so that connect doesn't take its early return for a
                // non-DISCONNECTED state.
                setState(DISCONNECTED);
                connect(false);
            }
        }
    }


    @Override
    public void removeANTPeripheralListener(IANTPeripheralConnectionListener listener) {
        removeListener(listener);
    }

    @Override
    public void removeListener(IPeripheralConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setAvailableChannels(ANTAvailableChannels availableChannels) {
        // Only the reference changes; a held channel number stays as it is.
        this.availableChannels = availableChannels;
    }

    @Override
    public void setCOBI(ICOBIProHub cobi) {
        // Passing the same hub does nothing. isConnected checks the new hub, so a reconnect
        // happens only when that hub is usable, and it keeps the held channel.
        if (this.cobi != cobi) {
            this.cobi = cobi;
            if (isConnected()) {
                setState(DISCONNECTED);
                connect(false);
            }
        }
    }

    @Override
    public void setKeepConnected(boolean value, boolean forced) {
        this.reconnect = value;
        // Enabling while not connected calls connect at once. If the state is already CONNECTING
        // or similar, connect returns without side effects.
        if (!isConnected() && reconnect) {
            connect(false);
        }
    }


    @Override
    public void setOnDisconnectedCompletelyListener(@NotNull IOnDisconnectedCompletelyListener onDisconnectedCompletelyListener) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void setSignalStrength(final int rssi) {
        // Stored for getSignalStrength and forwarded to every listener, not only the ANT-specific
        // ones.
        this.rssi = rssi;
        listeners.callAll(new ListenerCaller<IPeripheralConnectionListener>() {
            @Override
            public void call(IPeripheralConnectionListener listener) {
                listener.onSignalStrengthChanged(rssi);
            }
        });
    }
}
