package bike.cobi.domain.spec.protocol.types.structs

/**
 * A plain value holder; neither language nor content is checked here.
 */
data class TextToSpeechContent(
    /** Language identifier */
    @JvmField val language: String,
    /** Text to be spoken */
    @JvmField val content: String,
)
