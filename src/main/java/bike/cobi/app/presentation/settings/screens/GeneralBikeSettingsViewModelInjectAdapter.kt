/*
 * Dagger binding that builds GeneralBikeSettingsViewModel. attach looks up one binding per
 * constructor dependency by its key string, plus the members binding of ReactiveViewModel.
 * getDependencies reports those bindings. get constructs the view model from their values and then
 * injects the superclass members. The key strings must match the dependency classes' fully
 * qualified names, or lookup fails.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService
import bike.cobi.domain.services.theming.HasExclusiveBranding
import bike.cobi.domain.services.theming.IsUsingOemTheme
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.services.user.IUserService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.util.UnitConverter

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The false argument marks the binding as not a singleton, so each get() builds a new view model.
 */
class `GeneralBikeSettingsViewModel$$InjectAdapter` :
 Binding<GeneralBikeSettingsViewModel>("bike.cobi.app.presentation.settings.screens.GeneralBikeSettingsViewModel", "members/bike.cobi.app.presentation.settings.screens.GeneralBikeSettingsViewModel", false,
 GeneralBikeSettingsViewModel::class.java), Provider<GeneralBikeSettingsViewModel>, MembersInjector<GeneralBikeSettingsViewModel> {
  /**
   * Every lateinit field is assigned only in attach. Calling getDependencies, get or injectMembers
   * before a complete attach throws UninitializedPropertyAccessException.
   */
  private lateinit var activeHubSettingsService: Binding<ActiveHubSettingsService>
  private lateinit var appGateway: Binding<MixedGateway>
  private lateinit var hasExclusiveBrandingEventSource: Binding<HasExclusiveBranding>
  private lateinit var isUsingOemTheme: Binding<IsUsingOemTheme>
  private lateinit var userService: Binding<IUserService>
  private lateinit var themeService: Binding<ThemeService>
  private lateinit var unitConverter: Binding<UnitConverter>
  private lateinit var  supertype: Binding<ReactiveViewModel>

  override fun attach(linker: Linker) {
    // A null result makes ?: return leave attach early, so the fields after this one stay
    // unassigned for that call.
    activeHubSettingsService = linker.requestBinding("bike.cobi.domain.services.peripherals.activehubsettings.ActiveHubSettingsService", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ActiveHubSettingsService>? ?: return
    userService = linker.requestBinding("bike.cobi.domain.services.user.IUserService", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IUserService>? ?: return
    appGateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
    themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThemeService>? ?: return
    isUsingOemTheme = linker.requestBinding("bike.cobi.domain.services.theming.IsUsingOemTheme", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<IsUsingOemTheme>? ?: return
    hasExclusiveBrandingEventSource = linker.requestBinding("bike.cobi.domain.services.theming.HasExclusiveBranding", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<HasExclusiveBranding>? ?: return
    unitConverter = linker.requestBinding("bike.cobi.util.UnitConverter", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader) as Binding<UnitConverter>? ?: return
    // The members/ key asks for the superclass's member injector rather than a provider for a
    // ReactiveViewModel instance.
    supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", GeneralBikeSettingsViewModel::class.java, `GeneralBikeSettingsViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return
  }

  /**
   * Constructor dependencies go into getBindings. The superclass binding goes into
   * injectMembersBindings because only its fields are injected, not a new instance.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(activeHubSettingsService)
    getBindings.add(userService)
    getBindings.add(appGateway)
    getBindings.add(themeService)
    getBindings.add(isUsingOemTheme)
    getBindings.add(hasExclusiveBrandingEventSource)
    getBindings.add(unitConverter)
    injectMembersBindings.add(supertype)
  }

  override fun get(): GeneralBikeSettingsViewModel {
    // The arguments follow the constructor's parameter order, which differs from the field
    // declaration order above. Reordering them to match the fields would pass values to the wrong
    // parameters.
    val result = GeneralBikeSettingsViewModel(activeHubSettingsService.get(), userService.get(), appGateway.get(), themeService.get(), isUsingOemTheme.get(), hasExclusiveBrandingEventSource.get(), unitConverter.get())
    injectMembers(result)
    return result
  }

  /**
   * GeneralBikeSettingsViewModel has no injected fields of its own here, so member injection is
   * only the superclass step.
   */
  override fun injectMembers(`object`: GeneralBikeSettingsViewModel) {
    supertype.injectMembers(`object`)
  }
}
