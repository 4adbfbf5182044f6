/*
 * ViewModel that, once scheduleRestartAndKillAppInBackground() is called, subscribes to background
 * events and runs the restart-and-kill action for each emission. Each further call adds another
 * subscription.
 */
package bike.cobi.app

import android.arch.lifecycle.ViewModel
import bike.cobi.domain.IAppVisibilityService
import javax.inject.Inject

class RestartAppViewModel @Inject
constructor(private val scheduleRestartAndKillApp: IScheduleRestartAndKillApp,
            private val appVisibilityService: IAppVisibilityService) : ViewModel() {

    fun scheduleRestartAndKillAppInBackground() {
        appVisibilityService.observeBackground().subscribe {
            scheduleRestartAndKillApp.invoke()
        }
    }
}
