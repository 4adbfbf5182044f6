/*
 * A Dagger 1 binding that can both construct a RestartAppActivity and fill its injected field.
 * attach looks up the ViewModelFactory binding by its key through the linker, and getDependencies
 * reports it as a members-injection dependency. get and injectMembers then read that binding, so
 * attach has to run before either of them.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The binding is registered under both the plain key and the members/ key, and the false flag
 * marks it as not a singleton.
 */
public class `RestartAppActivity$$InjectAdapter` : Binding<RestartAppActivity>(

    "bike.cobi.app.presentation.settings.screens.RestartAppActivity",
    "members/bike.cobi.app.presentation.settings.screens.RestartAppActivity",
    false,
    RestartAppActivity::class.java),

    Provider<RestartAppActivity>,
    MembersInjector<RestartAppActivity> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker) {
        // If the linker returns null, the elvis return leaves the field unassigned.
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            RestartAppActivity::class.java,
            `RestartAppActivity$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>,
        injectMembersBindings: MutableSet<Binding<*>>
    ) {
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): RestartAppActivity {
        val result = RestartAppActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: RestartAppActivity) {
        `object`.viewModelFactory = viewModelFactory.get()
    }
}
