/*
 * A Dagger binding for BikeWeightPreferenceFragment. attach asks the linker for the
 * ViewModelFactory binding, and getDependencies reports it as a members-injection dependency. get
 * builds a fragment and injects it, and injectMembers copies the factory into the fragment. attach
 * has to run before the other methods, because they read the lateinit field.
 */
package bike.cobi.app.presentation.settings.preferences

import bike.cobi.app.presentation.setupguide.hub.ViewModelFactory
import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

class `BikeWeightPreferenceFragment$$InjectAdapter` : Binding<BikeWeightPreferenceFragment>("bike.cobi.app.presentation.settings.preferences.BikeWeightPreferenceFragment", "members/bike.cobi.app.presentation.settings.preferences.BikeWeightPreferenceFragment", false, BikeWeightPreferenceFragment::class.java), Provider<BikeWeightPreferenceFragment>, MembersInjector<BikeWeightPreferenceFragment> {
  private lateinit var viewModelFactory: Binding<ViewModelFactory> 
    override fun attach(linker: Linker) {
    // If the linker returns null, attach returns early and the field stays uninitialized. Any
    // later access then throws UninitializedPropertyAccessException.
    viewModelFactory = linker.requestBinding("bike.cobi.app.presentation.setupguide.hub.ViewModelFactory", BikeWeightPreferenceFragment::class.java, `BikeWeightPreferenceFragment$$InjectAdapter`::class.java.classLoader) as Binding<ViewModelFactory>? ?: return 
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(viewModelFactory) 
  }

  override fun get(): BikeWeightPreferenceFragment {
    val result = BikeWeightPreferenceFragment()
    injectMembers(result)
    return result
  }

  override fun injectMembers(`object`: BikeWeightPreferenceFragment) {
    `object`.viewModelFactory = viewModelFactory.get() 
  }

}
