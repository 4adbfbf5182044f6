/*
 * Connection state holding an error. The init block throws IllegalStateException unless
 * shouldTryToReEstablish() is true for it, and toString uses toGdprFriendlyString.
 */
package bike.cobi.rxble

data class DisposedDueToKnownErrorButRetrying(
    val error: Throwable
) : RxBleConnectionState() {

    init {
        if (!error.shouldTryToReEstablish()) {
            error("This does not accept ${error::class.java.simpleName}")
        }
    }

    override fun toString(): String {
        return toGdprFriendlyString(error)
    }
}
