package bike.cobi.app.infrastructure

import android.content.Context
import android.view.Surface
import android.view.WindowManager

import javax.inject.Inject

/**
 * The rotation of the display from its natural orientation, in degrees (0, 90, 180 or 270), read at
 * the time of the call.
 */
class ScreenOrientationProvider @Inject constructor(private val context: Context) {

    val screenOrientationDegrees: Int
        get() = when ((context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
}
