/*
 * Connects OemSetupColorActivity to Dagger's object graph. attach asks the Linker for two
 * bindings, one for ViewModelFactory and one for the members of OemSetupStepActivity.
 * getDependencies reports both as members-injection dependencies. attach must run before get or
 * injectMembers, because both fields start null and are dereferenced with !!.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `OemSetupColorActivity$$InjectAdapter` : Binding<OemSetupColorActivity>("bike.cobi.app.oemthemes.OemSetupColorActivity", "members/bike.cobi.app.oemthemes.OemSetupColorActivity", false, OemSetupColorActivity::class.java), Provider<OemSetupColorActivity>, MembersInjector<OemSetupColorActivity> {
    private var viewModelFactory: Binding<ViewModelFactory>? = null
    private var supertype: Binding<OemSetupStepActivity>? = null

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", OemSetupColorActivity::class.java, `OemSetupColorActivity$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.oemthemes.OemSetupStepActivity", OemSetupColorActivity::class.java, `OemSetupColorActivity$$InjectAdapter`::class.java.classLoader, false, true) as Binding<OemSetupStepActivity>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        // Both bindings go only into the members set; nothing is added to getBindings because the
        // activity is built with its no-argument constructor.
        injectMembersBindings.add(viewModelFactory)
        injectMembersBindings.add(supertype)
    }

    override fun get(): OemSetupColorActivity {
        val result = OemSetupColorActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: OemSetupColorActivity) {
        `object`.viewModelFactory = viewModelFactory!!.get()
        // The activity's own field is set first, and then the supertype binding fills the fields
        // that OemSetupStepActivity declares.
        supertype!!.injectMembers(`object`)
    }

}
