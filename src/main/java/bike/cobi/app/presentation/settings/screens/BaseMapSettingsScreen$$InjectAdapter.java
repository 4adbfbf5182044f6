/*
 * Supplies Dagger's members injection for BaseMapSettingsScreen. attach resolves the map download
 * plugin by its type key and also the members binding of the parent class. injectMembers sets this
 * class's own field first, then hands the same object to the parent binding to fill the inherited
 * service fields.
 */
package bike.cobi.app.presentation.settings.screens;

import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseMapSettingsScreen$$InjectAdapter extends Binding<BaseMapSettingsScreen> implements MembersInjector<BaseMapSettingsScreen> {
  private Binding<IMapDownloadPlugin> mapDownloadManager;

  private Binding<AbstractSettingsScreen> supertype;

  public BaseMapSettingsScreen$$InjectAdapter() {
    super(null, "members/bike.cobi.app.presentation.settings.screens.BaseMapSettingsScreen", NOT_SINGLETON, BaseMapSettingsScreen.class);
  }

  @Override
  public void attach(Linker linker) {
    mapDownloadManager = (Binding<IMapDownloadPlugin>) linker.requestBinding("bike.cobi.domain.plugins.navigation.IMapDownloadPlugin", BaseMapSettingsScreen.class, BaseMapSettingsScreen$$InjectAdapter.class.getClassLoader());
    // The "members/" key asks for the parent class's members injector rather than a provider; the
    // two boolean flags are passed through to the linker unchanged.
    supertype = (Binding<AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", BaseMapSettingsScreen.class, BaseMapSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mapDownloadManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseMapSettingsScreen object) {
    object.mapDownloadManager = mapDownloadManager.get();
    // Delegating here means one injectMembers call fills both this class's field and all five
    // inherited services.
    supertype.injectMembers(object);
  }
}
