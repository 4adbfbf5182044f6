/*
 * Connect request whose autoConnect flag defaults to false when not given.
 */
package bike.cobi.rxble

data class Connect(
    val autoConnect: Boolean = false
) : DeviceAction()
