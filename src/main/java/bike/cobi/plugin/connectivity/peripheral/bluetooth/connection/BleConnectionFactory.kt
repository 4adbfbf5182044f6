/*
 * Builds an IBLEPeripheralConnection for a device address. The private helper looks up the
 * RxBleDevice and wraps it in an RxBleConnectionAdapter that carries a bond-fix function. It then
 * builds an ActionHandlerDelegate on that same device and adapter. create passes all three, with
 * the address and RSSI, to ReactiveBleConnection. Each call makes a new adapter and delegate.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.connection

import android.content.Context
import bike.cobi.domain.IAppVisibilityService
import bike.cobi.domain.entities.connectivity.device.IBLEPeripheralConnection
import bike.cobi.plugin.connectivity.peripheral.bluetooth.rxble.ReactiveBleConnection
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxble.ActionHandlerDelegate
import bike.cobi.rxble.ApplyBondFix
import bike.cobi.rxble.RxBleConnectionAdapter
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import javax.inject.Inject

class BleConnectionFactory @Inject constructor(private val bleClient: RxBleClient,
											   private val context: Context,
											   private val schedulerFactory: SchedulerFactory,
											   private val appVisibilityService: IAppVisibilityService,
											   private val applyBondFix: ApplyBondFix)  {
	private fun createActionHandlerDelegate(address: String, shouldApplyBondFix: Boolean): Triple<RxBleDevice, ActionHandlerDelegate, RxBleConnectionAdapter> {
		// The check runs each time the adapter invokes this function, not when it is built. An
		// already-completed Completable lets the adapter continue at once when the fix is not
		// requested or not applicable.
		val applyBondFixFunc: (RxBleDevice) -> Completable = {
			if (shouldApplyBondFix && applyBondFix.isApplicable()) {
				applyBondFix(it)
			} else {
				Completable.complete()
			}
		}

		val bleDevice = bleClient.getBleDevice(address)
		val connectionAdapter = RxBleConnectionAdapter(bleDevice, schedulerFactory, appVisibilityService, applyBondFixFunc)
		// The delegate and the returned connection share this one adapter instance.
		val rxActionHandlerDelegate = ActionHandlerDelegate(bleDevice, schedulerFactory, connectionAdapter)

		return Triple(bleDevice, rxActionHandlerDelegate, connectionAdapter)
	}

	/**
	 * JvmOverloads gives Java callers a two-argument create that leaves the bond fix off.
	 */
	@JvmOverloads
	fun create(address: String, rssi: Int, shouldApplyBondFix: Boolean = false): IBLEPeripheralConnection {
		val (device, rxActionHandlerDelegate, connectionAdapter) = createActionHandlerDelegate(address, shouldApplyBondFix)

		return ReactiveBleConnection(context, device, address, rssi, rxActionHandlerDelegate, connectionAdapter)
	}
}
