/*
 * Immutable audio setting pairing a volume value with a muted flag.
 */
package bike.cobi.domain.spec.protocol.types.structs

import kotlin.jvm.JvmField

data class AudioConfig(
    @JvmField val volume: Short,
    @JvmField val muted: Boolean
)
