package bike.cobi.rxble

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.polidea.rxandroidble2.scan.ScanSettings

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

private const val SCAN_RETRIES = 4L
private const val SCAN_TIME_OUT_IN_SECS = 30L

fun RxBleClient.scan(): Observable<ScanState> {
    val scan = scanBleDevices(
        ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()
    ).map<ScanState> {
        DeviceDiscovered(it)
    }
    // Scanning is emitted first, before any device is found.
    return scan.startWith(Scanning)
}

/**
 * Scans safely which means it waits until the client is ready and repeats the scan up to
 * [SCAN_RETRIES] times on a [BleScanException].
 *
 * @param shouldTimeout should the scan end with [Timeout] after [SCAN_TIME_OUT_IN_SECS] seconds
 */
fun RxBleClient.scanSafely(timeoutScheduler: Scheduler, shouldTimeout: Boolean = false) =
    observeStateChanges().startWith(state).switchMap {
        when (it) {
            RxBleClient.State.READY -> {
                // RxJava counts attempts from 1, so this resubscribes at most four times; other
                // errors pass straight on to checkFailure.
                scanWithOptionalTimeout(shouldTimeout, timeoutScheduler).retry { count, e ->
                    count <= SCAN_RETRIES && e is BleScanException
                }
            }
            else -> Observable.just(AwaitingDueTo(it))
        }
    }.checkFailure()

/**
 * The timer restarts with every emitted item, so Timeout follows 30 seconds without any new item.
 */
fun RxBleClient.scanWithOptionalTimeout(shouldTimeout: Boolean, timeoutScheduler: Scheduler): Observable<ScanState> =
    if (shouldTimeout) scan()
        .timeout(SCAN_TIME_OUT_IN_SECS, TimeUnit.SECONDS, timeoutScheduler, Observable.just(Timeout))
    else scan()

/**
 * @return [Failure] state when [BleScanException] is thrown or the original error if not
 */
private fun Observable<ScanState>.checkFailure(): Observable<ScanState> = onErrorResumeNext(Function { error: Throwable ->
    when (error) {
        is BleScanException -> Observable.just<ScanState>(Failure(error))
        else -> Observable.error<ScanState>(error)
    }
})
