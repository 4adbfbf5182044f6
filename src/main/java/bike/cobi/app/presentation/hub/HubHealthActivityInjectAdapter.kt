/*
 * Dagger binding that builds and fills a HubHealthActivity. attach resolves two bindings through
 * the linker: the event bus and the BaseActivity members binding. getDependencies reports both as
 * members dependencies so the graph can link them. injectMembers sets the bus field and then hands
 * the same instance to the supertype binding. attach must run before get or injectMembers, because
 * both lateinit bindings are read there.
 */
package bike.cobi.app.presentation.hub

import bike.cobi.app.presentation.widgets.activity.BaseActivity

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `HubHealthActivity$$InjectAdapter`
    : Binding<HubHealthActivity>(
    "bike.cobi.app.presentation.hub.HubHealthActivity", 
    "members/bike.cobi.app.presentation.hub.HubHealthActivity",
    false, HubHealthActivity::class.java
    ),
    Provider<HubHealthActivity>,
    MembersInjector<HubHealthActivity> {

    private lateinit var hubHealthNavEventBus: Binding<HubHealthNavEventBus>
    private lateinit var supertype: Binding<BaseActivity>

    // If the linker is null, or it yields null for the bus binding, attach returns early and
    // neither lateinit field is set.
    override fun attach(linker: Linker?) {
        hubHealthNavEventBus = linker?.requestBinding(
            "bike.cobi.app.presentation.hub.HubHealthNavEventBus",
            HubHealthActivity::class.java, 
            `HubHealthActivity$$InjectAdapter`::class.java.getClassLoader()
        ) as Binding<HubHealthNavEventBus>? ?: return
        supertype = linker?.requestBinding(
            "members/bike.cobi.app.presentation.widgets.activity.BaseActivity",
            HubHealthActivity::class.java, 
            `HubHealthActivity$$InjectAdapter`::class.java.getClassLoader(), 
            false, 
            true
        ) as Binding<BaseActivity>? ?: return
    }

    override fun getDependencies(
        getBindings: MutableSet<Binding<*>>?, 
        injectMembersBindings: MutableSet<Binding<*>>?
    ) {
        injectMembersBindings?.add(hubHealthNavEventBus)
        injectMembersBindings?.add(supertype)
    }

    // get constructs the activity directly and then runs the same member injection used for an
    // existing instance.
    override fun get(): HubHealthActivity {
        val result = HubHealthActivity()
        injectMembers(result)
        return result
    }

    override fun injectMembers(activity: HubHealthActivity) {
        activity.hubHealthNavEventBus = hubHealthNavEventBus.get()
        // The supertype binding fills BaseActivity's own injected members after this class's field
        // is set.
        supertype.injectMembers(activity)
    }

}
