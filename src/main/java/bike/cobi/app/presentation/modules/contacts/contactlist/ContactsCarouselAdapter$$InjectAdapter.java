/*
 * Injects the members of a ContactsCarouselAdapter through Dagger's runtime linker. attach
 * resolves a binding for ThemeService and a members binding for the CarouselView.CarouselAdapter
 * supertype, getDependencies reports both to the graph, and injectMembers sets themeService and
 * then hands the object on to the supertype binding. attach has to run before injectMembers, since
 * both binding fields start null. The provider key passed to super is null, so this binding
 * performs member injection only and does not create instances.
 */
package bike.cobi.app.presentation.modules.contacts.contactlist;

import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Dagger Injector for ContactsCarouselAdapter
 */
public final class ContactsCarouselAdapter$$InjectAdapter extends Binding<ContactsCarouselAdapter> implements MembersInjector<ContactsCarouselAdapter> {
    private Binding<ThemeService> themeService;
    private Binding<CarouselView.CarouselAdapter> supertype;

    public ContactsCarouselAdapter$$InjectAdapter() {
        super(null, "members/bike.cobi.app.presentation.modules.contacts.contactlist.ContactsCarouselAdapter", false, ContactsCarouselAdapter.class);
    }

    @Override
    public void attach(Linker linker) {
        this.themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", ContactsCarouselAdapter.class, getClass().getClassLoader());
        this.supertype = (Binding<CarouselView.CarouselAdapter>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.view.CarouselView$CarouselAdapter", ContactsCarouselAdapter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectAdapters) {
        injectAdapters.add(themeService);
        injectAdapters.add(supertype);
    }

    @Override
    public void injectMembers(ContactsCarouselAdapter object) {
        object.themeService = this.themeService.get();
        // Injection continues with the supertype so that fields declared on
        // CarouselView.CarouselAdapter are filled as well.
        this.supertype.injectMembers(object);
    }
}
