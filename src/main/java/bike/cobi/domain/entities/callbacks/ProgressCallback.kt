/*
 * Adds progress reports, given as a Float, to a WaitForObjectCallback.
 */
package bike.cobi.domain.entities.callbacks

@Deprecated("Use RxJava instead")
interface ProgressCallback<T> : WaitForObjectCallback<T> {
    fun progressUpdated(progress: Float)
}
