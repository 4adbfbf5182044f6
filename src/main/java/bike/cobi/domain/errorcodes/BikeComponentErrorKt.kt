/*
 * Maps a streamed error code string to a bike component error.
 */
package bike.cobi.domain.errorcodes

import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream

fun ErrorCodeStream.resolveBikeComponentError(): BikeComponentError {
    // Matching is by exact string, so any other code yields UNKNOWN.
    return when (errorCode) {
        "424" -> BikeComponentError.INCOMPATIBLE
        "580" -> BikeComponentError.UPDATE_REQUIRED
        else -> BikeComponentError.UNKNOWN
    }
}
