/*
 * Dagger binding that builds BrandingPromotionViewModel through its constructor. attach resolves
 * the two constructor dependencies and a members binding for ReactiveViewModel. getDependencies
 * reports the first two as get dependencies and the supertype as a members-injection one. get
 * constructs the view model from the resolved services and then runs injectMembers, which only
 * delegates to the supertype binding because this class has no @Inject fields.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.OemThemeSetupEventSource
import bike.cobi.domain.services.theming.ThemeService

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * A binding representing a class's `@Inject` fields and constructor.
 */
class `BrandingPromotionViewModel$$InjectAdapter` : Binding<BrandingPromotionViewModel>("bike.cobi.app.oemthemes.BrandingPromotionViewModel", "members/bike.cobi.app.oemthemes.BrandingPromotionViewModel", false, BrandingPromotionViewModel::class.java), Provider<BrandingPromotionViewModel>, MembersInjector<BrandingPromotionViewModel> {
    private lateinit var oemThemeSetupEventSource: Binding<OemThemeSetupEventSource>
    private lateinit var themeService: Binding<ThemeService>
    private lateinit var supertype: Binding<ReactiveViewModel>

    override fun attach(linker: Linker) {
        // Each early return leaves the later lateinit fields unassigned, and get and
        // getDependencies read all three, so attach must complete first.
        oemThemeSetupEventSource = linker.requestBinding("bike.cobi.domain.services.theming.OemThemeSetupEventSource", BrandingPromotionViewModel::class.java, `BrandingPromotionViewModel$$InjectAdapter`::class.java.classLoader) as Binding<OemThemeSetupEventSource>? ?: return
        themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", BrandingPromotionViewModel::class.java, `BrandingPromotionViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThemeService>? ?: return
        // The trailing false lets the supertype have no injectable members, and true marks it as a
        // library binding, so neither case is reported as an error.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", BrandingPromotionViewModel::class.java, `BrandingPromotionViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(oemThemeSetupEventSource)
        getBindings.add(themeService)
        injectMembersBindings.add(supertype)
    }

    /**
     * Each call asks the dependency bindings for fresh values, then applies supertype injection to
     * the new instance.
     */
    override fun get(): BrandingPromotionViewModel {
        val result = BrandingPromotionViewModel(oemThemeSetupEventSource.get(), themeService.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: BrandingPromotionViewModel) {
        supertype.injectMembers(`object`)
    }

}
