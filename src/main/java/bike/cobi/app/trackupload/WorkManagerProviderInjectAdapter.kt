/*
 * Dagger binding for WorkManagerProvider; with no dependencies, it needs no attach step.
 */
package bike.cobi.app.trackupload

import dagger.internal.Binding
import javax.inject.Provider

/**
 * A Dagger Injection Adapter for the [WorkManagerProvider].
 */
class `WorkManagerProvider$$InjectAdapter` : Binding<WorkManagerProvider>(
    "bike.cobi.app.trackupload.WorkManagerProvider",
    "members/bike.cobi.app.trackupload.WorkManagerProvider",
    true, WorkManagerProvider::class.java
), Provider<WorkManagerProvider> {

    override fun get(): WorkManagerProvider {
        // Each call builds a new instance.
        return WorkManagerProvider()
    }

}
