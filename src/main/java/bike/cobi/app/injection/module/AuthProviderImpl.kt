/*
 * Reads and writes per-user account data by key through AccountManagerHelper, using the injected
 * Context.
 */
package bike.cobi.app.injection.module

import android.content.Context

import bike.cobi.lib.account.AccountManagerHelper
import bike.cobi.plugin.track.IAuthProvider

import javax.inject.Inject

class AuthProviderImpl @Inject constructor(
        private val context: Context
): IAuthProvider {
    /**
     * Looks up the helper on each call instead of keeping it; the nullable return lets a missing
     * key yield null.
     */
    override fun getUserData(key: String): String? =
            AccountManagerHelper.getInstance(context).getUserData(key)

    override fun setUserData(key: String, value: String?) {
        AccountManagerHelper.getInstance(context).setUserData(key, value)
    }
}
