/*
 * Builds BikeBatteryViewModel instances for the dependency-injection graph. attach resolves one
 * binding per constructor parameter, each looked up by its type's fully qualified name, plus a
 * members binding for ReactiveViewModel. getDependencies reports the constructor bindings and the
 * supertype binding in separate sets. get calls each binding to build the view model, then lets
 * injectMembers fill the fields declared by the superclass, so attach must run before get or
 * injectMembers.
 */
package bike.cobi.app.presentation.dashboard

import android.content.res.Resources

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.AppState
import bike.cobi.domain.services.navigation.INavigationService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.rxstatestore.IStore
import bike.cobi.util.UnitConverter

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Acts as both provider and members injector, keyed by the class name for provision and by the
 * members/ prefixed name for injection.
 */
class `BikeBatteryViewModel$$InjectAdapter` : Binding<BikeBatteryViewModel>("bike.cobi.app.presentation.dashboard.BikeBatteryViewModel", "members/bike.cobi.app.presentation.dashboard.BikeBatteryViewModel", false, BikeBatteryViewModel::class.java), Provider<BikeBatteryViewModel>, MembersInjector<BikeBatteryViewModel> {

  private lateinit var gateway : Binding<MixedGateway>

  private lateinit var userService : Binding<IUserService>

  private lateinit var resources : Binding<Resources>

  private lateinit var navigationService : Binding<INavigationService>

  private lateinit var unitConverter : Binding<UnitConverter>

  private lateinit var appStateStore : Binding<IStore<AppState>>

   private lateinit var supertype : Binding<ReactiveViewModel>

  override fun attach(linker : Linker) {
        // Any lookup that returns null ends attach early, leaving that field and the ones after it
        // unassigned.
        gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
        userService = linker.requestBinding("bike.cobi.domain.services.user.IUserService", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IUserService>? ?: return
        resources = linker.requestBinding("android.content.res.Resources", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<Resources>? ?: return
        navigationService = linker.requestBinding("bike.cobi.domain.services.navigation.INavigationService", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<INavigationService>? ?: return
        unitConverter = linker.requestBinding("bike.cobi.util.UnitConverter", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<UnitConverter>? ?: return
        // The key includes the generic argument, so it must match, character for character, the
        // key under which the store is bound.
        appStateStore = linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IStore<AppState>>? ?: return
        // The members/ key asks for the injector of ReactiveViewModel's own fields, not for an
        // instance of it.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", BikeBatteryViewModel::class.java, `BikeBatteryViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * Constructor bindings go into the first set and the superclass member binding into the second,
   * matching how get and injectMembers use them.
   */
  override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings : MutableSet<Binding<*>>) {
    getBindings.add(gateway)
    getBindings.add(userService)
    getBindings.add(resources)
    getBindings.add(navigationService)
    getBindings.add(unitConverter)
    getBindings.add(appStateStore)
    injectMembersBindings.add(supertype)
  }

  override fun get() : BikeBatteryViewModel {
    // Arguments are passed in the constructor's parameter order, each taken from the binding
    // resolved in attach.
    val result = BikeBatteryViewModel(gateway.get(), userService.get(), resources.get(), navigationService.get(), unitConverter.get(), appStateStore.get())
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object` : BikeBatteryViewModel) {
    // Only superclass members are injected here; the view model itself receives everything through
    // its constructor.
    supertype.injectMembers(`object`)
  }

}
