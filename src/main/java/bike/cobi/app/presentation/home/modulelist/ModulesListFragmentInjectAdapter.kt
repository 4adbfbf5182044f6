/*
 * Provides and injects ModulesListFragment for the dependency graph. attach asks the linker for
 * the bindings of the fragment's two injected fields and of BaseFragment's members.
 * getDependencies reports all three as member-injection dependencies, and get builds a fragment
 * with its no-argument constructor and injects it. attach must have run before get or
 * injectMembers, since all three fields are lateinit.
 */
package bike.cobi.app.presentation.home.modulelist

import bike.cobi.app.presentation.modules.CompositeFragmentCreator
import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.widgets.fragment.BaseFragment
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class `ModulesListFragment$$InjectAdapter` : Binding<ModulesListFragment>("bike.cobi.app.presentation.home.modulelist.ModulesListFragment", "members/bike.cobi.app.presentation.home.modulelist.ModulesListFragment", false, ModulesListFragment::class.java), Provider<ModulesListFragment>, MembersInjector<ModulesListFragment> {
    private lateinit var moduleWrapper: Binding<CompositeFragmentCreator>
    private lateinit var viewModelFactory: Binding<ViewModelFactory>
    private lateinit var supertype: Binding<BaseFragment>

    override fun attach(linker: Linker) {
        // A null binding makes attach return at once, leaving this field and every later one
        // unset.
        moduleWrapper = linker.requestBinding("bike.cobi.app.presentation.modules.CompositeFragmentCreator", ModulesListFragment::class.java, `ModulesListFragment$$InjectAdapter`::class.java.classLoader) as Binding<CompositeFragmentCreator>? ?: return
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", ModulesListFragment::class.java, `ModulesListFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.BaseFragment", ModulesListFragment::class.java, `ModulesListFragment$$InjectAdapter`::class.java.classLoader, false, true) as Binding<BaseFragment>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // None of them go into getBindings, because the constructor takes no arguments.
        injectMembersBindings.add(moduleWrapper)
        injectMembersBindings.add(viewModelFactory)
        injectMembersBindings.add(supertype)
    }

    override fun get(): ModulesListFragment {
        val result = ModulesListFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: ModulesListFragment) {
        `object`.moduleWrapper = moduleWrapper.get()
        `object`.viewModelFactory = viewModelFactory.get()
        // Fields declared on BaseFragment are filled after this class's own two fields.
        supertype.injectMembers(`object`)
    }
}
