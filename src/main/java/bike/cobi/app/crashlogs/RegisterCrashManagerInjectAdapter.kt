/*
 * Dagger binding for RegisterCrashManager; the constructor takes no arguments, so there is nothing
 * to attach, and get builds a new instance on each call.
 */
package bike.cobi.app.crashlogs

import dagger.internal.Binding

import javax.inject.Provider

class `RegisterCrashManager$$InjectAdapter` : Binding<RegisterCrashManager>("bike.cobi.app.crashlogs.RegisterCrashManager", "members/bike.cobi.app.crashlogs.RegisterCrashManager", false, RegisterCrashManager::class.java), Provider<RegisterCrashManager> {
    override fun get(): RegisterCrashManager {
        return RegisterCrashManager()
    }

}
