/*
 * Exposes PendingUploadTracker to Dagger as a singleton binding. attach asks the linker for the
 * SharedPreferences binding under the key matching the constructor's
 * @Named("PendingUploadCountPrefs") qualifier, getDependencies reports that binding, and get
 * builds the tracker from its value. attach must run before the other two, because they read the
 * lateinit field it sets.
 */
package bike.cobi.app.trackupload

import android.content.SharedPreferences
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * A Dagger Injection Adapter for the [PendingUploadTracker].
 */
internal class `PendingUploadTracker$$InjectAdapter` : Binding<PendingUploadTracker>(
    "bike.cobi.app.trackupload.PendingUploadTracker",
    "members/bike.cobi.app.trackupload.PendingUploadTracker",
    true, PendingUploadTracker::class.java
), Provider<PendingUploadTracker> {

    /**
     * Assigned only in attach.
     */
    private lateinit var pendingUploadCountPrefs: Binding<SharedPreferences>

    override fun attach(linker: Linker) {
        this.pendingUploadCountPrefs =
                linker.requestBinding(
                    "@javax.inject.Named(value=PendingUploadCountPrefs)/android.content.SharedPreferences",
                    PendingUploadTracker::class.java,
                    `PendingUploadTracker$$InjectAdapter`::class.java.classLoader
                ) as Binding<SharedPreferences>? ?: return
    }

    override fun getDependencies(injectedBindings: MutableSet<Binding<*>>, plainBindings: MutableSet<Binding<*>>) {
        injectedBindings.add(pendingUploadCountPrefs)
    }

    override fun get(): PendingUploadTracker {
        // Reads the preferences at creation time, not at attach time.
        return PendingUploadTracker(pendingUploadCountPrefs.get())
    }

}
