/*
 * Dagger binding for SetupGuideIntroductionFragment. attach asks the linker for the IUserService
 * binding and for CustomTabFragment's members binding. getDependencies reports both as
 * member-injection dependencies. injectMembers fills userService, then lets the supertype binding
 * inject inherited fields, and get builds a fragment with the no-argument constructor before
 * injecting it. attach must run before get or injectMembers, since both read the bindings it sets.
 */
package bike.cobi.app.presentation.setupguide;

import bike.cobi.app.presentation.widgets.fragment.CustomTabFragment;
import bike.cobi.domain.services.user.IUserService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class SetupGuideIntroductionFragment$$InjectAdapter extends Binding<SetupGuideIntroductionFragment> implements Provider<SetupGuideIntroductionFragment>, MembersInjector<SetupGuideIntroductionFragment> {

    private Binding<IUserService> userService;

    private Binding<CustomTabFragment> supertype;

    public SetupGuideIntroductionFragment$$InjectAdapter() {
        // The provider key and the members key both name the fragment, and false marks the binding
        // as not a singleton.
        super("bike.cobi.app.presentation.setupguide.SetupGuideIntroductionFragment", "members/bike.cobi.app.presentation.setupguide.SetupGuideIntroductionFragment", false, SetupGuideIntroductionFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        userService = (Binding<IUserService>) linker.requestBinding("bike.cobi.domain.services.user.IUserService", SetupGuideIntroductionFragment.class, getClass().getClassLoader());

        // The members/ key requests only field injection for CustomTabFragment, not a way to
        // construct it.
        supertype = (Binding<CustomTabFragment>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.fragment.CustomTabFragment", SetupGuideIntroductionFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go into the members set and nothing goes into the get set, because construction
        // takes no injected arguments.
        injectMembersBindings.add(userService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public SetupGuideIntroductionFragment get() {
        SetupGuideIntroductionFragment result = new SetupGuideIntroductionFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(SetupGuideIntroductionFragment object) {

        object.userService = userService.get();

        supertype.injectMembers(object);
    }
}
