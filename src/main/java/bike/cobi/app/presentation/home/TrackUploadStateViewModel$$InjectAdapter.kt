/*
 * Puts TrackUploadStateViewModel into the Dagger object graph. attach resolves ITrackService and
 * SchedulerFactory for the constructor, plus a members binding for ReactiveViewModel.
 * getDependencies files these bindings into the constructor set and the member-injection set. get
 * constructs the view model and then injects the supertype's members. attach must run first,
 * because the other methods read its lateinit fields.
 */
package bike.cobi.app.presentation.home

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.track.ITrackService
import bike.cobi.rx.SchedulerFactory

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `TrackUploadStateViewModel$$InjectAdapter` : Binding<TrackUploadStateViewModel>(
    /* provideKey */"bike.cobi.app.presentation.home.TrackUploadStateViewModel",
    /* membersKey */"members/bike.cobi.app.presentation.home.TrackUploadStateViewModel",
    /* singleton */false,
    /* requiredBy */bike.cobi.app.presentation.home.TrackUploadStateViewModel::class.java),
    Provider<TrackUploadStateViewModel>, MembersInjector<TrackUploadStateViewModel> {
    private lateinit var trackService: Binding<ITrackService>
    private lateinit var schedulerFactory: Binding<SchedulerFactory>
    private lateinit var supertype: Binding<ReactiveViewModel>

    /**
     * The view model adds no injected members of its own, so member injection is handed entirely
     * to the ReactiveViewModel binding.
     */
    override fun injectMembers(instance: TrackUploadStateViewModel?) {
        supertype.injectMembers(instance)
    }

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker?) {
        // A null linker throws at the non-null assertion, and a null binding ends attach early
        // through the elvis return.
        trackService = linker!!.requestBinding("bike.cobi.domain.services.track.ITrackService",
            TrackUploadStateViewModel::class.java, javaClass.classLoader) as Binding<ITrackService>? ?: return
        schedulerFactory = linker.requestBinding("bike.cobi.rx.SchedulerFactory",
            TrackUploadStateViewModel::class.java, javaClass.classLoader) as Binding<SchedulerFactory>? ?: return
        // The members/ key asks for a binding that injects ReactiveViewModel's members rather than
        // one that constructs it.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel",
            TrackUploadStateViewModel::class.java, javaClass.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
    }

    override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
        getBindings!!.add(trackService)
        getBindings.add(schedulerFactory)
        // supertype goes into the member-injection set because it is used only by injectMembers,
        // never to build the instance.
        injectMembersBindings!!.add(supertype)
    }

    override fun get(): TrackUploadStateViewModel {
        val result = bike.cobi.app.presentation.home.TrackUploadStateViewModel(
            trackService.get(),
            schedulerFactory.get()
        )
        // Injection happens after the constructor returns, so the view model's init block runs
        // before any supertype members are injected.
        injectMembers(result)
        return result
    }
}
