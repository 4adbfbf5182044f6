/*
 * Adapts AccountManagerHelper to the AuthProvider interface by delegating each call: the account
 * is the helper's current account, and the token methods use its in-memory access token cache.
 */
package bike.cobi.lib.account;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

import bike.cobi.lib.mycobi.AuthProvider;

import javax.inject.Inject;

public class AuthProviderImpl2 implements AuthProvider {

    private final AccountManagerHelper accountManagerHelper;

    @Inject
    public AuthProviderImpl2(AccountManagerHelper accountManagerHelper) {
        this.accountManagerHelper = accountManagerHelper;
    }

    @Override
    public Account getAccount() {
        return accountManagerHelper.getCurrentAccount();
    }

    @Override
    public AccountManagerFuture<Bundle> getAuthToken() {
        return accountManagerHelper.getAuthToken();
    }

    @Override
    public String getLastAuthToken() {
        // May block on AccountManager when nothing is cached, since getAccessToken then falls back
        // to fetchAccessToken.
        return accountManagerHelper.getAccessToken();
    }

    @Override
    public void invalidateTokenAuthorisation(String authorisation) {
        accountManagerHelper.invalidateTokenAuthorisation(authorisation);
    }

    @Override
    public void setLastAuthToken(String token) {
        accountManagerHelper.setAccessToken(token);
    }
}
