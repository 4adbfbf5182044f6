/*
 * Dagger binding that constructs CheckOemThemeViewModel from five constructor dependencies, then
 * runs the field injection of its ReactiveViewModel base. attach looks up all six bindings by key,
 * getDependencies reports them to the graph, and get builds the instance. The bindings stay null
 * until attach has run, so get and injectMembers must come after it or the !! dereferences throw.
 */
package bike.cobi.app.presentation.setupguide

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.HasAnyOemThemeBundleInStorage
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.domain.services.theming.ThemeSyncService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `CheckOemThemeViewModel$$InjectAdapter` : Binding<CheckOemThemeViewModel>, Provider<CheckOemThemeViewModel>, MembersInjector<CheckOemThemeViewModel> {
    private var setupGuideNavEventBus: Binding<SetupGuideNavEventBus>? = null
    private var hasAnyOemThemeBundleInStorage: Binding<HasAnyOemThemeBundleInStorage>? = null
    private var gateway: Binding<MixedGateway>? = null
    private var themeSyncService: Binding<ThemeSyncService>? = null
    private var oemThemeSetupEventSource: Binding<OemThemeSetupEventSource>? = null
    /**
     * Binding for the base class's injected members, looked up by its members key rather than a
     * provide key.
     */
    private var supertype: Binding<ReactiveViewModel>? = null

    constructor() : super("bike.cobi.app.presentation.setupguide.CheckOemThemeViewModel", "members/bike.cobi.app.presentation.setupguide.CheckOemThemeViewModel", false, CheckOemThemeViewModel::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // Each lookup returns from attach on a null result, leaving this field and every later one
        // unset.
        setupGuideNavEventBus = linker.requestBinding("bike.cobi.app.presentation.setupguide.SetupGuideNavEventBus", CheckOemThemeViewModel::class.java, `CheckOemThemeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SetupGuideNavEventBus>? ?: return
        hasAnyOemThemeBundleInStorage = linker.requestBinding("bike.cobi.domain.services.theming.HasAnyOemThemeBundleInStorage", CheckOemThemeViewModel::class.java, `CheckOemThemeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<HasAnyOemThemeBundleInStorage>? ?: return
        gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", CheckOemThemeViewModel::class.java, `CheckOemThemeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
        themeSyncService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeSyncService", CheckOemThemeViewModel::class.java,
                `CheckOemThemeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThemeSyncService>? ?: return
        oemThemeSetupEventSource = linker.requestBinding("bike.cobi.domain.services.theming.OemThemeSetupEventSource", CheckOemThemeViewModel::class.java,
                `CheckOemThemeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<OemThemeSetupEventSource>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", CheckOemThemeViewModel::class.java,
                `CheckOemThemeViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(
            dependencies: MutableSet<Binding<*>>,
            memberDependencies: MutableSet<Binding<*>>) {
        // The five constructor parameters count as dependencies, while the base-class members
        // count as a member dependency.
        dependencies.add(setupGuideNavEventBus!!)
        dependencies.add(hasAnyOemThemeBundleInStorage!!)
        dependencies.add(gateway!!)
        dependencies.add(themeSyncService!!)
        dependencies.add(oemThemeSetupEventSource!!)
        memberDependencies.add(supertype!!)
    }

    override fun get() : CheckOemThemeViewModel {
        // The arguments follow the order of the constructor's parameters, each taken from its
        // binding's get.
        var result = CheckOemThemeViewModel(
                setupGuideNavEventBus!!.get(),
                hasAnyOemThemeBundleInStorage!!.get(),
                gateway!!.get(),
                themeSyncService!!.get(),
                oemThemeSetupEventSource!!.get()
        )
        // Constructor injection alone leaves any inherited injected fields unset, and this step
        // fills them.
        injectMembers(result)
        return result
    }

    override fun injectMembers(objectFrag: CheckOemThemeViewModel) {
        // Delegates entirely to the base-class binding, since this class declares no injected
        // fields of its own.
        supertype!!.injectMembers(objectFrag)
    }
}
