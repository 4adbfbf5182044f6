/*
 * Pairs an ErrorSeverity with an error code held as text.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.ErrorSeverity

data class ErrorCodeStream(
    @JvmField val severity: ErrorSeverity,
    @JvmField val errorCode: String,
)
