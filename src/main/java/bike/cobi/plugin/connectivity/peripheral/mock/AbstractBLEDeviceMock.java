/*
 * Simulates a BLE peripheral without hardware, for subclasses that supply a name, identifier, type
 * and one simulation step. connect() starts a background task on a shared executor. The task waits
 * one second, publishes the connection states through connectionStatePublisher and the listeners,
 * waits another second, then calls doSimulationRun every 200 ms until disconnect() clears
 * simulationRunning. That flag is the shared stop signal: the loop and the connection sequence
 * check it, while disconnect() also interrupts the task and plays the disconnect states on its own
 * caller thread. The embedded connection object answers BLE calls with fixed values and keeps only
 * a signal strength, which feeds getDistanceToPeripheral.
 */
package bike.cobi.plugin.connectivity.peripheral.mock;

import android.content.Context;
import android.os.AsyncTask;

import bike.cobi.domain.Distances;
import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheral;
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.entities.connectivity.device.PeripheralProtocol;
import bike.cobi.domain.plugins.connectivity.IOnDisconnectedCompletelyListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnectionListener;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.lib.logger.Log;
import bike.cobi.rx.Var;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractBLEDeviceMock implements IBLEPeripheral {
    protected static final String TAG = "AbstractBLEDeviceMock";
    /**
     * Static, so every mock shares one pool. It runs both the Simulation tasks and the runnables
     * given to postAnswer, creating threads as needed so that one mock's endless loop does not
     * hold up another.
     */
    protected static Executor mockedPeripheralsExecutor = Executors.newCachedThreadPool();
    protected Context context;
    /**
     * Starts as DISCONNECTED. connect(), observeDeviceState() and the connection's connect(bond)
     * all return this same Var, so subscribers see every state the sequences publish.
     */
    protected Var<IPeripheralConnection.DeviceState> connectionStatePublisher = new Var<>(IPeripheralConnection.DeviceState.DISCONNECTED);
    protected WeakListenerSet<IPeripheralListener> peripheralListeners;
    protected AsyncTask<Void, Void, Void> simulationTask;
    /**
     * Set by connect() and cleared by disconnect(). The simulation loop and the connection
     * sequence poll it between sleeps, so a stop takes effect at the next check rather than at
     * once.
     */
    protected boolean simulationRunning = false;
    protected Random random = new Random();

    /**
     * Interval between simulation ticks, in milliseconds.
     */
    protected static final long SLEEP_TIME = 200l;
    /**
     * Pause between successive published connection states, in milliseconds.
     */
    protected static final long ANSWER_TIME = 200l;
    /**
     * Delay before the connection sequence starts, and again before the first simulation tick.
     */
    protected static final long INITIAL_WAITING_TIME = 1000l;

    /**
     * Reported as the MTU by the embedded connection.
     */
    protected static final int BLE_MESSAGE_SIZE = 20;

    public AbstractBLEDeviceMock(Context context) {
        this.context = context;
        peripheralListeners = new WeakListenerSet<>();
    }

    @Override
    public void addPeripheralListener(IPeripheralListener listener) {
        this.peripheralListeners.add(listener);
    }

    protected double clampValue(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    @Override
    public Observable<IPeripheralConnection.DeviceState> connect() {
        Log.d(TAG, "connecting to " + getName());

        // A second connect() while the simulation runs starts no new task; it only logs and
        // returns the same publisher, so the caller still gets the shared state stream.
        if (!this.simulationRunning) {
            this.simulationRunning = true;
            this.simulationTask = new Simulation();
            this.simulationTask.executeOnExecutor(mockedPeripheralsExecutor);
        } else {
            Log.w(TAG, "simulation for " + getName() + " already running!");
        }

        return connectionStatePublisher;
    }

    @Override
    public void disconnect() {
        Log.d(TAG, "disconnecting from " + getName());

        if (this.simulationTask != null) {
            // cancel(true) interrupts the task's thread, but safeSleep swallows the interrupt.
            // This therefore only cuts a sleep short, and the loop ends because of the flag
            // cleared below.
            this.simulationTask.cancel(true);
        }
        this.simulationRunning = false;
        // Runs on the caller's thread, which blocks for ANSWER_TIME (200 ms). It publishes
        // DISCONNECTING, then DISCONNECTED, even if no connection was ever made.
        playDisconnectSequence();
    }

    @Override
    public IPeripheralConnection.DeviceState getDeviceState() {
        return connectionStatePublisher.invoke();
    }

    @Override
    public int getDistanceToPeripheral() {
        // Uses the embedded connection's signal strength, which stays at -80 until
        // setSignalStrength changes it.
        return Distances.cmByRssi(connection.getSignalStrength());
    }

    @Override
    public PeripheralIdentifier getPeripheralIdentifier() {
        // Built anew on each call from the subclass's name, identifier and type; the 0 and the
        // empty map are the same for every mock.
        return new PeripheralIdentifier(
                getName(),
                getIdentifier(),
                getPeripheralType(),
                getPeripheralProtocol(),
                0,
                MapsKt.emptyMap()
        );
    }

    @Override
    public PeripheralProtocol getPeripheralProtocol() {
        return PeripheralProtocol.BLE;
    }

    /**
     * chance is a percentage: nextInt(100) yields 0..99, so a chance of 20 is true for 20 of the
     * 100 outcomes. A chance of 0 never passes, and 100 or more always does.
     */
    protected boolean getsSimulated(double chance) {
        return chance > random.nextInt(100);
    }

    @Override
    public boolean isConnected() {
        // INITIALIZED counts as connected too, so this is true from the CONNECTED step of the
        // connection sequence onward.
        return connectionStatePublisher.invoke() == IPeripheralConnection.DeviceState.CONNECTED || connectionStatePublisher.invoke() == IPeripheralConnection.DeviceState.INITIALIZED;
    }

    @Override
    public Observable<IPeripheralConnection.DeviceState> observeDeviceState() {
        return connectionStatePublisher;
    }

    /**
     * Publishes CONNECTING, then CONNECTED, then INITIALIZED, with about 200 ms between steps
     * (about 400 ms in all). Each state goes to the Var before listeners are called, so listeners
     * read the value that was just set. A disconnect() in between ends the sequence there.
     */
    protected void playConnectionSequence() {
        Log.d(TAG, "walking simulated " + getName() + " through connection sequence...");

        connectionStatePublisher.accept(IPeripheralConnection.DeviceState.CONNECTING);
        peripheralListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(AbstractBLEDeviceMock.this, connectionStatePublisher.invoke());
            }
        });
        safeSleep(ANSWER_TIME);
        if (!simulationRunning) {
            return;
        }

        connectionStatePublisher.accept(IPeripheralConnection.DeviceState.CONNECTED);
        peripheralListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(AbstractBLEDeviceMock.this, connectionStatePublisher.invoke());
            }
        });
        safeSleep(ANSWER_TIME);
        if (!simulationRunning) {
            return;
        }

        connectionStatePublisher.accept(IPeripheralConnection.DeviceState.INITIALIZED);
        peripheralListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(AbstractBLEDeviceMock.this, connectionStatePublisher.invoke());
            }
        });

        Log.d(TAG, "simulated " + getName() + " initialized!");
    }

    /**
     * Unlike the connection sequence, this never checks simulationRunning, so both states are
     * always published.
     */
    protected void playDisconnectSequence() {
        Log.w(TAG, "walking simulated " + getName() + " through disconnect sequence...");

        connectionStatePublisher.accept(IPeripheralConnection.DeviceState.DISCONNECTING);
        peripheralListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(AbstractBLEDeviceMock.this, connectionStatePublisher.invoke());
            }
        });
        safeSleep(ANSWER_TIME);

        connectionStatePublisher.accept(IPeripheralConnection.DeviceState.DISCONNECTED);
        peripheralListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
            @Override
            public void call(IPeripheralListener listener) {
                listener.onDeviceStateChanged(AbstractBLEDeviceMock.this, connectionStatePublisher.invoke());
            }
        });
    }

    @Override
    public void removePeripheralListener(IPeripheralListener listener) {
        this.peripheralListeners.remove(listener);
    }

    /**
     * An interrupt only ends the sleep early and prints the stack trace. The thrown
     * InterruptedException clears the thread's interrupt status, so callers have to rely on
     * simulationRunning to stop.
     */
    protected void safeSleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setKeepConnected(boolean keepConnected) {
        // This only ever starts a connection; passing false never disconnects. During CONNECTING
        // the call still reaches connect(), which sees the running flag and only logs.
        if (!isConnected() && keepConnected) {
            connect();
        }
    }

    @Override
    public void bond() {
        // ignore
    }

    @Override
    public boolean isBonded() {
        // Bonding is never simulated, so the mock always reports bonded, matching the connection's
        // BONDED state.
        return true;
    }

    // reverses the factor once the value has left the [min, max] range
    protected double resetFactor(double factor, double value, double min, double max) {
        if (value < min || value > max) {
            return factor * -1;
        }
        return factor;
    }

    /**
     * Runs on mockedPeripheralsExecutor, so each mock's loop gets its own pool thread.
     */
    private class Simulation extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "simulation task of " + getName() + " started...");

            safeSleep(INITIAL_WAITING_TIME);
            // A disconnect() during the first second stops the task here, before any connection
            // state is published.
            if (!simulationRunning) {
                return null;
            }
            // If a disconnect interrupts the sequence, the loop below never runs, although the
            // task still sleeps INITIAL_WAITING_TIME first.
            playConnectionSequence();
            safeSleep(INITIAL_WAITING_TIME);

            Log.d(TAG, "simulation of " + getName() + " begins simulating...");
            // Each tick calls doSimulationRun on this background thread, so subclass listener
            // callbacks arrive on a pool thread.
            while (simulationRunning) {
                safeSleep(SLEEP_TIME);
                doSimulationRun();
            }
            return null;
        }
    }

    /**
     * Called every SLEEP_TIME ms on the simulation thread while simulationRunning is true;
     * subclasses advance their simulated values here.
     */
    protected abstract void doSimulationRun();

    /**
     * Runs the runnable on the shared pool, so a subclass can answer a request asynchronously
     * rather than on the caller's thread.
     */
    protected static void postAnswer(Runnable runnable){
        mockedPeripheralsExecutor.execute(runnable);
    }


    /**
     * Answers every BLE operation with a fixed result: state INITIALIZED, bonded, connected, reads
     * that never finish, empty notification streams and writes that complete at once. Its
     * connect(bond) returns the mock's state Var without starting the simulation.
     */
    protected IBLEPeripheralConnection connection = new IBLEPeripheralConnection() {

        private WeakListenerSet<IPeripheralConnectionListener> listeners = new WeakListenerSet<>();
        // Initial RSSI, used by getDistanceToPeripheral until setSignalStrength is called.
        private int signalStrength = -80;

        @Override
        public void addListener(IPeripheralConnectionListener listener) {
            listeners.add(listener);
        }

        @Override
        public void createBond() {
            // ignore
        }

        @Override
        public Observable<IPeripheralConnection.DeviceState> connect(boolean bond) {
            return connectionStatePublisher;
        }

        @Override
        public void disconnect() {
            // ignore
        }

        @Override
        public IPeripheralConnection.DeviceState getState() {
            return IPeripheralConnection.DeviceState.INITIALIZED;
        }

        @Override
        public BondState getBondState() {
            return BondState.BONDED;
        }

        @Override
        public boolean isBonded() {
            return true;
        }

        @NotNull
        @Override
        public Maybe<byte[]> readCharacteristic(@NotNull UUID characteristicId) {
            // Maybe.never() neither emits nor completes, so a caller waiting on a read waits
            // indefinitely unless it applies its own timeout.
            return Maybe.never();
        }

        @NotNull
        @Override
        public Observable<byte[]> enableIndicationsForCharacteristic(@NotNull UUID characteristicId) {
            // Indications are handled like notifications, so this also yields a stream that
            // completes at once without items.
            return setNotificationForCharacteristic(characteristicId, true);
        }

        @NotNull
        @Override
        public Observable<byte[]> setNotificationForCharacteristic(@NotNull UUID characteristicId, boolean enable) {
            return Observable.empty();
        }

        @Override
        public Completable writeCharacteristicWithoutResponse(UUID characteristicId, byte[] data) {
            return Completable.complete();
        }

        @Override
        public void longWriteCharacteristic(UUID characteristicId, byte[] data, int packetSize) {
            //do nothing
        }

        @NotNull
        @Override
        public Completable writeCharacteristic(@NotNull UUID characteristicId, @NotNull Object o) {
            return Completable.complete();
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public Observable<IPeripheralConnection.DeviceState> observeConnectionState() {
            // Emits INITIALIZED once and completes, whatever the mock's actual state is.
            return Observable.just(getState());
        }

        @Override
        public void removeListener(IPeripheralConnectionListener listener) {
            listeners.remove(listener);
        }

        @Override
        public int getSignalStrength() {
            return signalStrength;
        }

        @Override
        public void setSignalStrength(final int rssi) {
            signalStrength = rssi;
            // The distance is computed once, so every peripheral listener gets the same number.
            // Connection listeners receive the raw rssi first; peripheral listeners then receive
            // the distance.
            final int distance = Distances.cmByRssi(signalStrength);
            listeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralConnectionListener>() {
                @Override
                public void call(IPeripheralConnectionListener listener) {
                    listener.onSignalStrengthChanged(rssi);
                }
            });
            peripheralListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
                @Override
                public void call(IPeripheralListener listener) {
                    listener.onDistanceToPeripheralChanged(AbstractBLEDeviceMock.this, distance);
                }
            });
        }

        @Override
        public int getMTU() {
            return BLE_MESSAGE_SIZE;
        }

        @Override
        public void setOnDisconnectedCompletelyListener(@NotNull IOnDisconnectedCompletelyListener listener) {
            throw new UnsupportedOperationException("Not yet implemented");
        }

        @Override
        public void setPerformanceMode(boolean mode) {
            // ignore
        }

        @Override
        public void setKeepConnected(boolean keepConnected, boolean strictOverride) {
            // ignore
        }

        @Override
        public String getDeviceIdentifier() {
            // Delegates to the outer mock's getIdentifier(), so it matches the peripheral
            // identifier.
            return getIdentifier();
        }
    };
}
