/*
 * Value of observeErrorCountRx: the error count across all channels plus hub readiness.
 */
package bike.cobi.domain.services.peripherals

data class ErrorCodesState(
    val count: Int,
    val hubReady: Boolean
)
