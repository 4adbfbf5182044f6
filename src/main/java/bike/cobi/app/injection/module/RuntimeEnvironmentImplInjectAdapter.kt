/*
 * Lets Dagger build RuntimeEnvironmentImpl through its empty @Inject constructor. With no
 * dependencies it needs no attach or getDependencies, and each get returns a new instance.
 */
package bike.cobi.app.injection.module

import dagger.internal.Binding

import javax.inject.Provider

/**
 * A binding representing a class's `@Inject` fields and constructor.
 */
class `RuntimeEnvironmentImpl$$InjectAdapter` : Binding<RuntimeEnvironmentImpl>("bike.cobi.app.injection.module.RuntimeEnvironmentImpl", "members/bike.cobi.app.injection.module.RuntimeEnvironmentImpl", false, RuntimeEnvironmentImpl::class.java), Provider<RuntimeEnvironmentImpl> {

    override fun get(): RuntimeEnvironmentImpl {
        val result = RuntimeEnvironmentImpl()
        return result
    }

}
