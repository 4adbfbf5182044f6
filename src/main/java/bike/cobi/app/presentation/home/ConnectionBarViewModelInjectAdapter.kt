/*
 * Dagger binding that resolves the four constructor dependencies of ConnectionBarViewModel plus
 * the members binding of ReactiveViewModel, then builds the view model on request. attach fills
 * the binding fields first, and getDependencies reports them. get and injectMembers then use them.
 * Each of these later steps dereferences the fields with !!, so each throws if attach has not set
 * them all.
 */
package bike.cobi.app.presentation.home

import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.connectionbar.GetConnectionBarState
import bike.cobi.domain.services.peripherals.HubHealthService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that creates [ConnectionBarViewModel] and injects its supertype members.
 */
@Suppress("UNCHECKED_CAST")
class `ConnectionBarViewModel$$InjectAdapter` : Binding<ConnectionBarViewModel>("bike.cobi.app.presentation.home.ConnectionBarViewModel", "members/bike.cobi.app.presentation.home.ConnectionBarViewModel", false, ConnectionBarViewModel::class.java), Provider<ConnectionBarViewModel>, MembersInjector<ConnectionBarViewModel> {
    /**
     * Each binding field stays null until attach fills it.
     */
    private var getConnectionBarState: Binding<GetConnectionBarState>? = null
    private var appGateway: Binding<MixedGateway>? = null
    private var hubHealthService: Binding<HubHealthService>? = null
    private var resources: Binding<Resources>? = null
    private var supertype: Binding<ReactiveViewModel>? = null

    override fun attach(linker: Linker) {
        // The cast happens before the elvis operator, so a null binding from the linker ends
        // attach at once and leaves this field and every later one null.
        getConnectionBarState = linker.requestBinding("bike.cobi.domain.connectionbar.GetConnectionBarState", ConnectionBarViewModel::class.java, `ConnectionBarViewModel$$InjectAdapter`::class.java.classLoader) as Binding<GetConnectionBarState>? ?: return
        appGateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", ConnectionBarViewModel::class.java, `ConnectionBarViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
        hubHealthService = linker.requestBinding("bike.cobi.domain.services.peripherals.HubHealthService", ConnectionBarViewModel::class.java, `ConnectionBarViewModel$$InjectAdapter`::class.java.classLoader) as Binding<HubHealthService>? ?: return
        resources = linker.requestBinding("android.content.res.Resources", ConnectionBarViewModel::class.java, `ConnectionBarViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
        // The members/ key asks for ReactiveViewModel's member injection, not for a way to
        // construct it.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", ConnectionBarViewModel::class.java, `ConnectionBarViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Constructor dependencies go into getBindings, while the supertype goes into
     * injectMembersBindings because it is only used to inject members.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(getConnectionBarState!!)
        getBindings.add(appGateway!!)
        getBindings.add(hubHealthService!!)
        getBindings.add(resources!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): ConnectionBarViewModel {
        // The constructor runs before injectMembers, and with it the init block that subscribes to
        // the state streams. Supertype members are therefore not yet injected while init executes.
        val result = ConnectionBarViewModel(getConnectionBarState!!.get(), appGateway!!.get(), hubHealthService!!.get(), resources!!.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(model: ConnectionBarViewModel?) {
        supertype!!.injectMembers(model)
    }


}
