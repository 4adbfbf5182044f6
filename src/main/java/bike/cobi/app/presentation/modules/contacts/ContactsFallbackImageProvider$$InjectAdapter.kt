/*
 * Dagger binding with no dependencies for ContactsFallbackImageProvider. The false constructor
 * flag marks it as not singleton, so get builds a new instance from the no-argument constructor on
 * every call.
 */
package bike.cobi.app.presentation.modules.contacts

import dagger.internal.Binding

import javax.inject.Provider

/**
 * Dagger binding that provides [ContactsFallbackImageProvider] through constructor injection.
 */
class `ContactsFallbackImageProvider$$InjectAdapter`
    : Binding<ContactsFallbackImageProvider>(
        "bike.cobi.app.presentation.modules.contacts.ContactsFallbackImageProvider",
        "members/bike.cobi.app.presentation.modules.contacts.ContactsFallbackImageProvider",
        false,
        ContactsFallbackImageProvider::class.java),
        Provider<ContactsFallbackImageProvider> {

    // The provided type takes no constructor arguments, so this binding needs no attach or
    // getDependencies step before get.
    override fun get(): ContactsFallbackImageProvider? {
        return ContactsFallbackImageProvider()
    }
}
