/*
 * Scan state carrying a BleScanException, which toString prints in full.
 */
package bike.cobi.rxble

import com.polidea.rxandroidble2.exceptions.BleScanException

data class Failure(
    val cause: BleScanException
) : ScanState() {
    override fun toString(): String = "${this::class.java.simpleName}(cause=$cause)"
}
