/*
 * A Dagger 1 binding for WheelDiameterSettingFragment. attach resolves the ViewModelFactory
 * binding by key, getDependencies reports it as a members dependency, and injectMembers assigns it
 * to the fragment's field. get builds the fragment with its no-argument constructor and injects it
 * before returning. attach must have run before get or injectMembers is called.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

public class `WheelDiameterSettingFragment$$InjectAdapter` : Binding<WheelDiameterSettingFragment>(
    "bike.cobi.app.presentation.settings.screens.WheelDiameterSettingFragment",
    "members/bike.cobi.app.presentation.settings.screens.WheelDiameterSettingFragment",
    false,
    WheelDiameterSettingFragment::class.java),
    Provider<WheelDiameterSettingFragment>,
    MembersInjector<WheelDiameterSettingFragment> {

    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker) {
        viewModelFactory = linker.requestBinding(
            "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory",
            WheelDiameterSettingFragment::class.java,
            `WheelDiameterSettingFragment$$InjectAdapter`::class.java.classLoader
        ) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Only the members set is filled because the fragment's constructor takes no dependencies.
        injectMembersBindings.add(viewModelFactory)
    }

    /**
     * also passes the new fragment to injectMembers and returns that same instance.
     */
    override fun get(): WheelDiameterSettingFragment = WheelDiameterSettingFragment().also(::injectMembers)

    override fun injectMembers(`object`: WheelDiameterSettingFragment) {
        `object`.viewModelFactory = viewModelFactory.get()
    }
}
