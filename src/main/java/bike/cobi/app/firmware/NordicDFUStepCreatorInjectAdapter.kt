/*
 * Dagger binding that builds NordicDFUStepCreator. attach resolves bindings for its four
 * constructor parameters through the linker, and getDependencies hands them to the graph. get then
 * calls the constructor with each binding's current value.
 */
package bike.cobi.app.firmware

import android.content.Context

import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin
import bike.cobi.rx.SchedulerFactory

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `NordicDFUStepCreator$$InjectAdapter` : Binding<NordicDFUStepCreator>("bike.cobi.app.firmware.NordicDFUStepCreator", "members/bike.cobi.app.firmware.NordicDFUStepCreator", false, NordicDFUStepCreator::class.java), Provider<NordicDFUStepCreator> {
    /**
     * Set only by attach; being lateinit, reading any of these before attach has run throws.
     */
    private lateinit var context: Binding<Context>
    private lateinit var connectivityPlugin: Binding<IConnectivityPlugin>
    private lateinit var dfuLibraryHelper: Binding<DfuLibraryHelper>
    private lateinit var schedulerFactory: Binding<SchedulerFactory>

    override fun attach(linker: Linker) {
        // A null binding from the linker ends attach at once, so the fields after it stay unset.
        context = linker.requestBinding("android.content.Context", NordicDFUStepCreator::class.java, `NordicDFUStepCreator$$InjectAdapter`::class.java.classLoader) as Binding<Context>? ?: return
        connectivityPlugin = linker.requestBinding("bike.cobi.domain.plugins.connectivity.IConnectivityPlugin", NordicDFUStepCreator::class.java, `NordicDFUStepCreator$$InjectAdapter`::class.java.classLoader) as Binding<IConnectivityPlugin>? ?: return
        dfuLibraryHelper = linker.requestBinding("bike.cobi.app.firmware.DfuLibraryHelper", NordicDFUStepCreator::class.java, `NordicDFUStepCreator$$InjectAdapter`::class.java.classLoader) as Binding<DfuLibraryHelper>? ?: return
        schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory", NordicDFUStepCreator::class.java, `NordicDFUStepCreator$$InjectAdapter`::class.java.classLoader) as Binding<SchedulerFactory>? ?: return
    }

    /**
     * Only get-bindings are added, since the creator is built purely through its constructor;
     * injectMembersBindings is left untouched.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(context)
        getBindings.add(connectivityPlugin)
        getBindings.add(dfuLibraryHelper)
        getBindings.add(schedulerFactory)
    }

    /**
     * Argument order must match the constructor: context, plugin, helper, scheduler factory; a new
     * creator is returned on each call.
     */
    override fun get(): NordicDFUStepCreator {
        return NordicDFUStepCreator(context.get(), connectivityPlugin.get(), dfuLibraryHelper.get(), schedulerFactory.get())
    }

}
