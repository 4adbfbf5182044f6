/*
 * Lets the dependency graph create MusicStandaloneViewModel. attach resolves the GetMusicManualUrl
 * binding and the ReactiveViewModel members binding. getDependencies reports the first as a
 * constructor dependency and the second as an injection dependency. get passes the value from the
 * first binding to the constructor, then injects the superclass fields. Both lateinit fields must
 * be set by attach first.
 */
package bike.cobi.app.presentation.modules.music

import bike.cobi.app.presentation.ReactiveViewModel
import bike.cobi.domain.manualurls.GetMusicManualUrl

import dagger.MembersInjector
import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides and injects [MusicStandaloneViewModel].
 */
class `MusicStandaloneViewModel$$InjectAdapter` : Binding<MusicStandaloneViewModel> ("bike.cobi.app.presentation.modules.music.MusicStandaloneViewModel", "members/bike.cobi.app.presentation.modules.music.MusicStandaloneViewModel", false, MusicStandaloneViewModel::class.java), Provider<MusicStandaloneViewModel>, MembersInjector<MusicStandaloneViewModel> {
    private lateinit  var getMusicManualUrl : Binding<GetMusicManualUrl> 
    private lateinit  var supertype : Binding<ReactiveViewModel> 

    override fun attach(linker : Linker) : Unit {
        // If this request yields null, attach returns before the supertype request, so neither
        // field is set.
        getMusicManualUrl = linker.requestBinding("bike.cobi.domain.manualurls.GetMusicManualUrl", MusicStandaloneViewModel::class.java, `MusicStandaloneViewModel$$InjectAdapter`::class.java.classLoader) as Binding<GetMusicManualUrl>? ?: return 
        supertype = linker.requestBinding("members/bike.cobi.app.presentation.ReactiveViewModel", MusicStandaloneViewModel::class.java, `MusicStandaloneViewModel$$InjectAdapter`::class.java.classLoader, false, true) as Binding<ReactiveViewModel>? ?: return 
    }

    override fun getDependencies(bindings : MutableSet<Binding<*>?>, injectBindings : MutableSet<Binding<*>?>) : Unit {
        bindings.add(getMusicManualUrl)
        injectBindings.add(supertype)
    }

    override fun get() : MusicStandaloneViewModel {
        // The constructor runs before member injection, so injected superclass fields are still
        // unset while it runs.
        val result = MusicStandaloneViewModel(getMusicManualUrl.get())
        injectMembers(result)
        return result
    }

    override fun injectMembers(target : MusicStandaloneViewModel) : Unit {
        supertype.injectMembers(target)
    }
}
