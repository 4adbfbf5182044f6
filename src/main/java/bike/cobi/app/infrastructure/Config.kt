/*
 * Holds app-wide constants: defaults for front light, eco mode and transmission, the toast
 * duration, a sentinel for a missing resource, the user agent string and the map data directory.
 */
package bike.cobi.app.infrastructure

import android.os.Build
import android.widget.Toast
import bike.cobi.app.presentation.utils.StorageUtil
import bike.cobi.domain.spec.protocol.types.bitfields.EcoModeFeatures
import bike.cobi.domain.spec.protocol.types.enums.EcoMode
import bike.cobi.domain.spec.protocol.types.enums.FrontLightMode
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode
import bike.cobi.domain.spec.protocol.types.structs.EcoModeConfig
import bike.cobi.domain.spec.protocol.types.structs.FrontLightConfig
import java.io.File
import java.util.EnumSet

object Config {

    @JvmField
    val DEFAULT_LIGHT_CONFIG = FrontLightConfig(true, FrontLightMode.OFF)
    @JvmField
    val DEFAULT_ECO_MODE_CONFIG = EcoModeConfig(true, EcoMode.OFF, EnumSet.of(EcoModeFeatures.MOBILE_CHARGING))
    @JvmField
    val DEFAULT_TRANSMISSION_MODE = TransmissionMode.CADENCE_CONTROL

    const val DEFAULT_TOAST_DURATION = Toast.LENGTH_LONG
    const val INVALID_RES = -1

    /**
     * With the values shown it reads COBI/1.15.6-105263/android/<OS release>/release/<device
     * model>, and it is built once, when Config is first loaded.
     */
    @JvmField
    val USER_AGENT = String.format("COBI/%1\$s-%2\$s/android/%3\$s/%4\$s/%5\$s",
            "1.15.6",
            105263,
            Build.VERSION.RELEASE,
            "release",
            Build.MODEL)

    @JvmField
    val SKOBBLER_DIRECTORY = File("${StorageUtil.getAppStoragePath("50".toInt())}//SKMaps")

    const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
}
