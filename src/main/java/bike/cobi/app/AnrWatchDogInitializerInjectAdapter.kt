/*
 * Dagger 1 binding that builds a new AnrWatchDogInitializer each time get is called. The linker
 * must call attach first to fetch the IReleaseInfoProvider binding. getDependencies reports that
 * binding, and get resolves it to construct the initializer.
 */
package bike.cobi.app

import bike.cobi.domain.IReleaseInfoProvider

import dagger.internal.Binding
import dagger.internal.Linker

import javax.inject.Provider

/**
 * Dagger binding that provides [AnrWatchDogInitializer].
 */
class `AnrWatchDogInitializer$$InjectAdapter`
: Binding<AnrWatchDogInitializer>(
        "bike.cobi.app.AnrWatchDogInitializer", // name we bind to
        "members/bike.cobi.app.AnrWatchDogInitializer", // binding id
        false, // singleton
        AnrWatchDogInitializer::class.java // concrete injectable class
), Provider<AnrWatchDogInitializer> {

    // Assigned only in attach, so reading it in getDependencies or get before attach throws
    // UninitializedPropertyAccessException.
    private lateinit var releaseInfoProvider: Binding<IReleaseInfoProvider>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // If the linker returns null, the elvis operator returns early and the field stays
        // unassigned.
        releaseInfoProvider = linker.requestBinding(
                "bike.cobi.domain.IReleaseInfoProvider", // token
                AnrWatchDogInitializer::class.java, // requesting class
                `AnrWatchDogInitializer$$InjectAdapter`::class.java.classLoader
        ) as Binding<IReleaseInfoProvider>? ?: return
    }

    override fun getDependencies(
            value: MutableSet<Binding<*>>,
            injectMembersBindings: MutableSet<Binding<*>>) {
        value.add(releaseInfoProvider)
    }

    // The binding is not a singleton, so every call constructs a fresh initializer around whatever
    // the release info binding returns at that moment.
    override fun get() = AnrWatchDogInitializer(
            releaseInfoProvider = releaseInfoProvider.get())

}
