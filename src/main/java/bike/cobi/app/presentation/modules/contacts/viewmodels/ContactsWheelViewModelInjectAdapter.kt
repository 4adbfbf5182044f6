/*
 * Builds ContactsWheelViewModel for Dagger's runtime binding graph. attach resolves bindings for
 * the two constructor arguments and for the supertype's member injection. getDependencies reports
 * those bindings to the graph, and get constructs the model and then injects its members. attach
 * must have completed before getDependencies or get run, because the lateinit fields are assigned
 * only there.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `ContactsWheelViewModel$$InjectAdapter` : Binding<ContactsWheelViewModel>("bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel", "members/bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel", false, bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel::class.java), Provider<ContactsWheelViewModel>, MembersInjector<ContactsWheelViewModel> {
  private lateinit var appState: Binding<IStore<AppState>>
  private lateinit var loadContactAvatarSync: Binding<LoadContactAvatarSync>
  private lateinit var supertype: Binding<ReactiveViewModel>

  override fun attach(linker: Linker) {
      // If the linker has not resolved a binding yet, it returns null and attach returns early,
      // leaving this field and the later ones unset until a later attach call.
      appState = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>",
          bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel::class.java,
          bike.cobi.app.presentation.modules.contacts.viewmodels.`ContactsWheelViewModel$$InjectAdapter`
        ::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
      loadContactAvatarSync = linker.requestBinding(
          "bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync",
          bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel::class.java,
          bike.cobi.app.presentation.modules.contacts.viewmodels.`ContactsWheelViewModel$$InjectAdapter`
        ::class.java.classLoader) as Binding<LoadContactAvatarSync>? ?: return
    // The "members/" key requests only member injection of ReactiveViewModel, not construction.
    // The two trailing flags are passed as given.
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", bike.cobi.app.presentation.modules.contacts.viewmodels.ContactsWheelViewModel::class.java, bike.cobi.app.presentation.modules.contacts.viewmodels.`ContactsWheelViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    // Constructor arguments go into getBindings, while the supertype goes into
    // injectMembersBindings because it is used only for injection.
    getBindings.add(appState)
    getBindings.add(loadContactAvatarSync)
    injectMembersBindings.add(supertype)
  }

  override fun get(): ContactsWheelViewModel {
    // Each call constructs a new view model from freshly obtained dependencies and then applies
    // member injection before returning it.
    val result = ContactsWheelViewModel(appState.get(), loadContactAvatarSync.get())
    injectMembers(result)
    return result
  }

  /**
   * ContactsWheelViewModel declares no injected members itself, so injection only forwards to the
   * ReactiveViewModel binding.
   */
  override fun injectMembers(model: ContactsWheelViewModel) {
    supertype.injectMembers(model)
  }
}
