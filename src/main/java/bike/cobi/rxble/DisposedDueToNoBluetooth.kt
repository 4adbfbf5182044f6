/*
 * Singleton connection state with no data, compared by identity as an object.
 */
package bike.cobi.rxble

object DisposedDueToNoBluetooth : RxBleConnectionState()
