package bike.cobi.lib.mycobi;

import android.accounts.Account;
import android.accounts.AccountManagerFuture;
import android.os.Bundle;

/**
 * Where the API client gets the signed-in account and its OAuth access token.
 */
public interface AuthProvider {

    Account getAccount();

    /**
     * A new access token from the account manager; its result holds it under
     * AccountManager.KEY_AUTHTOKEN.
     */
    AccountManagerFuture<Bundle> getAuthToken();

    /** The access token sent with requests, or null/empty when there is none. */
    String getLastAuthToken();

    /** Drops a token the server refused; takes the whole "Bearer ..." header value. */
    void invalidateTokenAuthorisation(String authorisation);

    void setLastAuthToken(String token);
}
