/*
 * Lets the dependency graph build and inject MusicFragmentCreator. attach resolves the members
 * binding of ModuleFragmentCreator, and getDependencies reports it. get builds a new creator with
 * the no-argument constructor, then passes it to that binding for field injection. attach must
 * finish before the other methods run, because they read the lateinit field without a check.
 */
package bike.cobi.app.presentation.modules.music

import bike.cobi.app.presentation.modules.ModuleFragmentCreator

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides and injects [MusicFragmentCreator].
 */
class `MusicFragmentCreator$$InjectAdapter` : Binding<MusicFragmentCreator> ("bike.cobi.app.presentation.modules.music.MusicFragmentCreator", "members/bike.cobi.app.presentation.modules.music.MusicFragmentCreator", false, MusicFragmentCreator::class.java), Provider<MusicFragmentCreator>, MembersInjector<MusicFragmentCreator> {
    private lateinit  var supertype : Binding<ModuleFragmentCreator<*>> 

    override fun attach(linker : Linker) : Unit {
        // If the linker returns null, attach returns early and leaves the field unset.
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.modules.ModuleFragmentCreator", MusicFragmentCreator::class.java, `MusicFragmentCreator$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ModuleFragmentCreator<*>>? ?: return 
    }

    override fun getDependencies(bindings : MutableSet<Binding<*>?>, injectBindings : MutableSet<Binding<*>?>) : Unit {
        injectBindings.add(supertype)
    }

    override fun get() : MusicFragmentCreator {
        val result = MusicFragmentCreator()
        injectMembers(result)
        return result
    }

    override fun injectMembers(target : MusicFragmentCreator) : Unit {
        supertype.injectMembers(target)
    }
}
