/*
 * Dagger binding that creates InspectionSettingFragment and fills its four injected fields. attach
 * asks the Linker for one Binding per field, and getDependencies reports all of them as
 * members-injection dependencies. get builds the fragment with its no-argument constructor and
 * then calls injectMembers, which copies each binding's value into the matching lateinit field.
 * attach must have completed before get or injectMembers is called, or reading an unassigned
 * binding throws.
 */
package bike.cobi.app.presentation.settings.screens

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import bike.cobi.app.presentation.utils.helper.TimeFormatProvider
import bike.cobi.domain.services.user.IUserService
import bike.cobi.util.UnitConverter

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * The superclass receives the two keys under which this binding is registered, a false flag and
 * the fragment class.
 */
class `InspectionSettingFragment$$InjectAdapter` : Binding<InspectionSettingFragment>("bike.cobi.app.presentation.settings.screens.InspectionSettingFragment", "members/bike.cobi.app.presentation.settings.screens.InspectionSettingFragment", false, InspectionSettingFragment::class.java), Provider<InspectionSettingFragment>, MembersInjector<InspectionSettingFragment> {
  private lateinit var viewModelFactory : Binding<ViewModelFactory>
  private lateinit var userService : Binding<IUserService>
  private lateinit var unitConverter : Binding<UnitConverter>
  private lateinit var timeFormatProvider : Binding<TimeFormatProvider>

  override fun attach(linker: Linker) {
    // A null result from requestBinding ends attach at once. This field and every later one then
    // stay unassigned, and reading them throws UninitializedPropertyAccessException.
    viewModelFactory = linker.requestBinding(
        "bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", InspectionSettingFragment::class.java, javaClass.classLoader) as Binding<ViewModelFactory>? ?: return
    userService = linker.requestBinding("bike.cobi.domain.services.user.IUserService", InspectionSettingFragment::class.java,
        javaClass.classLoader) as Binding<IUserService>? ?: return
    unitConverter = linker.requestBinding("bike.cobi.util.UnitConverter", InspectionSettingFragment::class.java, javaClass.classLoader) as Binding<UnitConverter>? ?: return
    timeFormatProvider = linker.requestBinding("bike.cobi.app.presentation.utils.helper.TimeFormatProvider", InspectionSettingFragment::class.java, javaClass.classLoader) as Binding<TimeFormatProvider>? ?: return
  }

  /**
   * getBindings stays empty because construction needs no arguments. All four bindings are needed
   * only for members injection.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(viewModelFactory)
    injectMembersBindings.add(userService)
    injectMembersBindings.add(unitConverter)
    injectMembersBindings.add(timeFormatProvider)
  }

  override fun get(): InspectionSettingFragment {
    val result = InspectionSettingFragment()
    injectMembers(result)
    return result
  }

  /**
   * Each get() resolves its value at injection time, in the same order the fields are declared.
   */
  override fun injectMembers(instance: InspectionSettingFragment) {
    instance.viewModelFactory = viewModelFactory.get()
    instance.userService = userService.get()
    instance.unitConverter = unitConverter.get()
    instance.timeFormatProvider = timeFormatProvider.get()
  }
}
