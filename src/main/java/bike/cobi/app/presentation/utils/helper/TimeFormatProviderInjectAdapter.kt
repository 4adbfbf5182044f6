/*
 * Supplies TimeFormatProvider instances by resolving its Context and LocaleProvider bindings
 * through a Linker; attach must run first, since getDependencies and get both read the lateinit
 * fields it sets.
 */
package bike.cobi.app.presentation.utils.helper

import android.content.Context

import bike.cobi.pluginmisc.LocaleProvider

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that creates [TimeFormatProvider] instances.
 */
class `TimeFormatProvider$$InjectAdapter` : Binding<TimeFormatProvider>("bike.cobi.app.presentation.utils.helper.TimeFormatProvider", "members/bike.cobi.app.presentation.utils.helper.TimeFormatProvider", false, TimeFormatProvider::class.java), Provider<TimeFormatProvider> {
  private lateinit var context: Binding<Context>
  private lateinit var localeProvider: Binding<LocaleProvider>

  override fun attach(linker: Linker) {
    // Each lookup is keyed by the dependency's fully qualified type name and uses this adapter's
    // class loader.
    context = linker!!.requestBinding("android.content.Context", TimeFormatProvider::class.java, `TimeFormatProvider$$InjectAdapter`::class.java.classLoader) as Binding<Context>? ?: return
    localeProvider = linker.requestBinding("bike.cobi.pluginmisc.LocaleProvider", TimeFormatProvider::class.java, `TimeFormatProvider$$InjectAdapter`::class.java.classLoader) as Binding<LocaleProvider>? ?: return
  }

  /**
   * Only the two constructor bindings are reported; injectBindings is left untouched.
   */
  override fun getDependencies(bindings: MutableSet<Binding<*>>, injectBindings: MutableSet<Binding<*>>) {
    bindings.add(context)
    bindings.add(localeProvider)
  }

  /**
   * Each call builds a new instance from the current values of both bindings.
   */
  override fun get(): TimeFormatProvider {
    return TimeFormatProvider(context.get(), localeProvider.get())
  }
}
