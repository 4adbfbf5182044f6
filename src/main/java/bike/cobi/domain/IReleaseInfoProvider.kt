/*
 * Exposes read-only Boolean flags that describe the kind of running build.
 */
package bike.cobi.domain

interface IReleaseInfoProvider {
    val isAlpha: Boolean
    val isPrivateBeta: Boolean
    val isDebuggable: Boolean
    val isProduction: Boolean
    val isPublicBeta: Boolean
}
