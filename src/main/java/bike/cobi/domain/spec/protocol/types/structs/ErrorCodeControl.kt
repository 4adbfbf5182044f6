/*
 * Pairs an ErrorAction with a Short count, compared by value.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.enums.ErrorAction

data class ErrorCodeControl(
    @JvmField val action: ErrorAction,
    @JvmField val count: Short,
)
