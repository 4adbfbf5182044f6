/*
 * Dagger binding that fills the worker's injected fields, because WorkManager builds the worker,
 * not the graph. attach requests the two field bindings plus the Worker supertype's members
 * binding. injectMembers assigns both fields and then lets the supertype inject its own members.
 */
package bike.cobi.app.trackupload;

import androidx.work.Worker;
import bike.cobi.domain.ILogHandledError;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;
import javax.inject.Provider;

public final class WorkManagerTrackUploadWorker$$InjectAdapter extends Binding<WorkManagerTrackUploadWorker> implements MembersInjector<WorkManagerTrackUploadWorker> {
  private Binding<ILogHandledError> logHandledError;
  private Binding<Provider<WorkManagerTrackUploadDelegate>> delegateProvider;
  private Binding<Worker> supertype;

  public WorkManagerTrackUploadWorker$$InjectAdapter() {
    // The provide key is null, so the graph can only inject members into a worker and never create
    // one.
    super(null, "members/bike.cobi.app.trackupload.WorkManagerTrackUploadWorker", NOT_SINGLETON, WorkManagerTrackUploadWorker.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    logHandledError = (Binding<ILogHandledError>) linker.requestBinding("bike.cobi.domain.ILogHandledError", WorkManagerTrackUploadWorker.class, getClass().getClassLoader());
    delegateProvider = (Binding<Provider<WorkManagerTrackUploadDelegate>>) linker.requestBinding("javax.inject.Provider<bike.cobi.app.trackupload.WorkManagerTrackUploadDelegate>", WorkManagerTrackUploadWorker.class, getClass().getClassLoader());
    // The extra flags ask for a library members binding that needs no injections, so Worker itself
    // may have no injected members.
    supertype = (Binding<Worker>) linker.requestBinding("members/androidx.work.Worker", WorkManagerTrackUploadWorker.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are members bindings because they are used only for field injection.
    injectMembersBindings.add(logHandledError);
    injectMembersBindings.add(delegateProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(WorkManagerTrackUploadWorker object) {
    object.logHandledError = logHandledError.get();
    object.delegateProvider = delegateProvider.get();
    supertype.injectMembers(object);
  }

}
