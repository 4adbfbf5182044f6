/*
 * Dagger binding that fills BrandingPromotionActivity's @Inject field. attach resolves the
 * ViewModelFactory binding through the linker, and getDependencies reports it as a
 * members-injection dependency. injectMembers copies a factory from that binding into the
 * activity. get can also construct and inject an activity, though Android normally creates
 * activities itself.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * A binding representing a class's `@Inject` fields and constructor.
 */
class `BrandingPromotionActivity$$InjectAdapter` : Binding<BrandingPromotionActivity>("bike.cobi.app.oemthemes.BrandingPromotionActivity", "members/bike.cobi.app.oemthemes.BrandingPromotionActivity", false, BrandingPromotionActivity::class.java), Provider<BrandingPromotionActivity>, MembersInjector<BrandingPromotionActivity> {
    private lateinit var viewModelFactory: Binding<ViewModelFactory>

    override fun attach(linker: Linker) {
        // A null result returns early and leaves the lateinit field unassigned, so getDependencies
        // or injectMembers would throw until attach succeeds.
        viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", BrandingPromotionActivity::class.java, `BrandingPromotionActivity$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        injectMembersBindings.add(viewModelFactory)
    }

    override fun get(): BrandingPromotionActivity {
        val result = BrandingPromotionActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(`object`: BrandingPromotionActivity) {
        `object`.viewModelFactory = viewModelFactory.get()
    }

}
