/*
 * Links a FitnessExperienceFragment's injected fields to Dagger's runtime linker. attach looks up
 * one binding for each injected dependency, plus the members-only binding of FitnessFragment.
 * getDependencies reports all of them as members-injection dependencies. injectMembers copies each
 * binding's instance into the fragment and then lets the superclass binding fill the inherited
 * fields. get builds a new fragment with the no-argument constructor and injects it, so attach
 * must run before get or injectMembers.
 */
package bike.cobi.app.presentation.modules.fitness;

import bike.cobi.domain.plugins.ITTSPlugin;
import bike.cobi.domain.services.preferences.IPreferencesService;
import bike.cobi.domain.services.user.IUserService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class FitnessExperienceFragment$$InjectAdapter extends Binding<FitnessExperienceFragment>
        implements Provider<FitnessExperienceFragment>, MembersInjector<FitnessExperienceFragment> {
    private Binding<IPreferencesService> preferenceService;
    private Binding<IUserService> userService;
    private Binding<ITTSPlugin> ttsPlugin;
    private Binding<UnitConverter> unitConverter;
    // Members-only binding for the parent FitnessFragment; it injects the fields declared there
    // and not on this class.
    private Binding<FitnessFragment> supertype;

    public FitnessExperienceFragment$$InjectAdapter() {
        // The two keys are the provider key and the "members/" key, the flag marks the binding as
        // not a singleton, and the class is the type it satisfies.
        super("bike.cobi.app.presentation.modules.fitness.FitnessExperienceFragment", "members/bike.cobi.app.presentation.modules.fitness.FitnessExperienceFragment", false, FitnessExperienceFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        preferenceService = (Binding<IPreferencesService>) linker.requestBinding("bike.cobi.domain.services.preferences.IPreferencesService", FitnessExperienceFragment.class, getClass().getClassLoader());
        userService = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", FitnessExperienceFragment.class, getClass().getClassLoader());
        ttsPlugin = (Binding<ITTSPlugin>) linker.requestBinding("bike.cobi.domain.plugins.ITTSPlugin", FitnessExperienceFragment.class, getClass().getClassLoader());
        unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", FitnessExperienceFragment.class, getClass().getClassLoader());
        // Requested by its "members/" key, so only field injection of the parent is linked, not
        // its construction.
        supertype = (Binding<FitnessFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.fitness.FitnessFragment", FitnessExperienceFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to collect dependencies at run time.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Every dependency goes into injectMembersBindings and none into getBindings, because the
        // constructor takes no arguments and all wiring happens through fields.
        injectMembersBindings.add(preferenceService);
        injectMembersBindings.add(userService);
        injectMembersBindings.add(ttsPlugin);
        injectMembersBindings.add(unitConverter);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FitnessExperienceFragment get() {
        FitnessExperienceFragment result = new FitnessExperienceFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FitnessExperienceFragment object) {
        object.preferenceService = preferenceService.get();
        object.userService = userService.get();
        object.ttsPlugin = ttsPlugin.get();
        object.unitConverter = unitConverter.get();
        // Runs after this class's own fields are set, so the parent's injected fields are filled
        // too; leaving this out would leave inherited dependencies null.
        supertype.injectMembers(object);
    }

}
