/*
 * Supplies Dagger 1 with a way to build and inject CommonOemSetupViewModel. The linker calls
 * attach first to resolve the three bindings, and getDependencies then reports them. After that,
 * get builds the view model from the gateway and theme service bindings and runs the superclass
 * member injection. The binding fields are lateinit, so get or injectMembers would throw if called
 * before attach has assigned them.
 */
package bike.cobi.app.oemthemes

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.services.theming.ThemeService
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class `CommonOemSetupViewModel$$InjectAdapter` : Binding<CommonOemSetupViewModel>(
    "bike.cobi.app.oemthemes.CommonOemSetupViewModel",
    "members/bike.cobi.app.oemthemes.CommonOemSetupViewModel", false, CommonOemSetupViewModel::class.java),
    Provider<CommonOemSetupViewModel>, MembersInjector<CommonOemSetupViewModel> {
  private lateinit var gateway: Binding<MixedGateway>
    private lateinit var themeService: Binding<ThemeService>
  private lateinit var supertype: Binding<ReactiveViewModel>
  override fun attach(linker: Linker) {
    // If the linker returns null for a binding, attach returns at that point, and the fields after
    // it stay unassigned.
    this.gateway = linker.requestBinding("bike.cobi.domain.spec.dataplatform.definitions.MixedGateway",
        CommonOemSetupViewModel::class.java, `CommonOemSetupViewModel$$InjectAdapter`::class.java.classLoader) as Binding<MixedGateway>? ?: return
    this.themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService",
        CommonOemSetupViewModel::class.java, `CommonOemSetupViewModel$$InjectAdapter`::class.java.classLoader) as Binding<ThemeService>? ?: return
    // The "members/" key asks for the member-injection binding of ReactiveViewModel, not for a way
    // to construct it.
    this.supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel",
        CommonOemSetupViewModel::class.java, `CommonOemSetupViewModel$$InjectAdapter`::class.java.classLoader,
        false, true) as Binding<ReactiveViewModel>? ?: return
  }
  /**
   * Constructor arguments go into getBindings, and the superclass member binding goes into
   * injectMembersBindings. Both sets are dereferenced with !!, so passing null throws.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>?, injectMembersBindings: MutableSet<Binding<*>>?) {
    getBindings!!.add(gateway)
      getBindings.add(themeService)
    injectMembersBindings!!.add(supertype)
  }
  override fun get(): CommonOemSetupViewModel {
    val result = CommonOemSetupViewModel(gateway.get(), themeService.get())
    // Constructor injection alone would leave the fields that ReactiveViewModel injects unset, so
    // member injection runs before the instance is returned.
    injectMembers(result)
    return result
  }
  override fun injectMembers(`object`: CommonOemSetupViewModel?) {
    // Only superclass members are injected, because this adapter declares no injectable fields of
    // its own.
    supertype.injectMembers(`object`)
  }
}
