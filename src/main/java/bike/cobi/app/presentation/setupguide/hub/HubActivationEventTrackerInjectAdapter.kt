/*
 * Lets Dagger's linker build HubActivationEventTracker through its constructor. attach resolves
 * the IAnalyticsService binding, and the linker must call it before get. getDependencies reports
 * that binding, and every get builds a new tracker around the service the binding supplies. The
 * tracker has no injected fields, so no MembersInjector is implemented.
 */
package bike.cobi.app.presentation.setupguide.hub

import bike.cobi.domain.services.analytics.IAnalyticsService

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by the "$$InjectAdapter" class name.
class `HubActivationEventTracker$$InjectAdapter` : Binding<HubActivationEventTracker>(
        "bike.cobi.app.presentation.setupguide.hub.HubActivationEventTracker",
        "members/bike.cobi.app.presentation.setupguide.hub.HubActivationEventTracker",
        false,
        HubActivationEventTracker::class.java),
        Provider<HubActivationEventTracker> {

    private lateinit var analyticsService: Binding<IAnalyticsService>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        analyticsService = linker.requestBinding("bike.cobi.domain.services.analytics.IAnalyticsService", HubActivationEventTracker::class.java, `HubActivationEventTracker$$InjectAdapter`::class.java.classLoader) as Binding<IAnalyticsService>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // The analytics service goes into getBindings because get needs it to call the
        // constructor.
        getBindings.add(analyticsService)
    }

    override fun get(): HubActivationEventTracker =
            HubActivationEventTracker(analyticsService.get())

}
