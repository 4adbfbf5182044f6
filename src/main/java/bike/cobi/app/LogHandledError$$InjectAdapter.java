/*
 * Dagger binding that builds LogHandledError objects. attach() must run before get(), because it
 * resolves the CrashManagerListenerImpl binding through the Linker. getDependencies() reports that
 * binding to the graph, and get() builds a new instance from the listener it yields.
 */
package bike.cobi.app;

import bike.cobi.app.crashlogs.CrashManagerListenerImpl;
import dagger.internal.Binding;
import dagger.internal.Linker;
import java.util.Set;
import javax.inject.Provider;

public final class LogHandledError$$InjectAdapter extends Binding<LogHandledError> implements Provider<LogHandledError> {

    //dependencies
    private Binding<CrashManagerListenerImpl> crashManagerListener;

    public LogHandledError$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get() call constructs a
        // fresh LogHandledError.
        super("bike.cobi.app.LogHandledError", "members/bike.cobi.app.LogHandledError", false, LogHandledError.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        crashManagerListener = (Binding<CrashManagerListenerImpl>) linker.requestBinding("bike.cobi.app.crashlogs.CrashManagerListenerImpl", LogHandledError.class, LogHandledError$$InjectAdapter.class.getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(crashManagerListener);
    }

    @Override
    public LogHandledError get() {
        return new LogHandledError(crashManagerListener.get());
    }

}
