/*
 * Lets a Dagger 1 graph build AuthProviderImpl through its @Inject constructor, with Context as
 * its only dependency.
 */
package bike.cobi.app.injection.module

import android.content.Context

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * A per-type binding for types that have directly accessible constructors or are using constructor
 * injection.
 */
class `AuthProviderImpl$$InjectAdapter` : Binding<AuthProviderImpl>("bike.cobi.app.injection.module.AuthProviderImpl", "members/bike.cobi.app.injection.module.AuthProviderImpl", false, AuthProviderImpl::class.java), Provider<AuthProviderImpl> {
    private lateinit var context: Binding<Context>

    override fun attach(linker: Linker) {
        // A null result from the linker returns early and leaves context unassigned.
        context = linker.requestBinding("android.content.Context", AuthProviderImpl::class.java, `AuthProviderImpl$$InjectAdapter`::class.java.classLoader) as Binding<Context>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(context)
    }

    /**
     * The false singleton flag in the superclass call means each get builds a new AuthProviderImpl
     * around the resolved Context.
     */
    override fun get(): AuthProviderImpl {
        return AuthProviderImpl(context.get())
    }
}
