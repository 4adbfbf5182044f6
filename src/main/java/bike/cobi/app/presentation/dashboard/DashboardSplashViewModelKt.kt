/*
 * Delay in milliseconds before the splash asks for the dashboard launch.
 */
@file:JvmName("DashboardSplashViewModelKt")

package bike.cobi.app.presentation.dashboard

const val TRANSITION_TO_DASHBOARD_MS = 500L
