/*
 * Dagger 1 binding for AppVisibilityServiceImpl, marked as a singleton. attach requests the
 * LifecycleOwner binding, getDependencies reports it, and get constructs the service from it.
 */
package bike.cobi.app

import android.arch.lifecycle.LifecycleOwner

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides [AppVisibilityServiceImpl].
 */
class `AppVisibilityServiceImpl$$InjectAdapter`
: Binding<AppVisibilityServiceImpl>(
        "bike.cobi.app.AppVisibilityServiceImpl", // name we bind to
        "members/bike.cobi.app.AppVisibilityServiceImpl", // binding id
        true, // singleton
        AppVisibilityServiceImpl::class.java // concrete injectable class
), Provider<AppVisibilityServiceImpl> {

    // Assigned only in attach. Both getDependencies and get read it, so attach has to run before
    // either.
    private lateinit var processLifecycleOwner: Binding<LifecycleOwner>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, the elvis operator returns early and the field stays
        // unassigned.
        processLifecycleOwner = linker.requestBinding(
                "android.arch.lifecycle.LifecycleOwner", // token
                AppVisibilityServiceImpl::class.java, // requesting class
                `AppVisibilityServiceImpl$$InjectAdapter`::class.java.classLoader
        ) as Binding<LifecycleOwner>? ?: return
    }

    override fun getDependencies(
            value: MutableSet<Binding<*>>,
            injectMembersBindings: MutableSet<Binding<*>>) {
        value.add(processLifecycleOwner)
    }

    // Constructs a new instance on every call. Sharing one instance relies on the singleton flag
    // passed to the Binding constructor, not on this method.
    override fun get() = AppVisibilityServiceImpl(
            processLifecycleOwner = processLifecycleOwner.get())

}
