package bike.cobi.app

import android.app.IntentService
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part for a service the app starts, which Robolectric only records: like Android, it creates each
 * started IntentService of the app (the DFU library's NordicDFUService) and runs its work (onHandleIntent) on a
 * thread of its own, off the main thread, then destroys it on the main thread. Runs and tests call [run] while they
 * wait.
 */
object StartedServices {

    fun run() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val type = intent.component?.takeIf { it.packageName == app.packageName }?.let { Class.forName(it.className) }
            if (type == null || !IntentService::class.java.isAssignableFrom(type)) continue
            val controller = Robolectric.buildIntentService(type.asSubclass(IntentService::class.java), intent).create()
            val work = IntentService::class.java.getDeclaredMethod("onHandleIntent", Intent::class.java).apply { isAccessible = true }
            Thread(null, {
                try {
                    work.invoke(controller.get(), intent)
                } finally {
                    Handler(Looper.getMainLooper()).post { controller.destroy() }
                }
            }, type.simpleName, 64L shl 20).apply { isDaemon = true }.start()
        }
    }
}
