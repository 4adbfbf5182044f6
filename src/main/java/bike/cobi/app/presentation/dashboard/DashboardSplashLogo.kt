/*
 * Splash logo choice: the built-in default, or OEM-supplied SVG text.
 */
package bike.cobi.app.presentation.dashboard

sealed class DashboardSplashLogo {
    object Cobi : DashboardSplashLogo()
    data class Oem(val svgData: String) : DashboardSplashLogo()
}
