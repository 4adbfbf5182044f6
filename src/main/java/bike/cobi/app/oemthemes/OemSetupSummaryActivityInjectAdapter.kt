/*
 * Dagger binding for the summary activity, which has no constructor dependencies, only the field
 * viewModelFactory plus whatever its parent class declares for injection. attach looks up both
 * bindings through the linker, getDependencies reports them as members-injection dependencies, and
 * injectMembers fills the field before delegating to the supertype binding.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

import kotlin.properties.Delegates

/**
 * Dagger binding that creates and injects [OemSetupSummaryActivity].
 */
class `OemSetupSummaryActivity$$InjectAdapter` : Binding<OemSetupSummaryActivity> (
    "bike.cobi.app.oemthemes.OemSetupSummaryActivity",
    "members/bike.cobi.app.oemthemes.OemSetupSummaryActivity",
    false,
    OemSetupSummaryActivity::class.java
), Provider<OemSetupSummaryActivity>, MembersInjector<OemSetupSummaryActivity> {
    private var viewModelFactory: Binding<ViewModelFactory> by Delegates.notNull()
    private var supertype: Binding<OemSetupStepActivity> by Delegates.notNull()

    override fun attach(linker : Linker) {
        // Each lookup returns early on null, leaving later fields unassigned; reading an
        // unassigned Delegates.notNull field throws IllegalStateException.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", OemSetupSummaryActivity::class.java, `OemSetupSummaryActivity$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.oemthemes.OemSetupStepActivity", OemSetupSummaryActivity::class.java, `OemSetupSummaryActivity$$InjectAdapter`::class.java.classLoader, false, true) as Binding<OemSetupStepActivity>? ?: return
    }

    override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(viewModelFactory)
        injectMembersBindings.add(supertype)
    }

    override fun get() : OemSetupSummaryActivity {
        val result = OemSetupSummaryActivity()
        injectMembers(result)
        return result
    }

    /**
     * Sets this class's own field first, then lets the supertype binding inject any parent fields.
     */
    override fun injectMembers(it : OemSetupSummaryActivity) {
        it.viewModelFactory = viewModelFactory.get()
        supertype.injectMembers(it)
    }
}
