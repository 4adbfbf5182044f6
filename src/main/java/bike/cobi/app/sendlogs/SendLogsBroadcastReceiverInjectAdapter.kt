/*
 * Dagger binding that both constructs and field-injects SendLogsBroadcastReceiver. attach resolves
 * bindings for the two injected fields, and getDependencies lists them as members-injection
 * dependencies. injectMembers copies a value from each binding into the receiver's lateinit
 * fields. get creates a receiver with the no-argument constructor and then injects it, and the
 * false flag means each get yields a new receiver.
 */
package bike.cobi.app.sendlogs

import bike.cobi.rx.SchedulerFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Dagger binding that provides and injects [SendLogsBroadcastReceiver].
 */
class `SendLogsBroadcastReceiver$$InjectAdapter` :
    Binding<SendLogsBroadcastReceiver>("bike.cobi.app.sendlogs.SendLogsBroadcastReceiver", "members/bike.cobi.app.sendlogs.SendLogsBroadcastReceiver", false, SendLogsBroadcastReceiver::class.java), Provider<SendLogsBroadcastReceiver>, MembersInjector<SendLogsBroadcastReceiver> {
    private lateinit var getLogFileUris: Binding<GetLogFileUris>

    private lateinit var schedulerFactory: Binding<SchedulerFactory>

    override fun attach(linker: Linker) {
        // A null binding makes attach return at once, which leaves schedulerFactory unset as well.
        getLogFileUris =
            linker.requestBinding("bike.cobi.app.sendlogs.GetLogFileUris", SendLogsBroadcastReceiver::class.java, `SendLogsBroadcastReceiver$$InjectAdapter`::class.java.classLoader) as Binding<GetLogFileUris>? ?: return
        schedulerFactory =
            linker.requestBinding("bike.cobi.rx.SchedulerFactory", SendLogsBroadcastReceiver::class.java, `SendLogsBroadcastReceiver$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Both go in injectMembersBindings rather than getBindings because they are set on fields
        // after construction, not passed to a constructor.
        injectMembersBindings.add(getLogFileUris)
        injectMembersBindings.add(schedulerFactory)
    }

    override fun get(): SendLogsBroadcastReceiver {
        val injectSendLogsBroadcastReceiver =
            SendLogsBroadcastReceiver()
        injectMembers(injectSendLogsBroadcastReceiver)
        return injectSendLogsBroadcastReceiver
    }

    override fun injectMembers(sendLogsBroadcastReceiver: SendLogsBroadcastReceiver) {
        // Reads each binding on every injection, so attach must have run first or the lateinit
        // access throws.
        sendLogsBroadcastReceiver.getLogFileUris = getLogFileUris.get()
        sendLogsBroadcastReceiver.schedulerFactory = schedulerFactory.get()
    }
}
