/*
 * Adds an empty extension on Disposable that leaves the subscription running.
 */
package bike.cobi.rx

import io.reactivex.disposables.Disposable

fun Disposable.neverDispose() {
    // no-op
}
