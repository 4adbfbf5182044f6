package bike.cobi.domain

/**
 * Each flag is checked separately. Nothing here makes them mutually exclusive.
 */
interface IReleaseInfoProvider {
    fun isAlpha(): Boolean
    fun isPrivateBeta(): Boolean
    fun isDebuggable(): Boolean
    fun isProduction(): Boolean
    fun isPublicBeta(): Boolean
}
