/*
 * Immutable value pairing a Double value with a Double duration, compared field by field.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class Average(
    @JvmField val value: Double,
    @JvmField val duration: Double
)
