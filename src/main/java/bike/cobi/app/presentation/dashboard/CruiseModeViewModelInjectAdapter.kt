/*
 * Builds CruiseModeViewModel instances for the dependency-injection graph. attach resolves the
 * gateway and theme service bindings by type name and a members binding for ReactiveViewModel. get
 * constructs the view model from the first two and then injects superclass fields through the
 * third, so attach must have completed first.
 */
package bike.cobi.app.presentation.dashboard

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

class `CruiseModeViewModel$$InjectAdapter` : Binding<CruiseModeViewModel>("bike.cobi.app.presentation.dashboard.CruiseModeViewModel", "members/bike.cobi.app.presentation.dashboard.CruiseModeViewModel", false, CruiseModeViewModel::class.java), Provider<CruiseModeViewModel>, MembersInjector<CruiseModeViewModel> {

  private lateinit var gateway : Binding<MixedGateway>

  private lateinit var themeService : Binding<ThemeService>

   private lateinit var supertype : Binding<ReactiveViewModel>

  override fun attach(linker : Linker) {
        // A null lookup ends attach early, leaving this binding and the ones after it unassigned.
        gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", CruiseModeViewModel::class.java, `CruiseModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
        themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", CruiseModeViewModel::class.java, `CruiseModeViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThemeService>? ?: return
        // The members/ key requests injection of the fields declared in ReactiveViewModel.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", CruiseModeViewModel::class.java, `CruiseModeViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  override fun getDependencies(getBindings : MutableSet<Binding<*>>, injectMembersBindings : MutableSet<Binding<*>>) {
    getBindings.add(gateway)
    getBindings.add(themeService)
    // The superclass binding is reported separately because it is needed only for member
    // injection, not for construction.
    injectMembersBindings.add(supertype)
  }

  override fun get() : CruiseModeViewModel {
    // Arguments are passed in the constructor's parameter order.
    val result = CruiseModeViewModel(gateway.get(), themeService.get())
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object` : CruiseModeViewModel) {
    supertype.injectMembers(`object`)
  }

}
