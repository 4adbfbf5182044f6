/*
 * Reports the Android API level of the running device by reading Build.VERSION.SDK_INT on each
 * access.
 */
package bike.cobi.app.injection.module

import android.os.Build

import bike.cobi.domain.config.IRuntimeEnvironment

import javax.inject.Inject

class RuntimeEnvironmentImpl @Inject constructor() : IRuntimeEnvironment {
    override val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

}
