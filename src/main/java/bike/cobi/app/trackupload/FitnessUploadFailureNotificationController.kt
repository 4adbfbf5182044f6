/*
 * Watches WorkManager jobs tagged "cobi_track_upload" and posts a notification for each job in the
 * FAILED state. The notification links to a help page and offers to share the backup fitness file.
 * showNotificationOnFitnessUploadFailures starts watching only when FITNESS_UPLOAD_FALLBACK is
 * enabled. onWorkInfos reads the path and provider from the output that toWorkerResult wrote. show
 * creates the channel and posts under a per-provider id, and createNotification builds the
 * content.
 */
package bike.cobi.app.trackupload

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.FileProvider

import androidx.work.WorkInfo

import bike.cobi.app.R
import bike.cobi.app.sendlogs.KOMOOT_UPLOAD_FAILURE_NOTIFICATION_ID
import bike.cobi.app.sendlogs.STRAVA_UPLOAD_FAILURE_NOTIFICATION_ID
import bike.cobi.domain.AppState
import bike.cobi.domain.ExperimentalFeature
import bike.cobi.domain.services.track.TrackProvider
import bike.cobi.rxstatestore.IStore

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FitnessUploadFailureNotificationController @Inject constructor(
        private val notificationManagerCompat: NotificationManagerCompat,
        private val notificationManager: NotificationManager,
        private val context: Context,
        private val workManagerProvider: WorkManagerProvider,
        private val appStateStore: IStore<AppState>
) {

    /**
     * The builder and the channel that show creates on Android O and later share this id.
     */
    private val channelId = "uploadFailures"

    /**
     * Request codes differ by provider and by action, so that FLAG_CANCEL_CURRENT replaces only
     * the matching earlier PendingIntent. For example, Strava help uses 2 and Komoot open uses 1.
     */
    private fun createNotification(backupFitnessFilePath: String?, provider: TrackProvider): Notification {
        // Neither when has an else branch, so adding a TrackProvider value stops compilation here
        // and in show.
        val rqOpen = when (provider) {
            TrackProvider.STRAVA -> RQ_STRAVA_OPEN
            TrackProvider.KOMOOT -> RQ_KOMOOT_OPEN
        }
        val rqHelp = when (provider) {
            TrackProvider.STRAVA -> RQ_STRAVA_HELP
            TrackProvider.KOMOOT -> RQ_KOMOOT_HELP
        }
        val builder = NotificationCompat.Builder(context, channelId)
        // Opens the help link; it uses rqHelp and is bound to the Help action below.
        val helpIntent = PendingIntent.getActivity(
                context,
                rqHelp,
                Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.fitness_upload_failure_help_link))
                ),
                PendingIntent.FLAG_CANCEL_CURRENT
        )
        // Without a path, the Open action sends a bare ACTION_SEND with no stream or MIME type.
        // With a path, the FileProvider authority must match a provider declared for the app.
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            if (backupFitnessFilePath != null) {
                putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(context, "bike.cobi.app.fileprovider", File(backupFitnessFilePath))
                )
                type = "application/octet-stream"
            }
        }
        val sendPendingIntent = PendingIntent.getActivity(
                context,
                rqOpen,
                sendIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        )
        // For example, STRAVA becomes "Strava", which fills the title and subtitle format strings.
        val providerName = provider.name.toLowerCase().capitalize()
        return builder.apply {
            setSmallIcon(R.drawable.ic_directions_bike)
            setContentTitle(context.getString(R.string.fitness_upload_failure_title, providerName))
            setContentText(context.getString(R.string.fitness_upload_failure_subtitle, providerName))
            priority = NotificationCompat.PRIORITY_DEFAULT
            addAction(0, context.getString(R.string.help), helpIntent)
            addAction(0, context.getString(R.string.open), sendPendingIntent)
        }.build()
    }

    /**
     * Runs with the whole tagged list on each LiveData change, so a job that stays FAILED is shown
     * again. The notification is replaced rather than duplicated because each provider has a fixed
     * id.
     */
    private fun onWorkInfos(workInfos: List<WorkInfo>?) {
        workInfos?.forEach { workInfo ->
            if (workInfo.state == WorkInfo.State.FAILED) {
                // A missing provider falls back to 0 for TrackProvider.fromInt. A null path leads
                // to a share intent with no file.
                show(workInfo.outputData.getString(KEY_BACKUP_FITNESS_FILE_PATH), TrackProvider.fromInt(workInfo.outputData.getInt("provider", 0)))

            }
        }
    }

    private fun show(backupFitnessFilePath: String?, provider: TrackProvider) {
        // Creating an existing channel again changes no importance; it only updates the name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(
                    channelId,
                    context.getString(R.string.android_fitness_upload_failure_notification_channel),
                    NotificationManager.IMPORTANCE_HIGH
            ))
        }
        // A newer failure for the same provider replaces that provider's earlier notification.
        val notificationId = when (provider) {
            TrackProvider.STRAVA -> STRAVA_UPLOAD_FAILURE_NOTIFICATION_ID
            TrackProvider.KOMOOT -> KOMOOT_UPLOAD_FAILURE_NOTIFICATION_ID
        }
        notificationManagerCompat.notify(notificationId, createNotification(backupFitnessFilePath, provider))
    }

    /**
     * The observer has no lifecycle owner and is never removed here, so every call adds another
     * lasting observer.
     */
    fun showNotificationOnFitnessUploadFailures() {
        // The flag is read once per call, so enabling it later does not start watching.
        if (appStateStore.state.enabledExperimentalFeatures.contains(ExperimentalFeature.FITNESS_UPLOAD_FALLBACK)) {
            workManagerProvider.workManager.getWorkInfosByTagLiveData("cobi_track_upload").observeForever(Observer<List<WorkInfo>> {
                onWorkInfos(it)
            })
        }
    }
}
