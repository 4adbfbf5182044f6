package bike.cobi.app

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric as the app's host: like Android, it installs the manifest's content providers (WorkManager's
 * initializer among them) before Application.onCreate, which Robolectric leaves off by default; and like a phone it
 * has a gravity sensor when the app starts, which Robolectric's sensor manager lacks.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun getSandbox(method: FrameworkMethod): AndroidSandbox = super.getSandbox(method).also {
        val environment = it.testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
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
