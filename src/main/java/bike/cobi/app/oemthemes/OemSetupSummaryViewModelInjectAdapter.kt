/*
 * Dagger binding for the summary view model, built through its injected constructor. attach
 * requests the three constructor dependencies and the ReactiveViewModel members binding from the
 * linker; getDependencies lists the constructor ones under getBindings and the supertype under
 * injectMembersBindings. get calls the constructor with the resolved instances and then runs
 * injectMembers, which adds nothing of its own and only forwards to the supertype.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.preferences.IPreferencesService
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.rx.SchedulerFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

import kotlin.properties.Delegates

/**
 * Dagger binding that creates and injects [OemSetupSummaryViewModel].
 */
class `OemSetupSummaryViewModel$$InjectAdapter` : Binding<OemSetupSummaryViewModel> (
    "bike.cobi.app.oemthemes.OemSetupSummaryViewModel",
    "members/bike.cobi.app.oemthemes.OemSetupSummaryViewModel",
    false,
    OemSetupSummaryViewModel::class.java
), Provider<OemSetupSummaryViewModel>, MembersInjector<OemSetupSummaryViewModel> {
    private var oemThemeSetupEventSource: Binding<OemThemeSetupEventSource> by Delegates.notNull()
    private var preferencesService : Binding<IPreferencesService> by Delegates.notNull()
    private var schedulerFactory: Binding<SchedulerFactory> by Delegates.notNull()
    private var supertype: Binding<ReactiveViewModel> by Delegates.notNull()

    override fun attach(linker : Linker) {
        // A null lookup returns at once, so the fields after it stay unassigned and reading them
        // through Delegates.notNull throws IllegalStateException.
        oemThemeSetupEventSource = linker.requestBinding("bike.cobi.domain.services.theming.OemThemeSetupEventSource", OemSetupSummaryViewModel::class.java, `OemSetupSummaryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<OemThemeSetupEventSource>? ?: return
        preferencesService = linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", OemSetupSummaryViewModel::class.java, `OemSetupSummaryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IPreferencesService>? ?: return
        schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", OemSetupSummaryViewModel::class.java, `OemSetupSummaryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", OemSetupSummaryViewModel::class.java, `OemSetupSummaryViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * getBindings holds what get needs to construct the object; injectMembersBindings holds what
     * injectMembers needs afterwards.
     */
    override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(oemThemeSetupEventSource)
        getBindings.add(preferencesService)
        getBindings.add(schedulerFactory)
        injectMembersBindings.add(supertype)
    }

    override fun get() : OemSetupSummaryViewModel {
        val result = OemSetupSummaryViewModel(oemThemeSetupEventSource.get(), preferencesService.get(), schedulerFactory.get())
        injectMembers(result)
        return result
    }

    /**
     * The parameter is nullable here, unlike in the activity's binding; it is passed on to the
     * supertype binding unchanged.
     */
    override fun injectMembers(it : OemSetupSummaryViewModel?) {
        supertype.injectMembers(it)
    }
}
