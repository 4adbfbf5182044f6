/*
 * Hands user feedback text to SendLogsBroadcastReceiver as an explicit broadcast, which the
 * injected Context both targets and sends.
 */
package bike.cobi.app.sendlogs

import android.content.Context
import android.content.Intent

import bike.cobi.domain.services.user.IUserFeedbackService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserFeedbackServiceImpl @Inject constructor(
        val context: Context
) : IUserFeedbackService
{
    // A null text is still sent, and the extra then holds null.
    override fun launchFeedbackSender(userFeedback: String?) {
        context.sendBroadcast(
                Intent(context, SendLogsBroadcastReceiver::class.java)
                        .putExtra("KEY_USER_FEEDBACK", userFeedback)
        )
    }
}
