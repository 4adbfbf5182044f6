/*
 * A splash logo variant that carries an svg string, with value-based equality.
 */
package bike.cobi.app.presentation.dashboard

data class Oem(val svg: String) : DashboardSplashLogo()
