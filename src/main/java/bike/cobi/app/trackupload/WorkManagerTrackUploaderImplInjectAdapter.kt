/*
 * Supplies WorkManagerTrackUploaderImpl to a Dagger linker. attach looks up one binding for each
 * constructor parameter by its fully qualified type name. getDependencies reports those same five
 * bindings so the graph can be checked and linked. get resolves each binding and calls the
 * constructor. attach has to run before the other two methods, because they read the lateinit
 * fields that attach fills.
 */
package bike.cobi.app.trackupload

import android.arch.lifecycle.LifecycleOwner

import bike.cobi.domain.plugins.ITrackProviderRepository
import bike.cobi.domain.services.track.ITrackServiceConfig

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding adapter for [WorkManagerTrackUploaderImpl].
 */
public class `WorkManagerTrackUploaderImpl$$InjectAdapter` : Binding<WorkManagerTrackUploaderImpl>(
        "bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl",
        "members/bike.cobi.app.trackupload.WorkManagerTrackUploaderImpl",
        false,
        WorkManagerTrackUploaderImpl::class.java
), Provider<WorkManagerTrackUploaderImpl> {
    /**
     * Binding for ITrackProviderRepository
     */
    private lateinit var trackProviderRepository: Binding<ITrackProviderRepository>
    /**
     * Binding for LifecycleOwner
     */
    private lateinit var lifeCycleOwner: Binding<LifecycleOwner>
    /**
     * Binding for ITrackServiceConfig
     */
    private lateinit var trackServiceConfig: Binding<ITrackServiceConfig>
    /**
     * Binding for WorkManagerProvider
     */
    private lateinit var workManagerProvider: Binding<WorkManagerProvider>
    /**
     * Binding for PendingUploadTracker
     */
    private lateinit var pendingUploadTracker: Binding<PendingUploadTracker>

    /**
     * Requests the bindings for the constructor parameters.
     */
    public override fun attach(linker: Linker) {
        // Each request names WorkManagerTrackUploaderImpl as the class that needs the binding. If
        // the linker returns null, the ?: return ends attach at once, so the bindings on the
        // following lines are not requested in that pass.
        this.trackProviderRepository = linker.requestBinding("bike.cobi.domain.plugins.ITrackProviderRepository", WorkManagerTrackUploaderImpl::class.java, javaClass.classLoader) as Binding<ITrackProviderRepository>? ?: return
        this.lifeCycleOwner = linker.requestBinding("android.arch.lifecycle.LifecycleOwner", WorkManagerTrackUploaderImpl::class.java, javaClass.classLoader) as Binding<LifecycleOwner>? ?: return
        this.trackServiceConfig = linker.requestBinding("bike.cobi.domain.services.track.ITrackServiceConfig", WorkManagerTrackUploaderImpl::class.java, javaClass.classLoader) as Binding<ITrackServiceConfig>? ?: return
        this.workManagerProvider = linker.requestBinding("bike.cobi.app.trackupload.WorkManagerProvider", WorkManagerTrackUploaderImpl::class.java, javaClass.classLoader) as Binding<WorkManagerProvider>? ?: return
        this.pendingUploadTracker = linker.requestBinding("bike.cobi.app.trackupload.PendingUploadTracker", WorkManagerTrackUploaderImpl::class.java, javaClass.classLoader) as Binding<PendingUploadTracker>? ?: return
    }

    /**
     * Adds the constructor bindings to the dependencies.
     */
    public override fun getDependencies(dependencies:MutableSet<Binding<*>>, otherDependencies:MutableSet<Binding<*>>) {
        // Only the constructor bindings go into dependencies. otherDependencies stays untouched
        // because this adapter injects no fields or methods.
        dependencies.add(trackProviderRepository)
        dependencies.add(lifeCycleOwner)
        dependencies.add(trackServiceConfig)
        dependencies.add(workManagerProvider)
        dependencies.add(pendingUploadTracker)
    }

    /**
     * Creates a new instance from the bound dependencies.
     */
    public override fun get(): WorkManagerTrackUploaderImpl {
        // The arguments follow the constructor's parameter order exactly: repository, lifecycle
        // owner, config, work manager provider, tracker. Each call to get builds a new instance
        // from the values the five bindings return.
        return WorkManagerTrackUploaderImpl(
                trackProviderRepository.get(),
                lifeCycleOwner.get(),
                trackServiceConfig.get(),
                workManagerProvider.get(),
                pendingUploadTracker.get()
        )
    }
}
