/*
 * Builds DriveModeViewModel instances for the Dagger object graph. attach looks up the three
 * constructor dependencies and the ReactiveViewModel members binding from the linker.
 * getDependencies reports these bindings to the graph. get builds the model from them and then
 * runs member injection for the superclass, so attach must have completed all four lookups first.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.ebike.SpeakDriveModeChangesWhileRiding
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.rxstatestore.IStore
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

/**
 * Registered under both the plain key and the members key and not as a singleton, so every get
 * call builds a new model.
 */
class `DriveModeViewModel$$InjectAdapter`
    : Binding<DriveModeViewModel>("bike.cobi.app.presentation.dashboard.DriveModeViewModel", "members/bike.cobi.app.presentation.dashboard.DriveModeViewModel", false, bike.cobi.app.presentation.dashboard.DriveModeViewModel::class.java)
        , Provider<DriveModeViewModel>
        , MembersInjector<DriveModeViewModel> {

    private lateinit var gateway: Binding<MixedGateway>
    private lateinit var appStateStore: Binding<IStore<AppState>>
    private lateinit var speakDriveModeChangesWhileRiding: Binding<SpeakDriveModeChangesWhileRiding>
    private lateinit var supertype: Binding<ReactiveViewModel>

    // Any lookup that yields null ends attach early, leaving that field and every later one
    // uninitialized, and reading one of them throws.
    @Suppress("unchecked_cast")
    override fun attach(linker: Linker) {
        gateway = linker.requestBinding(
                "bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
                DriveModeViewModel::class.java,
                `DriveModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
        appStateStore = linker.requestBinding(
                "bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>",
                DriveModeViewModel::class.java,
                `DriveModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
        speakDriveModeChangesWhileRiding = linker.requestBinding(
                "bike.cobi.domain.services.ebike.SpeakDriveModeChangesWhileRiding",
                DriveModeViewModel::class.java,
                `DriveModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<SpeakDriveModeChangesWhileRiding>? ?: return
        // Requested by the members key of ReactiveViewModel, so this binding fills superclass
        // fields rather than providing an instance.
        supertype = linker.requestBinding(
                "members/bike.cobi.app.presentation.ReactiveViewModel",
                DriveModeViewModel::class.java,
                `DriveModeViewModel$$InjectAdapter`::class.java.classLoader,
                false,
                true) as Binding<ReactiveViewModel>? ?: return

    }

    // Constructor bindings go into getBindings, while the superclass binding goes into
    // injectMembersBindings because it only fills fields.
    override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        getBindings.add(gateway)
        getBindings.add(appStateStore)
        getBindings.add(speakDriveModeChangesWhileRiding)
        injectMembersBindings.add(supertype)
    }

    override fun get(): DriveModeViewModel {
        val result = DriveModeViewModel(gateway.get(), appStateStore.get(), speakDriveModeChangesWhileRiding.get())
        // Member injection runs after the constructor because it sets fields on an object that
        // must already exist.
        injectMembers(result)
        return result
    }

    override fun injectMembers(model: DriveModeViewModel) {
        supertype.injectMembers(model)
    }

}
