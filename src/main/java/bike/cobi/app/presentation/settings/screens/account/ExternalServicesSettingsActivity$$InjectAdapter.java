/*
 * Dagger 1 binding that both creates ExternalServicesSettingsActivity instances and fills their
 * @Inject fields. attach looks up the needed bindings by key through the Linker, and
 * getDependencies reports them so the object graph can check they exist. injectMembers sets the
 * activity's own trackService and then hands the object to the SettingsActivity members binding.
 * attach must run before get or injectMembers, because both binding fields stay null until then.
 */
package bike.cobi.app.presentation.settings.screens.account;

import bike.cobi.domain.services.track.ITrackService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding Binding} for {@link bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity}, required for members injection.
 */
public final class ExternalServicesSettingsActivity$$InjectAdapter extends Binding<ExternalServicesSettingsActivity>
        implements Provider<ExternalServicesSettingsActivity>, MembersInjector<ExternalServicesSettingsActivity> {
    private Binding<ITrackService> trackService;

    private Binding<bike.cobi.app.presentation.settings.SettingsActivity> supertype;

    public ExternalServicesSettingsActivity$$InjectAdapter() {
        // The first key lets the graph provide the activity itself, and the "members/" key serves
        // plain field injection. NOT_SINGLETON makes every get call build a new instance.
        super("bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity", "members/bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsActivity", NOT_SINGLETON, ExternalServicesSettingsActivity.class);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void attach(Linker linker) {
        trackService = (Binding<ITrackService>) linker.requestBinding("bike.cobi.domain.services.track.ITrackService", ExternalServicesSettingsActivity.class, ExternalServicesSettingsActivity$$InjectAdapter.class.getClassLoader());
        // The trailing false and true arguments ask for the superclass members binding without
        // requiring SettingsActivity to declare injectable fields of its own.
        supertype = (Binding<bike.cobi.app.presentation.settings.SettingsActivity>) linker.requestBinding("members/bike.cobi.app.presentation.settings.SettingsActivity", ExternalServicesSettingsActivity.class, ExternalServicesSettingsActivity$$InjectAdapter.class.getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings go into the members set and none into the get set, because the no-argument
        // constructor needs no injected values.
        injectMembersBindings.add(trackService);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public ExternalServicesSettingsActivity get() {
        ExternalServicesSettingsActivity result = new ExternalServicesSettingsActivity();
        // The new instance goes through the same field injection as an activity created by the
        // system.
        injectMembers(result);
        return result;
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void injectMembers(ExternalServicesSettingsActivity object) {
        // The activity's own field is filled first, and then the superclass fields.
        object.trackService = trackService.get();
        supertype.injectMembers(object);
    }

}
