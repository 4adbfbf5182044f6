package bike.cobi.app.infrastructure

import dagger.internal.Binding
import javax.inject.Provider

// Dagger looks this adapter up by its class name
class `UserAgentProvider$$InjectAdapter` : Binding<UserAgentProvider>("bike.cobi.app.infrastructure.UserAgentProvider", "members/bike.cobi.app.infrastructure.UserAgentProvider", true, UserAgentProvider::class.java), Provider<UserAgentProvider> {

    /**
     * No dependencies, so attach and getDependencies are not overridden.
     */
    override fun get(): UserAgentProvider {
        return UserAgentProvider()
    }

}
