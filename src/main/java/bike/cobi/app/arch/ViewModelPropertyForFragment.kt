package bike.cobi.app.arch

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for a fragment's view model: on the first read it takes the view model of the
 * given class from the fragment's ViewModelStore, created by the factory the lambda returns (the
 * factory is injected, so it is only asked for once the property is read); later reads hand back
 * the same instance.
 */
class ViewModelPropertyForFragment<T : ViewModel>(
    private val factory: () -> ViewModelProvider.Factory,
    private val modelClass: Class<T>
) : ReadOnlyProperty<Fragment, T> {

    private var viewModel: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        viewModel ?: ViewModelProviders.of(thisRef, factory()).get(modelClass).also { viewModel = it }
}
