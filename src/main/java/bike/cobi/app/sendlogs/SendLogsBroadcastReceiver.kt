/*
 * Handles the send-logs broadcast. It injects its own fields, gathers log file URIs on the io
 * scheduler, and then, on the main scheduler, opens a support email with the logs and the optional
 * user feedback attached. Injection must come first in onReceive, because getLogFileUris and
 * schedulerFactory are lateinit and unset until then. A failure is logged and shown as a short
 * toast, and a null context skips the whole flow.
 */
package bike.cobi.app.sendlogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import bike.cobi.app.R
import bike.cobi.app.injection.InjectionManager
import bike.cobi.app.presentation.utils.EmailIntentFactory
import bike.cobi.lib.logger.Log
import bike.cobi.rx.SchedulerFactory
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SendLogsBroadcastReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Intent extra holding the user's feedback text; when it is absent, feedback is null and
         * is passed on as null.
         */
        const val KEY_USER_FEEDBACK = "KEY_USER_FEEDBACK"
    }

    @Inject
    lateinit var getLogFileUris: GetLogFileUris
    @Inject
    lateinit var schedulerFactory: SchedulerFactory

    private fun onGetLogFileUrisSuccess(
        context: Context,
        logs: ArrayList<Uri>,
        feedback: String?
    ) {
        val emailIntent = EmailIntentFactory.getSupportEmailIntentWithAttachment(
            context,
            context.getString(R.string.log_report_email_recipient),
            context.getString(R.string.log_report_email_subject_no_crash),
            feedback,
            logs
        )
        // required for calling startActivity from broadcast receiver.
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Runs on the main scheduler, after the URIs have been gathered on io.
        context.startActivity(emailIntent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        InjectionManager.injectModules(this)
        val feedback = intent?.getStringExtra(KEY_USER_FEEDBACK)
        context?.let {
            // The feedback is read before the async work starts, so the lambdas capture a plain
            // string rather than the intent.
            getLogFileUris().subscribeOn(schedulerFactory.io)
                .observeOn(schedulerFactory.main)
                .subscribeBy(onError = {
                    Log.e(SendLogsBroadcastReceiver::class.java.simpleName, "Unable to send logs", it)
                    Toast.makeText(context, "Unable to send logs", Toast.LENGTH_SHORT).show()
                }) {
                    onGetLogFileUrisSuccess(context, it, feedback)
                }
        }
    }
}
