/*
 * Callback pair for a login's outcome; the error message may be null.
 */
package bike.cobi.domain.services.user

interface ILoginListener {
    fun onSuccess()
    fun onError(message: String?)
}
