/*
 * Restarts the app by setting a one-shot alarm that opens SplashActivity 500 ms later, then
 * killing the current process. invoke schedules the alarm first, because once killProcess runs
 * this process executes nothing more. The pending intent, held by the system AlarmManager, is what
 * reopens the app.
 */
package bike.cobi.app.presentation.settings.screens

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import bike.cobi.app.IScheduleRestartAndKillApp
import bike.cobi.app.presentation.widgets.activity.SplashActivity

import javax.inject.Inject

class ScheduleRestartAndKillAppImpl @Inject constructor(private val context: Context) :
    IScheduleRestartAndKillApp {

    override fun invoke() {
        scheduleAppRestart(context)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    private fun scheduleAppRestart(context: Context) {
        val alarmService = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Start the splash screen
        val startSplashActivity = Intent(context, SplashActivity::class.java)
        // Request code 0 together with FLAG_UPDATE_CURRENT reuses a matching pending intent and
        // updates its extras rather than creating a second one.
        val restartAppPendingIntent = PendingIntent.getActivity(
            context,
            NO_REQUEST_CODE,
            startSplashActivity,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val timeMillis = System.currentTimeMillis() + SCHEDULE_TIME_IN_MILLIS
        // RTC uses wall-clock time and does not wake the device, so on a sleeping device the alarm
        // fires at the next wake.
        alarmService.set(AlarmManager.RTC, timeMillis, restartAppPendingIntent)
    }
}

private const val NO_REQUEST_CODE = 0

// Hard-coded timing to define when the app should be opened again
private const val SCHEDULE_TIME_IN_MILLIS = 500
