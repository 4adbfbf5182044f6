/*
 * Immutable app description; supportedContexts defaults to noOverview, which leaves out OFF_RIDE,
 * and JvmOverloads gives Java default-argument constructors.
 */
package bike.cobi.domain.services.devkit.data

data class DevKitApp @JvmOverloads constructor(
    val name: String,
    val baseUrl: String,
    val supportedContexts: Set<DevKitContext> = DevKitContext.noOverview,
    val ttsName: String? = null,
    val analyticsIdentifier: String? = null,
    val svgAsset: String
)
