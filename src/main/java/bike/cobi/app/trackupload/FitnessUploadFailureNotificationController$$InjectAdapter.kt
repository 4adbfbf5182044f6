/*
 * Dagger binding that builds the singleton FitnessUploadFailureNotificationController from five
 * other bindings. attach looks each one up by key through the Linker. getDependencies reports all
 * five to the graph, and get reads each binding's value to call the constructor. attach must run
 * before the other two methods, since every field is lateinit and stays unset until attach assigns
 * it.
 */
package bike.cobi.app.trackupload

import android.app.NotificationManager
import android.content.Context
import android.support.v4.app.NotificationManagerCompat

import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `FitnessUploadFailureNotificationController$$InjectAdapter` :
        Binding<FitnessUploadFailureNotificationController>(
                "bike.cobi.app.trackupload.FitnessUploadFailureNotificationController",
                "members/bike.cobi.app.trackupload.FitnessUploadFailureNotificationController",
                true,
                FitnessUploadFailureNotificationController::class.java
        ),
        Provider<FitnessUploadFailureNotificationController> {
    /**
     * Each field holds the binding for one constructor argument of the controller.
     */
    private lateinit var notificationManagerCompat: Binding<NotificationManagerCompat>
    private lateinit var notificationManager: Binding<NotificationManager>
    private lateinit var context: Binding<Context>
    private lateinit var workManagerProvider: Binding<WorkManagerProvider>
    private lateinit var appStateStore: Binding<IStore<AppState>>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Lookups run in constructor order and are keyed by type name. A null result returns at
        // once, so every field after it stays unset.
        notificationManagerCompat = linker.requestBinding(
                "android.support.v4.app.NotificationManagerCompat",
                FitnessUploadFailureNotificationController::class.java,
                javaClass.classLoader
        ) as Binding<NotificationManagerCompat>? ?: return
        notificationManager = linker.requestBinding(
                "android.app.NotificationManager",
                FitnessUploadFailureNotificationController::class.java,
                javaClass.classLoader
        ) as Binding<NotificationManager>? ?: return
        context = linker.requestBinding(
                "android.content.Context",
                FitnessUploadFailureNotificationController::class.java,
                javaClass.classLoader
        ) as Binding<Context>? ?: return
        workManagerProvider = linker.requestBinding(
                "bike.cobi.app.trackupload.WorkManagerProvider",
                FitnessUploadFailureNotificationController::class.java,
                javaClass.classLoader
        ) as Binding<WorkManagerProvider>? ?: return
        // The key spells out the type argument, so only a binding for the AppState store satisfies
        // it.
        appStateStore = linker.requestBinding(
                "bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>",
                FitnessUploadFailureNotificationController::class.java,
                javaClass.classLoader
        ) as Binding<IStore<AppState>>? ?: return
    }

    /**
     * Only bindings is filled and linked is left untouched. All five fields are added, so attach
     * must have assigned every one.
     */
    override fun getDependencies(
            bindings: MutableSet<Binding<*>>,
            linked: MutableSet<Binding<*>>
    ) {
        with(bindings) {
            add(notificationManagerCompat)
            add(notificationManager)
            add(context)
            add(workManagerProvider)
            add(appStateStore)
        }
    }

    /**
     * Builds a new controller on every call, passing arguments in the constructor's order. The
     * true flag given to the base constructor marks the binding as a singleton.
     */
    override fun get() =
            FitnessUploadFailureNotificationController(
                    notificationManagerCompat.get(),
                    notificationManager.get(),
                    context.get(),
                    workManagerProvider.get(),
                    appStateStore.get()
            )
}
