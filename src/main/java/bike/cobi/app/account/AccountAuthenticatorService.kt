package bike.cobi.app.account

import android.app.Service
import android.content.Intent
import android.os.IBinder

import bike.cobi.app.injection.InjectionManager
import bike.cobi.lib.account.AccountAuthenticator
import bike.cobi.lib.mycobi.MyCobiProvider

import javax.inject.Inject

/**
 * The service the system binds for this app's account type (manifest filter
 * android.accounts.AccountAuthenticator): it hands out the binder of the account authenticator.
 */
class AccountAuthenticatorService : Service() {

    @Inject
    lateinit var myCobiProvider: MyCobiProvider

    private lateinit var authenticator: AccountAuthenticator

    override fun onCreate() {
        super.onCreate()
        InjectionManager.injectModules(this)
        authenticator = AccountAuthenticator(this, myCobiProvider)
    }

    override fun onBind(intent: Intent?): IBinder = authenticator.iBinder
}
