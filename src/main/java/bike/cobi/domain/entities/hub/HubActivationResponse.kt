/*
 * An activation outcome is either Success or Error, and match runs exactly one of the two
 * callbacks for it.
 */
package bike.cobi.domain.entities.hub

sealed class HubActivationResponse {

    inline fun match(
        ifSuccess: (Success) -> Unit,
        ifError: (Error) -> Unit
    ) = when (this) {
        is Success -> ifSuccess(this)
        is Error -> ifError(this)
    }
}
