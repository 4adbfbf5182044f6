/*
 * Injects MusicCarouselAdapter's fields through Dagger's linker. attach resolves a ThemeService
 * binding and a members binding for the CarouselAdapter superclass, and getDependencies reports
 * both as field dependencies. injectMembers then fills themeService and runs the superclass
 * injection on the same object. attach must run before injectMembers, since both binding fields
 * are null until then.
 */
package bike.cobi.app.presentation.modules.music.carousel;

import bike.cobi.app.presentation.widgets.view.CarouselView;
import bike.cobi.domain.services.theming.ThemeService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MusicCarouselAdapter$$InjectAdapter extends Binding<MusicCarouselAdapter> implements MembersInjector<MusicCarouselAdapter> {
	private Binding<ThemeService> themeService;
	private Binding<CarouselView.CarouselAdapter> supertype;

	public MusicCarouselAdapter$$InjectAdapter() {
		super(null, "members/bike.cobi.app.presentation.modules.music.carousel.MusicCarouselAdapter", false, MusicCarouselAdapter.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		themeService = (Binding<ThemeService>) linker.requestBinding("bike.cobi.domain.services.theming.ThemeService", MusicCarouselAdapter.class, MusicCarouselAdapter$$InjectAdapter.class.getClassLoader());
		// A members key, so this binding fills fields declared on CarouselAdapter in the given
		// object rather than constructing one.
		supertype = (Binding<CarouselView.CarouselAdapter>) linker.requestBinding("members/bike.cobi.app.presentation.widgets.view.CarouselView$CarouselAdapter", MusicCarouselAdapter.class, MusicCarouselAdapter$$InjectAdapter.class.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectFieldsBindings) {
		injectFieldsBindings.add(themeService);
		injectFieldsBindings.add(supertype);
	}

	@Override
	public void injectMembers(MusicCarouselAdapter object) {
		object.themeService = themeService.get();
		supertype.injectMembers(object);
	}
}
