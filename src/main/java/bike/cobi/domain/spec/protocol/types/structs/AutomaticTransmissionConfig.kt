/*
 * Deprecated immutable setting pairing an automatic flag with a cadence value.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

@Deprecated("")
data class AutomaticTransmissionConfig(
    @JvmField val automatic: Boolean,
    @JvmField val cadence: Short
)
