/*
 * Removes a device's Bluetooth bond and then creates it again, for specific phone models. invoke
 * chains ensureBondIsRemoved and then createBondIfNeeded. Each of them registers a receiver for
 * ACTION_BOND_STATE_CHANGED and starts the bond call. Each finishes when a broadcast for the same
 * address reports the wanted state, and the receiver is unregistered when the Completable ends.
 * Bond creation is retried while the error is a BondError, and whatever error remains is
 * swallowed, so the returned Completable never signals an error.
 */
package bike.cobi.rxble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import bike.cobi.lib.logger.Log
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import javax.inject.Inject

/**
 * retry(3) allows up to four attempts in all: the first one plus three retries.
 */
const val BLE_OPERATION_RETRY_COUNT = 3L

class ApplyBondFix @Inject constructor(private val context: Context) {

    /**
     * Matched exactly against Build.MODEL in isApplicable.
     */
    private val applicableModels: Set<String> by lazy {
       setOf(
            "Moto G Play",
            "Moto G (4)"
        )
    }

    /**
     * Completes at once if the device is already bonded. BOND_BONDING broadcasts match no branch
     * and are ignored, so it keeps waiting.
     */
    private fun createBondIfNeeded(targetDevice: BluetoothDevice): Completable = Completable.create { emitter ->
        if (targetDevice.bondState != BluetoothDevice.BOND_BONDED) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // ignore other devices; falling back to no bond means bonding failed
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (device.address != targetDevice.address) return
                    when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)) {
                        BluetoothDevice.BOND_NONE -> emitter.tryOnError(BondNoneError)
                        BluetoothDevice.BOND_BONDED -> emitter.onComplete()
                    }
                }
            }

            // The cancellable runs on completion, error or disposal, and removes the receiver each
            // time.
            emitter.setCancellable {
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }
            // The receiver is registered before createBond, so a broadcast sent right after the
            // call is not missed.
            context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))

            // tryOnError does nothing if the emitter has already ended, for example because a
            // broadcast came first.
            if ( targetDevice.createBond().not())
                emitter.tryOnError(CreateBondError)
        } else {
            emitter.onComplete()
        }
    }

    /**
     * There is no timeout here: it waits until a broadcast for this device reports BOND_NONE. It
     * fails at once when removeBond returns false, as no broadcast follows then.
     */
    private fun ensureBondIsRemoved(targetDevice: BluetoothDevice): Completable = Completable.create { emitter ->
        if (targetDevice.bondState != BluetoothDevice.BOND_NONE) {
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    if (device.address != targetDevice.address) return
                    if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE) == BluetoothDevice.BOND_NONE) {
                        emitter.onComplete()
                    }
                }
            }

            emitter.setCancellable {
                try {
                    context.unregisterReceiver(receiver)
                } catch (e: IllegalStateException) {
                    // ignored
                }
            }
            context.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            // Any exception thrown here inside Completable.create becomes the Completable's error,
            // which the cancellable follows by unregistering the receiver.
            removeBond(targetDevice)
        } else {
            emitter.onComplete()
        }
    }

    @SuppressLint("PrivateApi")
    private fun removeBond(device: BluetoothDevice) {
        // The method is looked up and called by reflection, and its Object result is compared with
        // false. Only an explicit false throws.
        if (device.javaClass.getMethod("removeBond").invoke(device) == false)
            throw IllegalStateException("removeBond returned false")
    }

    /**
     * Only bond creation is retried. A failed bond removal goes straight to onErrorComplete and
     * skips creation.
     */
    operator fun invoke(bleDevice: RxBleDevice): Completable =
        bleDevice.bluetoothDevice.let {
            ensureBondIsRemoved(it)
                .andThen(
                    createBondIfNeeded(it)
                        .doOnError { e -> Log.e(ApplyBondFix::class.java.simpleName, "Error creating bond", e) }
                        .retry(BLE_OPERATION_RETRY_COUNT) { e -> e is BondError })
                .onErrorComplete()
                .doOnSubscribe { Log.d(ApplyBondFix::class.java.simpleName, "Applying bond fix") }
        }

    /**
     * True only when this phone's model string is one of the listed models.
     */
    fun isApplicable() = Build.MODEL in applicableModels
}
