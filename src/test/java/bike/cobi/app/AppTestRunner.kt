package bike.cobi.app

import android.app.Application
import android.app.Instrumentation
import android.content.Context
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.android.internal.RoboMonitoringInstrumentation
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.lang.reflect.Method
import javax.inject.Named

/**
 * Robolectric as the app's host: like Android, it installs the manifest's content providers (WorkManager's
 * initializer among them) before Application.onCreate, which Robolectric leaves off by default; like a phone it
 * has a gravity sensor when the app starts, which Robolectric's sensor manager lacks; and as a developer's phone it
 * starts with the custom-domain dev setting naming this machine, whose network carries the outside servers' hosts
 * to their stand-ins (OutsideServersRoute, robolectric.properties).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass, defaultInjector()
    .bind(AndroidSandbox.TestEnvironmentSpec::class.java, AndroidSandbox.TestEnvironmentSpec(Host::class.java)).build()) {

    class Host(
        @Named("runtimeSdk") runtimeSdk: Sdk,
        @Named("compileSdk") compileSdk: Sdk,
        shadowProviders: Array<ShadowProvider>,
        lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>
    ) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {

        init {
            setInstallContentProviders(true)
        }

        override fun pickInstrumentation(): Instrumentation = object : RoboMonitoringInstrumentation() {
            override fun callApplicationOnCreate(app: Application) {
                // API.CUSTOM with this machine's name (GetHost), read when the app builds its vendor API client
                app.getSharedPreferences("cobi_shared_preferences_dev", Context.MODE_PRIVATE).edit()
                    .putInt("KEY_DEBUGSETTINGS_DOMAIN", 3).putString("KEY_DEBUGSETTINGS_CUSTOM_DOMAIN", "localhost").commit()
                super.callApplicationOnCreate(app)
            }
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        val sensor = loader.loadClass("org.robolectric.shadows.ShadowSensor").getMethod("newInstance", Int::class.javaPrimitiveType)
            .invoke(null, 9) // Sensor.TYPE_GRAVITY
        val sensors = loader.loadClass("org.robolectric.shadows.ShadowSensorManager")
        sensors.getMethod("addSensor", loader.loadClass("android.hardware.Sensor")).invoke(sensors.getConstructor().newInstance(), sensor)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
