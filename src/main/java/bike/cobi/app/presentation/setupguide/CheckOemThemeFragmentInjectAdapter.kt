/*
 * Dagger binding that builds CheckOemThemeFragment and fills its single injected field. attach
 * must resolve the ViewModelFactory binding before get or injectMembers run, because both
 * dereference it with !!.
 */
package bike.cobi.app.presentation.setupguide

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `CheckOemThemeFragment$$InjectAdapter` : Binding<CheckOemThemeFragment>, Provider<CheckOemThemeFragment>, MembersInjector<CheckOemThemeFragment> {
    private var viewModelFactory: Binding<ViewModelFactory>? = null

    /**
     * The arguments are the provide key, the members-injection key, not a singleton, and the class
     * that requires it.
     */
    constructor() : super("bike.cobi.app.presentation.setupguide.CheckOemThemeFragment", "members/bike.cobi.app.presentation.setupguide.CheckOemThemeFragment", false, CheckOemThemeFragment::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // A null lookup returns early and leaves the field null.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", CheckOemThemeFragment::class.java,
                `CheckOemThemeFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(
            dependencies: MutableSet<Binding<*>>,
            memberDependencies: MutableSet<Binding<*>>) {
        // Reported only as a member dependency, because the factory is set on a field rather than
        // passed to the constructor.
        memberDependencies.add(viewModelFactory!!)
    }

    override fun get() : CheckOemThemeFragment {
        var result = CheckOemThemeFragment()
        injectMembers(result)
        return result
    }

    override fun injectMembers(objectFrag: CheckOemThemeFragment) {
        objectFrag.viewModelFactory = viewModelFactory!!.get()
    }
}
