/*
 * Provides GetBitmapOfMediaStore to Dagger's runtime graph from a single ContentResolver binding.
 * attach resolves that binding, getDependencies reports it, and get constructs the instance. The
 * adapter has no MembersInjector role, so no field injection happens after construction.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import android.content.ContentResolver
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `GetBitmapOfMediaStore$$InjectAdapter` : Binding<GetBitmapOfMediaStore>("bike.cobi.app.presentation.modules.contacts.viewmodels.GetBitmapOfMediaStore", "members/bike.cobi.app.presentation.modules.contacts.viewmodels.GetBitmapOfMediaStore", false, bike.cobi.app.presentation.modules.contacts.viewmodels.GetBitmapOfMediaStore::class.java), Provider<bike.cobi.app.presentation.modules.contacts.viewmodels.GetBitmapOfMediaStore> {
  private lateinit var contentResolver: Binding<ContentResolver>

  /**
   * A null binding from the linker makes attach return with the field unset, and calling get in
   * that state throws UninitializedPropertyAccessException.
   */
  override fun attach(linker: Linker) {
      contentResolver = linker.requestBinding("android.content.ContentResolver",
          bike.cobi.app.presentation.modules.contacts.viewmodels.GetBitmapOfMediaStore::class.java,
          bike.cobi.app.presentation.modules.contacts.viewmodels.`GetBitmapOfMediaStore$$InjectAdapter`
        ::class.java.classLoader) as Binding<ContentResolver>? ?: return
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(contentResolver)
  }

  /**
   * Each call creates a new instance around the resolver obtained from the binding.
   */
  override fun get(): GetBitmapOfMediaStore {
    return GetBitmapOfMediaStore(contentResolver.get())
  }
}
