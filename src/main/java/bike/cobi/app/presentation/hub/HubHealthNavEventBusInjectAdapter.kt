/*
 * Dagger binding that creates HubHealthNavEventBus through its no-argument constructor. The true
 * flag passed to Binding matches the class's @Singleton.
 */
package bike.cobi.app.presentation.hub

import dagger.internal.Binding

import javax.inject.Provider

// Dagger looks this adapter up by its class name.
class `HubHealthNavEventBus$$InjectAdapter`
    : Binding<HubHealthNavEventBus>(
    "bike.cobi.app.presentation.hub.HubHealthNavEventBus", 
    "members/bike.cobi.app.presentation.hub.HubHealthNavEventBus",
    true, HubHealthNavEventBus::class.java
    ),
    Provider<HubHealthNavEventBus>{


    // No members are injected, so get only constructs the bus.
    override fun get(): HubHealthNavEventBus {
        val result = HubHealthNavEventBus()
        return result
    }
}
