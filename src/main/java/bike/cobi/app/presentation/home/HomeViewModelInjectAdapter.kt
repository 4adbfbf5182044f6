/*
 * Dagger binding that builds HomeViewModel from the event source, scheduler factory and app state
 * store, then injects ReactiveViewModel members into it. attach must run before getDependencies,
 * get or injectMembers, which all dereference the binding fields with !!.
 */
package bike.cobi.app.presentation.home

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.rx.SchedulerFactory
import bike.cobi.rxstatestore.IStore

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that creates [HomeViewModel] and injects its supertype members.
 */
@Suppress("UNCHECKED_CAST")
class `HomeViewModel$$InjectAdapter` : Binding<HomeViewModel>("bike.cobi.app.presentation.home.HomeViewModel", "members/bike.cobi.app.presentation.home.HomeViewModel", false, HomeViewModel::class.java), Provider<HomeViewModel>, MembersInjector<HomeViewModel> {
    private var eventSource: Binding<OemThemeSetupEventSource>? = null
    private var schedulers: Binding<SchedulerFactory>? = null
    private var appStateStore: Binding<IStore<AppState>>? = null
    private var supertype: Binding<ReactiveViewModel>? = null

    /**
     * Requests bindings in declaration order. The first null result returns early, so the unfilled
     * fields stay null and later calls throw.
     */
    override fun attach(linker: Linker) {
        eventSource = linker.requestBinding("bike.cobi.domain.services.theming.OemThemeSetupEventSource", HomeViewModel::class.java, `HomeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<OemThemeSetupEventSource>? ?: return
        schedulers = linker.requestBinding("bike.cobi.rx.SchedulerFactory", HomeViewModel::class.java, `HomeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
        // The key includes the type argument, so it names a binding for IStore<AppState> and not
        // for another IStore type.
        appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", HomeViewModel::class.java, `HomeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", HomeViewModel::class.java, `HomeViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * Only the supertype goes into injectMembersBindings; the other three are needed to call the
     * constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(eventSource!!)
        getBindings.add(schedulers!!)
        getBindings.add(appStateStore!!)
        injectMembersBindings.add(supertype!!)
    }

    override fun get(): HomeViewModel {
        // Arguments are fetched in constructor parameter order. HomeViewModel's init subscribes to
        // all three streams before injectMembers runs.
        val result = HomeViewModel(eventSource!!.get(), schedulers!!.get(), appStateStore!!.get())
        injectMembers(result)
        return result
    }

    /**
     * HomeViewModel declares no injected fields of its own, so member injection is delegated
     * wholly to the ReactiveViewModel binding.
     */
    override fun injectMembers(model: HomeViewModel?) {
        supertype!!.injectMembers(model)
    }


}
