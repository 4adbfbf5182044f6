package bike.cobi.app

import bike.cobi.Mockable
import bike.cobi.lib.logger.Log
import com.polidea.rxandroidble2.exceptions.BleException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject

/** Sets the global RxJava error handler for undeliverable exceptions. */
@Mockable
open class SetUpRxJavaErrorHandler @Inject
constructor() {

    /**
     * Logs an undeliverable BLE error from RxAndroidBle instead of crashing
     * (RxAndroidBle issue 383).
     *
     * @param error the error that was thrown
     */
    private fun workaroundRxAndroidBleIssue(error: Throwable) {
        val TAG = SetUpRxJavaErrorHandler::class.java.simpleName
        Log.e(TAG, "Encountered https://github.com/Polidea/RxAndroidBle/issues/383", error)
    }

    operator fun invoke() {
        // Replaces any global handler set before. Calling this twice keeps only the last one.
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException && e.cause is BleException) {
                // Only an UndeliverableException wrapping a BleException is logged and swallowed.
                // A bare BleException still falls through.
                workaroundRxAndroidBleIssue(e)
                return@setErrorHandler
            }

            // Every other error is rethrown rather than swallowed.
            throw e
        }
    }
}
