/*
 * Independent platform workarounds called with an Activity or Context. They force sensor-portrait
 * orientation on Android 8.1 and later, update the security provider through Google Play services
 * on KitKat and earlier, and call a vendor clipboard manager's getInstance through reflection. The
 * last two catch the failures they expect and only log them.
 */
package bike.cobi.app

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import bike.cobi.lib.logger.Log
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import java.lang.reflect.InvocationTargetException

object UglyWorkarounds {

    fun fixOrientationIssueOnAndroidSinceOreo(activity: Activity) {
        // O_MR1 is API 27. On older versions the activity's requested orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
    }

    internal fun fixTlsIssueOnKitkat(context: Context) {
        // KITKAT is API 19, so the provider is only updated on API 19 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                ProviderInstaller.installIfNeeded(context)
            } catch (ex: GooglePlayServicesRepairableException) {
                Log.e(UglyWorkarounds::class.java.simpleName, "Error while installIfNeeded()")
            } catch (ex: GooglePlayServicesNotAvailableException) {
                Log.e(UglyWorkarounds::class.java.simpleName, "Error while installIfNeeded()")
            }

        }
    }

    internal fun preventClipboardUIManagerLeak(context: Context) {
        try {
            val `class` = Class.forName("android.sec.clipboard.ClipboardUIManager")
            val getInstance = `class`?.getDeclaredMethod("getInstance", Context::class.java)
            getInstance?.isAccessible = true
            // Invoked with a null receiver, which only works for a static method. The returned
            // instance is discarded, so only the call's effect with this context matters.
            getInstance?.invoke(null, context)
        } catch (e: ClassNotFoundException) {
            // Reached on devices without this vendor class, where the workaround does not apply
            // and is only logged at info level.
            Log.i(UglyWorkarounds::class.java.simpleName, "ClipboardUIManager fix not applicable")
        } catch (e: NoSuchMethodException) {
            Log.i(UglyWorkarounds::class.java.simpleName, "ClipboardUIManager fix not applicable")
        } catch (e: IllegalAccessException) {
            Log.i(UglyWorkarounds::class.java.simpleName, "ClipboardUIManager fix not applicable")
        } catch (e: InvocationTargetException) {
            Log.i(UglyWorkarounds::class.java.simpleName, "ClipboardUIManager fix not applicable")
        }

    }
}
