/*
 * Supplies ExclusiveBrandingActivity's dependency through the dagger Binding mechanism. attach
 * must run first, asking the linker for the ViewModelFactory binding. getDependencies reports that
 * binding as a members-injection dependency, injectMembers copies the factory into the activity's
 * field, and get builds a new activity and injects it the same way.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

import kotlin.properties.Delegates

/**
 * Injection adapter for ExclusiveBrandingActivity.
 */
class `ExclusiveBrandingActivity$$InjectAdapter` : Binding<ExclusiveBrandingActivity>("bike.cobi.app.oemthemes.ExclusiveBrandingActivity", "members/bike.cobi.app.oemthemes.ExclusiveBrandingActivity", false, ExclusiveBrandingActivity::class.java), Provider<ExclusiveBrandingActivity>, MembersInjector<ExclusiveBrandingActivity> {
    /**
     * Delegates.notNull throws if this is read before attach assigns it.
     */
    private var viewModelFactory: Binding<ViewModelFactory> by Delegates.notNull()

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", ExclusiveBrandingActivity::class.java, javaClass.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): ExclusiveBrandingActivity {
        val exclusiveBrandingActivity  = ExclusiveBrandingActivity()
        injectMembers(exclusiveBrandingActivity)

        return exclusiveBrandingActivity
    }

    override fun injectMembers(exclusiveBrandingActivity: ExclusiveBrandingActivity) {
        exclusiveBrandingActivity.viewModelFactory = viewModelFactory.get()
    }

}
