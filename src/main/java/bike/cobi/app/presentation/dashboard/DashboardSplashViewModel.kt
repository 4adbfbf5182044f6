/*
 * Splash view model. It mirrors the active theme into the logo and bottom-logo visibility, which
 * start as the default logo and hidden until the theme emits. After TRANSITION_TO_DASHBOARD_MS on
 * the main scheduler it fires the one-shot launch event. Both subscriptions are passed to
 * autoClear.
 */
package bike.cobi.app.presentation.dashboard

import android.arch.lifecycle.MutableLiveData

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.rx.SchedulerFactory

import cobi.livedatax.SingleLiveEvent
import cobi.livedatax.mutableLiveData

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class DashboardSplashViewModel @Inject constructor(
        themeService: ThemeService,
        schedulers: SchedulerFactory
) : ReactiveViewModel() {

    // output
    val onDashboardLaunchRequested = SingleLiveEvent<Unit>()
    val dashboardSplashLogo = mutableLiveData<DashboardSplashLogo>(DashboardSplashLogo.Cobi)
    val isBottomLogoVisible = mutableLiveData(false)

    init {
        themeService.activeTheme
                .subscribe { theme ->
                    if (theme.hasLogo) {
                        // postValue is accepted from any thread, and visibility and logo always
                        // change together.
                        isBottomLogoVisible.postValue(true)
                        dashboardSplashLogo.postValue(DashboardSplashLogo.Oem(theme.logoSvgString))
                    } else {
                        isBottomLogoVisible.postValue(false)
                        dashboardSplashLogo.postValue(DashboardSplashLogo.Cobi)
                    }
                }
                .autoClear()

        // The timer emits once after 500 ms; map turns the tick into Unit for the event.
        Observable.timer(TRANSITION_TO_DASHBOARD_MS, TimeUnit.MILLISECONDS, schedulers.main)
                .map { Unit }
                .subscribe(onDashboardLaunchRequested::postValue)
                .autoClear()
    }
}
