/*
 * Dagger members injector for MusicFragment. attach looks up the bindings by key through the
 * Linker, and getDependencies reports them as members-injection dependencies. injectMembers sets
 * the two fields and then hands the object to the RidingStateAwareFragment members binding. attach
 * has to run before injectMembers, because the binding fields stay null until then.
 */
package bike.cobi.app.presentation.modules.music;

import bike.cobi.app.presentation.modules.RidingStateAwareFragment;
import bike.cobi.domain.services.music.IMusicService;
import bike.cobi.util.UnitConverter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class MusicFragment$$InjectAdapter extends Binding<MusicFragment>
		implements MembersInjector<MusicFragment> {
	private Binding<IMusicService> musicService;
	private Binding<UnitConverter> unitConverter;
	private Binding<RidingStateAwareFragment> supertype;

	public MusicFragment$$InjectAdapter() {
		// The provide key is null because this binding only injects members; false marks it as not
		// singleton.
		super(null, "members/bike.cobi.app.presentation.modules.music.MusicFragment", false, MusicFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		musicService = (Binding<IMusicService>) linker.requestBinding("bike.cobi.domain.services.music.IMusicService", MusicFragment.class, MusicFragment$$InjectAdapter.class.getClassLoader());
		unitConverter = (Binding<UnitConverter>) linker.requestBinding("bike.cobi.util.UnitConverter", MusicFragment.class, MusicFragment$$InjectAdapter.class.getClassLoader());
		// The superclass is requested by its members key so that its own injected fields are
		// filled too.
		supertype = (Binding<RidingStateAwareFragment>) linker.requestBinding("members/bike.cobi.app.presentation.modules.RidingStateAwareFragment", MusicFragment.class, MusicFragment$$InjectAdapter.class.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(musicService);
		injectMembersBindings.add(unitConverter);
		injectMembersBindings.add(supertype);
	}

	@Override
	public void injectMembers(MusicFragment object) {
		object.musicService = musicService.get();
		object.unitConverter = unitConverter.get();
		// Runs after this class's fields are set, so the supertype's injection follows them.
		supertype.injectMembers(object);
	}

}
