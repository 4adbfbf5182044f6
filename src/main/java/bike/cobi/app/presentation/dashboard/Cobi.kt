/*
 * Single shared instance of DashboardSplashLogo with no members of its own.
 */
package bike.cobi.app.presentation.dashboard

object Cobi : DashboardSplashLogo()
