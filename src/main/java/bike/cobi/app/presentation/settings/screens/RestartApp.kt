package bike.cobi.app.presentation.settings.screens

import android.content.Context
import bike.cobi.domain.services.user.IRestartApp
import javax.inject.Inject

/**
 * Restarts the app by starting RestartAppActivity as a fresh task; that screen schedules the
 * relaunch and ends the process once the app is in the background.
 */
class RestartApp @Inject constructor(private val context: Context) : IRestartApp {

    override fun invoke() {
        context.startActivity(RestartAppActivity.newIntent(context))
    }
}
