/*
 * Dagger 1 binding that builds DevKitWebViewModel. attach resolves bindings for the service, the
 * scheduler factory and the members of ReactiveViewModel, and getDependencies reports them to the
 * graph. The first two are constructor dependencies and the third injects members. get passes the
 * two resolved values to the constructor, then injects the parent's members into the new view
 * model.
 */
package bike.cobi.app.presentation.modules.devkit

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.devkit.IDevKitService
import bike.cobi.rx.SchedulerFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `DevKitWebViewModel$$InjectAdapter` : Binding<DevKitWebViewModel>("bike.cobi.app.presentation.modules.devkit.DevKitWebViewModel", "members/bike.cobi.app.presentation.modules.devkit.DevKitWebViewModel", false, DevKitWebViewModel::class.java), Provider<DevKitWebViewModel>, MembersInjector<DevKitWebViewModel> {

    private lateinit var service: Binding<IDevKitService>
    private lateinit var schedulerFactory: Binding<SchedulerFactory>
    private lateinit var supertype: Binding<ReactiveViewModel>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Requests are made in order, and a null result returns at once, so the requests after it
        // are never made.
        service = linker.requestBinding("bike.cobi.domain.services.devkit.IDevKitService", DevKitWebViewModel::class.java, `DevKitWebViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IDevKitService>? ?: return
        schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", DevKitWebViewModel::class.java, `DevKitWebViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
        // The members/ key asks for the injector of the parent's fields, not for an instance of
        // it.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", DevKitWebViewModel::class.java, `DevKitWebViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings : MutableSet<Binding<*>>) {
        getBindings.add(service)
        getBindings.add(schedulerFactory)
        // The parent binding goes in the members set because it only fills fields on an existing
        // object.
        injectMembersBindings.add(supertype)
    }

    override fun get(): DevKitWebViewModel {
        // The constructor's init block subscribes to the service right away, so the service must
        // be resolved before this runs.
        val result = DevKitWebViewModel(service.get(), schedulerFactory.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(registry: DevKitWebViewModel) {
        supertype.injectMembers(registry)
    }

}
