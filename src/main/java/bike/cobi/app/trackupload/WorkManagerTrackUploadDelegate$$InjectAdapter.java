/*
 * Dagger binding that builds a WorkManagerTrackUploadDelegate through its constructor. The linker
 * calls attach first, which looks up one binding per constructor parameter by key string.
 * getDependencies then reports those six bindings so the graph can link them. get asks each
 * binding for an instance and passes them to the constructor.
 */
package bike.cobi.app.trackupload;

import bike.cobi.domain.AppState;
import bike.cobi.domain.plugins.IFilePlugin;
import bike.cobi.domain.plugins.ITrackProviderRepository;
import bike.cobi.domain.plugins.IUserPlugin;
import bike.cobi.domain.services.track.persistence.CobiTrackFactory;
import bike.cobi.rxstatestore.IStore;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;
import javax.inject.Provider;

public final class WorkManagerTrackUploadDelegate$$InjectAdapter extends Binding<WorkManagerTrackUploadDelegate> implements Provider<WorkManagerTrackUploadDelegate> {
  private Binding<ITrackProviderRepository> trackProviderRepository;
  private Binding<CobiTrackFactory> cobiTrackFactory;
  private Binding<IUserPlugin> userPlugin;
  private Binding<IFilePlugin> filePlugin;
  private Binding<PendingUploadTracker> pendingUploadTracker;
  private Binding<IStore<AppState>> appStateStore;

  public WorkManagerTrackUploadDelegate$$InjectAdapter() {
    // The first string is the provide key and the second the members-injection key. NOT_SINGLETON
    // makes every call to get build a new delegate.
    super("bike.cobi.app.trackupload.WorkManagerTrackUploadDelegate", "members/bike.cobi.app.trackupload.WorkManagerTrackUploadDelegate", NOT_SINGLETON, WorkManagerTrackUploadDelegate.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must match the key the graph binds that type under, generic arguments
    // included, as the IStore key below shows.
    trackProviderRepository = (Binding<ITrackProviderRepository>) linker.requestBinding("bike.cobi.domain.plugins.ITrackProviderRepository", WorkManagerTrackUploadDelegate.class, getClass().getClassLoader());
    cobiTrackFactory = (Binding<CobiTrackFactory>) linker.requestBinding("bike.cobi.domain.services.track.persistence.CobiTrackFactory", WorkManagerTrackUploadDelegate.class, getClass().getClassLoader());
    userPlugin = (Binding<IUserPlugin>) linker.requestBinding("bike.cobi.domain.plugins.IUserPlugin", WorkManagerTrackUploadDelegate.class, getClass().getClassLoader());
    filePlugin = (Binding<IFilePlugin>) linker.requestBinding("bike.cobi.domain.plugins.IFilePlugin", WorkManagerTrackUploadDelegate.class, getClass().getClassLoader());
    pendingUploadTracker = (Binding<PendingUploadTracker>) linker.requestBinding("bike.cobi.app.trackupload.PendingUploadTracker", WorkManagerTrackUploadDelegate.class, getClass().getClassLoader());
    appStateStore = (Binding<IStore<AppState>>) linker.requestBinding("bike.cobi.rxstatestore.IStore<bike.cobi.domain.AppState>", WorkManagerTrackUploadDelegate.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All six go into getBindings and none into injectMembersBindings, because the delegate uses
    // constructor injection and has no injected fields.
    getBindings.add(trackProviderRepository);
    getBindings.add(cobiTrackFactory);
    getBindings.add(userPlugin);
    getBindings.add(filePlugin);
    getBindings.add(pendingUploadTracker);
    getBindings.add(appStateStore);
  }

  @Override
  public WorkManagerTrackUploadDelegate get() {
    // Arguments follow the Kotlin constructor's parameter order. attach must have run first, or
    // these fields are still null.
    WorkManagerTrackUploadDelegate result = new WorkManagerTrackUploadDelegate(trackProviderRepository.get(), cobiTrackFactory.get(), userPlugin.get(), filePlugin.get(), pendingUploadTracker.get(), appStateStore.get());
    return result;
  }

}
