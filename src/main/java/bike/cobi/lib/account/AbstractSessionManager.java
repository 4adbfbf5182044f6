/*
 * Base for session managers: the constructor keeps the application context instead of the one
 * passed in, and from it gets the platform AccountManager and the shared AccountManagerHelper
 * singleton for subclasses to use.
 */
package bike.cobi.lib.account;

import android.accounts.AccountManager;
import android.content.Context;

public class AbstractSessionManager {

    @SuppressWarnings("unused")
    private static final String TAG = AbstractSessionManager.class.getSimpleName();
    
    protected final Context mContext;
    protected final AccountManager mAccountManager;
    protected final AccountManagerHelper mAccountManagerHelper;
    
    protected AbstractSessionManager(Context context) {
        mContext = context.getApplicationContext();
        mAccountManager = AccountManager.get(mContext);
        mAccountManagerHelper = AccountManagerHelper.getInstance(mContext);
    }
}
