/*
 * Simulates a hub connection on a background task. After 2 s it tells each listener the hub moved
 * through CONNECTING, CONNECTED and INITIALIZED. It then loops without end, changing a speed value
 * every 100 ms and logging it.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth;

import android.os.AsyncTask;

import bike.cobi.domain.entities.WeakListenerSet;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.COBIHub;

@Deprecated
public class COBISimulation extends AsyncTask<Void, Void, Void> {

	private final static String TAG = COBISimulation.class.getSimpleName();

	private final static long INITIAL_WAITING_TIME = 2000L;
	private final static long SLEEP_TIME = 100L;

	private final WeakListenerSet<IPeripheralListener> mListeners;
	private final static float INITIAL_SPEED = 23.45f;
	private final static float INITIAL_SPEED_FACTOR = 1.23f;
	private final COBIHub mCobiHub;

	public COBISimulation(final COBIHub pCobiHub, final WeakListenerSet<IPeripheralListener> pListeners) {
		mCobiHub = pCobiHub;
		mListeners = pListeners;
	}

	@Override
	protected Void doInBackground(final Void... pVoids) {
		safeSleep(INITIAL_WAITING_TIME);
		mListeners.callAll(new WeakListenerSet.ListenerCaller<IPeripheralListener>() {
			@Override
			public void call(final IPeripheralListener pListener) {
				// The three states go to each listener in this order, without any delay between
				// them.
				pListener.onDeviceStateChanged(mCobiHub, IPeripheralConnection.DeviceState.CONNECTING);
				pListener.onDeviceStateChanged(mCobiHub, IPeripheralConnection.DeviceState.CONNECTED);
				pListener.onDeviceStateChanged(mCobiHub, IPeripheralConnection.DeviceState.INITIALIZED);
			}
		});
		float speed = INITIAL_SPEED;
		float speedFactor = INITIAL_SPEED_FACTOR;
		while (true) {
			safeSleep(SLEEP_TIME);
			speed = speed + speedFactor;
			// Speed bounces between about 2 and 50. Starting at 23.45 with steps of 1.23, the 22nd
			// step reaches 50.51 and the step becomes -1.23.
			if (speed > 50) {
				speedFactor = speedFactor * -1;
			} else if (speed < 2) {
				speedFactor = speedFactor * -1;
			}
			// The speed is only logged, and no listener receives it. The level is 100 minus twice
			// the speed, so a speed of 23.45 logs 53.
			Log.v(TAG, "simulated COBIHub: speed: " + speed + " | engine performance level: " + (int) (100.0f - speed * 2));
		}
	}

	private void safeSleep(final long pSleepTime) {
		try {
			Thread.sleep(pSleepTime);
		} catch (InterruptedException e) {
			// An interrupted sleep prints the stack trace and returns early, so the loop keeps
			// running.
			e.printStackTrace();
		}
	}
}
