/*
 * Builds EndRideViewModel instances for the Dagger 1 object graph and fills their inherited
 * members. The linker calls attach first, which resolves one binding per constructor dependency by
 * its fully qualified type key, plus the members binding of ReactiveViewModel. getDependencies
 * then reports those bindings so the graph can link them. get takes a value from each of the eight
 * bindings, passes them to the constructor in its parameter order, and finishes through
 * injectMembers. Both get and injectMembers assert the fields non-null, so they rely on attach
 * having run.
 */
package bike.cobi.app.presentation.dashboard

import android.content.res.Resources

import bike.cobi.app.infrastructure.ScreenOrientationProvider
import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.domain.services.analytics.IAnalyticsService
import bike.cobi.domain.services.intelligence.IIntelligenceService
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.tourstats.ITourStatsRecorderService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its class name
@Suppress("UNCHECKED_CAST")
class `EndRideViewModel$$InjectAdapter` : Binding<EndRideViewModel>("bike.cobi.app.presentation.dashboard.EndRideViewModel", "members/bike.cobi.app.presentation.dashboard.EndRideViewModel", false, EndRideViewModel::class.java), Provider<EndRideViewModel>, MembersInjector<EndRideViewModel> {
    /**
     * Each field stays null until attach stores what the linker returns for its key. The false
     * given to the superclass constructor marks this binding as not a singleton, so every get
     * builds a new view model.
     */
    private var intelligenceService: Binding<IIntelligenceService>? = null
    private var resources: Binding<Resources>? = null
    private var ttsPlugin: Binding<ITTSPlugin>? = null
    private var gateway: Binding<MixedGateway>? = null
    private var analyticsService: Binding<IAnalyticsService>? = null
    private var tourStatsRecorderService: Binding<ITourStatsRecorderService>? = null
    private var screenOrientationProvider: Binding<ScreenOrientationProvider>? = null
    private var navigationService: Binding<INavigationService>? = null
    private var supertype: Binding<ReactiveViewModel>? = null

    /**
     * Bindings are requested in field order. If the linker returns null for any key, attach
     * returns at once and every later field stays null. The supertype is requested by its members/
     * key, so only the field injection of ReactiveViewModel is linked, not its construction.
     */
    override fun attach(linker: Linker) {
        intelligenceService = linker.requestBinding("bike.cobi.domain.services.intelligence.IIntelligenceService", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IIntelligenceService>? ?: return
        resources = linker.requestBinding("android.content.res.Resources", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
        ttsPlugin = linker.requestBinding("bike.cobi.domain.plugins.ITTSPlugin", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ITTSPlugin>? ?: return
        gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
        analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IAnalyticsService>? ?: return
        tourStatsRecorderService = linker.requestBinding("bike.cobi.domain.services.tourstats.ITourStatsRecorderService", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ITourStatsRecorderService>? ?: return
        screenOrientationProvider = linker.requestBinding("bike.cobi.app.infrastructure.ScreenOrientationProvider", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ScreenOrientationProvider>? ?: return
        navigationService = linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader) as Binding<INavigationService>? ?: return
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", EndRideViewModel::class.java, `EndRideViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    /**
     * The supertype goes into injectMembersBindings rather than getBindings because it only fills
     * fields of an object that already exists.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
        getBindings.add(intelligenceService)
        getBindings.add(resources)
        getBindings.add(ttsPlugin)
        getBindings.add(gateway)
        getBindings.add(analyticsService)
        getBindings.add(tourStatsRecorderService)
        getBindings.add(screenOrientationProvider)
        getBindings.add(navigationService)
        injectMembersBindings.add(supertype)
    }

    override fun get(): EndRideViewModel {
        val result = EndRideViewModel(
                intelligenceService!!.get(),
                resources!!.get(),
                ttsPlugin!!.get(),
                gateway!!.get(),
                analyticsService!!.get(),
                tourStatsRecorderService!!.get(),
                screenOrientationProvider!!.get(),
                navigationService!!.get())
        // Member injection must follow construction, since the supertype binding fills an existing
        // instance.
        injectMembers(result)
        return result
    }

    override fun injectMembers(member: EndRideViewModel) {
        // The shown class declares no injected fields of its own, so only the inherited
        // ReactiveViewModel fields are filled.
        supertype!!.injectMembers(member)
    }
}
