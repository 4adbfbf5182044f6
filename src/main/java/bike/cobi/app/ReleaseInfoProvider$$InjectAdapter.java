/*
 * Binding that supplies ReleaseInfoProvider with no dependencies. The true flag marks it a
 * singleton, matching the class's @Singleton annotation.
 */
package bike.cobi.app;

import dagger.internal.Binding;
import javax.inject.Provider;

public final class ReleaseInfoProvider$$InjectAdapter extends Binding<ReleaseInfoProvider> implements Provider<ReleaseInfoProvider> {


    public ReleaseInfoProvider$$InjectAdapter() {
        super("bike.cobi.app.ReleaseInfoProvider", "members/bike.cobi.app.ReleaseInfoProvider", true, ReleaseInfoProvider.class);
    }

    @Override
    public ReleaseInfoProvider get() {
        return new ReleaseInfoProvider();
    }
}
