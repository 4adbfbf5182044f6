/*
 * Dagger 1 members-only binding for ExternalServicesSettingsScreen. It fills the screen's three
 * service fields and then its AbstractSettingsScreen fields. attach requests each binding by key
 * from the Linker, getDependencies lists them for graph checks, and injectMembers copies one value
 * from each into the screen. There is no get method, so the screen is always built by its caller
 * with a SettingsActivity and only injected afterwards. attach must run before injectMembers.
 */
package bike.cobi.app.presentation.settings.screens.account;

import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.track.ITrackService;
import bike.cobi.domain.services.track.googleFit.GoogleFitService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding Binding} for {@link bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsScreen}, required for members injection.
 */
public final class ExternalServicesSettingsScreen$$InjectAdapter extends Binding<ExternalServicesSettingsScreen>
        implements MembersInjector<ExternalServicesSettingsScreen> {
    private Binding<ITrackService> trackService;

    private Binding<IPreferencesService> preferencesService;

    private Binding<GoogleFitService> googleFitService;

    private Binding<bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen> supertype;

    public ExternalServicesSettingsScreen$$InjectAdapter() {
        // The null provide key means the graph cannot construct the screen itself and only offers
        // its "members/" key for field injection.
        super(null, "members/bike.cobi.app.presentation.settings.screens.account.ExternalServicesSettingsScreen", NOT_SINGLETON, ExternalServicesSettingsScreen.class);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void attach(Linker linker) {
        trackService = (Binding<ITrackService>) linker.requestBinding("bike.cobi.domain.services.track.ITrackService", ExternalServicesSettingsScreen.class, ExternalServicesSettingsScreen$$InjectAdapter.class.getClassLoader());
        preferencesService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", ExternalServicesSettingsScreen.class, ExternalServicesSettingsScreen$$InjectAdapter.class.getClassLoader());
        googleFitService = (Binding<GoogleFitService>) linker.requestBinding("bike.cobi.domain.services.track.googleFit.GoogleFitService", ExternalServicesSettingsScreen.class, ExternalServicesSettingsScreen$$InjectAdapter.class.getClassLoader());
        // The false and true flags ask for the superclass members binding without requiring it to
        // have injectable fields of its own.
        supertype = (Binding<bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen>) linker.requestBinding("members/bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen", ExternalServicesSettingsScreen.class, ExternalServicesSettingsScreen$$InjectAdapter.class.getClassLoader(), false, true);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are members-injection dependencies, since nothing is needed for construction.
        injectMembersBindings.add(trackService);
        injectMembersBindings.add(preferencesService);
        injectMembersBindings.add(googleFitService);
        injectMembersBindings.add(supertype);
    }

    /**
     * {@inheritDoc}
     *
     */
    @Override
    public void injectMembers(ExternalServicesSettingsScreen object) {
        // Each get call obtains the instance from the binding, whose scoping is decided wherever
        // that service is bound.
        object.trackService = trackService.get();
        object.preferencesService = preferencesService.get();
        object.googleFitService = googleFitService.get();
        // The superclass fields are filled last, after this class's own fields.
        supertype.injectMembers(object);
    }

}
