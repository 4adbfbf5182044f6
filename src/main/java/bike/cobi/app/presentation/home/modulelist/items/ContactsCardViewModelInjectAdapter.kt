/*
 * Builds ContactsCardViewModel for Dagger. The attach method asks the linker for bindings for the
 * three constructor arguments and for the members of ReactiveViewModel. The getDependencies method
 * reports those bindings, and get builds the instance from them and then injects the supertype's
 * members. Every binding field is lateinit, so attach must complete before get or injectMembers is
 * called.
 */
package bike.cobi.app.presentation.home.modulelist.items

import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider
import bike.cobi.domain.AppState
import bike.cobi.rxstatestore.IStore

import dagger.internal.Binding

/**
 * Dagger binding for [ContactsCardViewModel]; looked up by its class name.
 */
class `ContactsCardViewModel$$InjectAdapter` : Binding<ContactsCardViewModel>("bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel", "members/bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel", false, bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel::class.java), javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel>, dagger.MembersInjector<bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel> {
  private lateinit var appStateStore: Binding<bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>>
  private lateinit var resources: Binding<android.content.res.Resources>
  private lateinit var launchRequestProvider: Binding<bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider>
  /**
   * Keyed with the "members/" prefix, this binding is used only to inject ReactiveViewModel's
   * members into the built object and never to construct one.
   */
  private lateinit var supertype: Binding<bike.cobi.app.presentation.ReactiveViewModel>

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: dagger.internal.Linker) {
    // If the linker returns null, attach returns at once, and this field and every later field
    // stay uninitialized.
    appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel::class.java, bike.cobi.app.presentation.home.modulelist.items.`ContactsCardViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
    resources = linker.requestBinding("android.content.res.Resources", bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel::class.java, bike.cobi.app.presentation.home.modulelist.items.`ContactsCardViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
    launchRequestProvider = linker.requestBinding("bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider", bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel::class.java, bike.cobi.app.presentation.home.modulelist.items.`ContactsCardViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ModuleLaunchRequestProvider>? ?: return
    // Unlike the three calls above, this request passes two extra flags.
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel::class.java, bike.cobi.app.presentation.home.modulelist.items.`ContactsCardViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * Constructor dependencies and member-injection dependencies are reported in separate sets,
   * matching their separate uses in get and injectMembers.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(appStateStore)
    getBindings.add(resources)
    getBindings.add(launchRequestProvider)
    injectMembersBindings.add(supertype)
  }

  override fun get(): bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel {
    // The arguments are pulled in the order the constructor declares them: store, resources,
    // launch request provider.
    val result = bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel(appStateStore.get(), resources.get(), launchRequestProvider.get())
    // Members are injected only after the constructor has run, so the constructor's init block
    // runs before any supertype member is set.
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: bike.cobi.app.presentation.home.modulelist.items.ContactsCardViewModel) {
    supertype.injectMembers(`object`)
  }
}
