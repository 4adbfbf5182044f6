/*
 * Combines a set of FeedbackConfigFlags with a Short sensitivity value.
 */
package bike.cobi.domain.spec.protocol.types.structs

import bike.cobi.domain.spec.protocol.types.bitfields.FeedbackConfigFlags

data class FeedbackConfig(
    @JvmField val flags: Set<FeedbackConfigFlags>,
    @JvmField val sensitivity: Short,
)
