/*
 * A Dagger 1 binding that builds ScheduleRestartAndKillAppImpl through its constructor, with
 * Context looked up by key in attach. Because Context is a constructor argument, it is reported
 * among getBindings rather than members bindings. The class has no injected fields, so this
 * binding implements no MembersInjector.
 */
package bike.cobi.app.presentation.settings.screens

import android.content.Context

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

public class `ScheduleRestartAndKillAppImpl$$InjectAdapter` : Binding<ScheduleRestartAndKillAppImpl>(
    "bike.cobi.app.presentation.settings.screens.ScheduleRestartAndKillAppImpl",
    "members/bike.cobi.app.presentation.settings.screens.ScheduleRestartAndKillAppImpl",
    false,
    ScheduleRestartAndKillAppImpl::class.java),
    Provider<ScheduleRestartAndKillAppImpl> {

    private lateinit var context: Binding<Context>

    override fun attach(linker: Linker) {
        context = linker.requestBinding(
            "android.content.Context",
            ScheduleRestartAndKillAppImpl::class.java,
            `ScheduleRestartAndKillAppImpl$$InjectAdapter`::class.java.classLoader
        ) as Binding<Context>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        getBindings.add(context)
    }

    /**
     * Each call creates a new instance with the Context read from the linked binding at that
     * moment.
     */
    override fun get(): ScheduleRestartAndKillAppImpl = ScheduleRestartAndKillAppImpl(context.get())
}
