/*
 * Provides LoadContactAvatarSync to Dagger's runtime graph from three bindings: the fallback image
 * provider, the media-store bitmap loader and the theme service. attach resolves them in that
 * order, and getDependencies reports all three as constructor dependencies. get then builds the
 * instance from them, with no member injection afterwards. attach must succeed for all three
 * before get is called, because every field is lateinit and assigned only there.
 */
package bike.cobi.app.presentation.modules.contacts.viewmodels

import bike.cobi.app.presentation.modules.contacts.ContactsFallbackImageProvider
import bike.cobi.domain.services.theming.ThemeService
import dagger.internal.Binding
import dagger.internal.Linker
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `LoadContactAvatarSync$$InjectAdapter` : Binding<LoadContactAvatarSync>("bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync", "members/bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync", false, bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync::class.java), Provider<bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync> {
  private lateinit var contactsFallbackImageProvider: Binding<ContactsFallbackImageProvider>
  private lateinit var getBitmapOfMediaStore: Binding<GetBitmapOfMediaStore>
  private lateinit var themeService: Binding<ThemeService>

  override fun attach(linker: Linker) {
      // A null result from the linker ends attach early, so the fields after this one stay unset
      // until attach is called again.
      contactsFallbackImageProvider = linker.requestBinding(
          "bike.cobi.app.presentation.modules.contacts.ContactsFallbackImageProvider",
          bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync::class.java,
          bike.cobi.app.presentation.modules.contacts.viewmodels.`LoadContactAvatarSync$$InjectAdapter`
        ::class.java.classLoader) as Binding<ContactsFallbackImageProvider>? ?: return
      // This resolves to GetBitmapOfMediaStore's own adapter, so that class is built through the
      // graph rather than directly here.
      getBitmapOfMediaStore = linker.requestBinding(
          "bike.cobi.app.presentation.modules.contacts.viewmodels.GetBitmapOfMediaStore",
          bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync::class.java,
          bike.cobi.app.presentation.modules.contacts.viewmodels.`LoadContactAvatarSync$$InjectAdapter`
        ::class.java.classLoader) as Binding<GetBitmapOfMediaStore>? ?: return
      themeService = linker.requestBinding("bike.cobi.domain.services.theming.ThemeService",
          bike.cobi.app.presentation.modules.contacts.viewmodels.LoadContactAvatarSync::class.java,
          bike.cobi.app.presentation.modules.contacts.viewmodels.`LoadContactAvatarSync$$InjectAdapter`
        ::class.java.classLoader) as Binding<ThemeService>? ?: return
  }

  /**
   * All three go into getBindings because each is a constructor argument, and
   * injectMembersBindings stays empty.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(contactsFallbackImageProvider)
    getBindings.add(getBitmapOfMediaStore)
    getBindings.add(themeService)
  }

  /**
   * Each call returns a new LoadContactAvatarSync, with arguments passed in the constructor's
   * order: fallback provider, bitmap loader, then theme service.
   */
  override fun get(): LoadContactAvatarSync {
    return LoadContactAvatarSync(contactsFallbackImageProvider.get(), getBitmapOfMediaStore.get(),
        themeService.get())
  }
}
