/*
 * Dagger binding for the singleton SendLogsNotificationController. attach looks up bindings for
 * NotificationManagerCompat, NotificationManager and Context. getDependencies reports all three as
 * constructor dependencies, and get builds the controller from their current values. The true flag
 * passed to Binding marks it as a singleton, so Dagger reuses one instance instead of calling get
 * for each request.
 */
package bike.cobi.app.sendlogs

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationManagerCompat
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that provides the singleton [SendLogsNotificationController].
 */
class `SendLogsNotificationController$$InjectAdapter` :
    Binding<SendLogsNotificationController>("bike.cobi.app.sendlogs.SendLogsNotificationController", "members/bike.cobi.app.sendlogs.SendLogsNotificationController", true, SendLogsNotificationController::class.java), Provider<SendLogsNotificationController> {
    private lateinit var notificationManagerCompat: Binding<NotificationManagerCompat>

    private lateinit var notificationManager: Binding<NotificationManager>

    private lateinit var context: Binding<Context>

    override fun attach(linker: Linker) {
        // Each lookup returns from attach early on a null result, leaving that field and the later
        // ones unset.
        notificationManagerCompat =
            linker.requestBinding("android.support.v4.app.NotificationManagerCompat", SendLogsNotificationController::class.java, `SendLogsNotificationController$$InjectAdapter`::class.java.classLoader) as Binding<NotificationManagerCompat>? ?: return
        notificationManager =
            linker.requestBinding("android.app.NotificationManager", SendLogsNotificationController::class.java, `SendLogsNotificationController$$InjectAdapter`::class.java.classLoader) as Binding<NotificationManager>? ?: return
        context =
            linker.requestBinding("android.content.Context", SendLogsNotificationController::class.java, `SendLogsNotificationController$$InjectAdapter`::class.java.classLoader) as Binding<Context>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Context is listed too, because the controller's constructor takes it alongside both
        // notification managers.
        getBindings.add(notificationManagerCompat)
        getBindings.add(notificationManager)
        getBindings.add(context)
    }

    /**
     * Builds a new controller on every call; instance reuse comes from the singleton flag, not
     * from this method.
     */
    override fun get(): SendLogsNotificationController {
        return SendLogsNotificationController(
            notificationManagerCompat.get(),
            notificationManager.get(),
            context.get()
        )
    }
}
