/*
 * Binding for SetUpRxJavaErrorHandler, which has no dependencies. get() calls the no-argument
 * constructor, and the false flag means each request gets a new instance.
 */
package bike.cobi.app;

import dagger.internal.Binding;
import javax.inject.Provider;

public final class SetUpRxJavaErrorHandler$$InjectAdapter extends Binding<SetUpRxJavaErrorHandler> implements Provider<SetUpRxJavaErrorHandler> {

    public SetUpRxJavaErrorHandler$$InjectAdapter() {
        super("bike.cobi.app.SetUpRxJavaErrorHandler", "members/bike.cobi.app.SetUpRxJavaErrorHandler", false, SetUpRxJavaErrorHandler.class);
    }

    @Override
    public SetUpRxJavaErrorHandler get() {
        return new SetUpRxJavaErrorHandler();
    }
}
