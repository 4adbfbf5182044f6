/*
 * Builds DevKitCardViewModel for Dagger. The attach method resolves a binding for the launch
 * request provider and a members binding for ReactiveViewModel. The get method constructs the view
 * model with the provider and then injects the supertype's members. Both binding fields are
 * lateinit, so attach must finish first.
 */
package bike.cobi.app.presentation.home.modulelist.items

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider

import dagger.internal.Binding

/**
 * Dagger binding for [DevKitCardViewModel]; looked up by its class name.
 */
class `DevKitCardViewModel$$InjectAdapter` : Binding<DevKitCardViewModel>("bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel", "members/bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel", false, bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel::class.java), javax.inject.Provider<bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel>, dagger.MembersInjector<bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel> {
  private lateinit var launchRequestProvider: Binding<bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider>
  private lateinit var supertype: Binding<bike.cobi.app.presentation.ReactiveViewModel>

  @Suppress("UNCHECKED_CAST")
  override fun attach(linker: dagger.internal.Linker) {
    // A null result from the linker makes attach return early, and the supertype binding below is
    // then never set.
    launchRequestProvider = linker.requestBinding("bike.cobi.app.presentation.home.modulelist.ModuleLaunchRequestProvider", bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel::class.java, bike.cobi.app.presentation.home.modulelist.items.`DevKitCardViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ModuleLaunchRequestProvider>? ?: return
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel::class.java, bike.cobi.app.presentation.home.modulelist.items.`DevKitCardViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * Only the provider is needed to construct the object; the supertype binding serves member
   * injection alone.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(launchRequestProvider)
    injectMembersBindings.add(supertype)
  }

  override fun get(): bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel {
    // The constructor runs first, and member injection in the next call follows it.
    val result = bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel(launchRequestProvider.get())
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: bike.cobi.app.presentation.home.modulelist.items.DevKitCardViewModel) {
    supertype.injectMembers(`object`)
  }
}
