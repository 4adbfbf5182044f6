/*
 * Puts HubBatteryTextCreator into the Dagger object graph. attach asks the linker for the
 * Resources and UnitConverter bindings, getDependencies reports both as constructor dependencies,
 * and get builds a creator from their current values. attach must run before getDependencies or
 * get, because both read the lateinit fields it sets.
 */
package bike.cobi.app.presentation.home

import android.content.res.Resources

import bike.cobi.util.UnitConverter

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The singleton flag is false, so every get call constructs a new HubBatteryTextCreator.
 */
class `HubBatteryTextCreator$$InjectAdapter` : Binding<HubBatteryTextCreator>(
    /* provideKey */"bike.cobi.app.presentation.home.HubBatteryTextCreator",
    /* membersKey */"members/bike.cobi.app.presentation.home.HubBatteryTextCreator",
    /* singleton */false,
    /* requiredBy */bike.cobi.app.presentation.home.HubBatteryTextCreator::class.java),
    Provider<HubBatteryTextCreator> {
    private lateinit var resources: Binding<Resources>
    private lateinit var unitConverter: Binding<UnitConverter>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null here, the elvis return ends attach before unitConverter is
        // requested, so order matters.
        resources = linker.requestBinding("android.content.res.Resources", HubBatteryTextCreator::class.java, javaClass.classLoader) as Binding<Resources>? ?: return
        unitConverter = linker.requestBinding("bike.cobi.util.UnitConverter", HubBatteryTextCreator::class.java, javaClass.classLoader) as Binding<UnitConverter>? ?: return
    }

    /**
     * Only getBindings is filled because the creator is built purely through its constructor.
     * injectMembersBindings is left untouched, and a null getBindings throws at the non-null
     * assertion.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        getBindings!!.add(resources)
        getBindings.add(unitConverter)
    }

    override fun get(): HubBatteryTextCreator = HubBatteryTextCreator(
        resources.get(),
        unitConverter.get()
    )
}
