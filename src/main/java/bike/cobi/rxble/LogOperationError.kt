/*
 * failSilently logs an observable's failure as a warning through logOperationError, then completes
 * instead of passing the error on.
 */
package bike.cobi.rxble

import bike.cobi.lib.logger.Log

import io.reactivex.Observable

/**
 * Because the error is replaced by Observable.empty(), subscribers see only completion and never
 * the error.
 */
fun <Operation, T> Observable<T>.failSilently(tag: String, operation: Operation): Observable<T> =
    doOnError { logOperationError(tag, operation, it) }.onErrorResumeNext(Observable.empty())

fun <Operation> logOperationError(tag: String, operation: Operation, cause: Throwable) {
    Log.w(tag, "✖ $operation failed due to \"${cause::class.java.simpleName}: ${cause.message}\"")
}
