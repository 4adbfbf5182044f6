/*
 * Supplies field injection for MapPreference. attach requests the IMapDownloadPlugin binding and
 * the members binding of CobiPreference, and getDependencies reports both to the graph.
 * injectMembers sets mapDownloadManager and then passes the object to the parent's members
 * binding, so the superclass fields are injected too. attach must run first, because both binding
 * fields are null until it does.
 */
package bike.cobi.app.presentation.settings.preferences;

import bike.cobi.domain.plugins.navigation.IMapDownloadPlugin;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MapPreference$$InjectAdapter extends Binding<MapPreference> implements MembersInjector<MapPreference> {
  private Binding<IMapDownloadPlugin> mapDownloadManager;
  private Binding<CobiPreference> supertype;

  public MapPreference$$InjectAdapter() {
    // The members/ key with a null provide key makes this binding inject fields only; false marks
    // it as not a singleton.
    super(null, "members/bike.cobi.app.presentation.settings.preferences.MapPreference", false, MapPreference.class);
  }

  @Override
  public void attach(Linker linker) {
    mapDownloadManager = (Binding<IMapDownloadPlugin>) linker.requestBinding("bike.cobi.domain.plugins.navigation.IMapDownloadPlugin", MapPreference.class, MapPreference$$InjectAdapter.class.getClassLoader());
    supertype = (Binding<CobiPreference>) linker.requestBinding("members/bike.cobi.app.presentation.settings.preferences.CobiPreference", MapPreference.class, MapPreference$$InjectAdapter.class.getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mapDownloadManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(MapPreference object) {
    object.mapDownloadManager = mapDownloadManager.get();
    supertype.injectMembers(object);
  }

}
