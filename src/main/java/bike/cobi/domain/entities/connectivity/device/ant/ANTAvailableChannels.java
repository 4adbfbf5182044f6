/*
 * Tracks which ANT channel numbers are taken, using a boolean array indexed by channel number, and
 * tells weakly held listeners when the channel count changes. Connections call reserveChannel to
 * take the lowest free number and freeChannel to give it back. Both calls, and resizing, lock on
 * the instance, so two callers can't reserve the same number.
 */
package bike.cobi.domain.entities.connectivity.device.ant;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.WeakListenerSet.ListenerCaller;
import bike.cobi.lib.logger.Log;

import java.util.Arrays;

public class ANTAvailableChannels {

    private static final String TAG = ANTAvailableChannels.class.getSimpleName();

    /**
     * true marks a reserved channel; the array length is the current channel count.
     */
    private boolean[] reservedChannels;
    private WeakListenerSet<IANTAvailableChannelsListener> listeners;

    public ANTAvailableChannels(int maxChannels) {
        Log.d(TAG, "initializing available ANT channels with value " + maxChannels);
        reservedChannels = new boolean[maxChannels];
        listeners = new WeakListenerSet<>();
    }

    public void addChannelsListener(IANTAvailableChannelsListener listener) {
        listeners.add(listener);
    }

    public void freeChannel(int channelNumber) {
        synchronized (this) {
            // Numbers at or beyond the current count, such as those left behind after a shrink,
            // are ignored.
            if (channelNumber < reservedChannels.length) {
                reservedChannels[channelNumber] = false;
            }
        }
    }

    public void removeChannelsListener(IANTAvailableChannelsListener listener) {
        listeners.remove(listener);
    }

    public Short reserveChannel() {
        synchronized (this) {
            // Scans upward from 0, so the lowest free number wins. Returns null when every slot is
            // taken or the count is zero.
            for (short i = 0; i < (short) reservedChannels.length; i++) {
                if (!reservedChannels[i]) {
                    reservedChannels[i] = true;
                    return i;
                }
            }
            return null;
        }
    }

    public void setAvailableChannelCount(int maxChannels) {
        synchronized (this) {
            // Arrays.copyOf keeps the reservations below the new count. Growing adds free slots,
            // and shrinking drops the higher ones along with their reservations.
            reservedChannels = Arrays.copyOf(reservedChannels, maxChannels);
        }
        // Listeners are called after the lock is released.
        listeners.callAll(new ListenerCaller<IANTAvailableChannelsListener>() {
            @Override
            public void call(IANTAvailableChannelsListener listener) {
                listener.onANTMaximumChannelsChanged(maxChannels);
            }
        });
    }
}
