/*
 * Base for the pre-login screens: back press reports a cancelled result, and each resume closes
 * the screen if an account with a refresh token already exists.
 */
package bike.cobi.app.presentation.prelogin;

import bike.cobi.app.presentation.widgets.activity.BaseActivity;
import bike.cobi.lib.account.AccountManagerHelper;
import bike.cobi.lib.logger.Log;

public abstract class AbstractAuthActivity extends BaseActivity {

    private static final String TAG = AbstractAuthActivity.class.getSimpleName();

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from a login or sign-up flow that stored an account
        // ends this screen with an OK result.
        if (AccountManagerHelper.getInstance(getApplicationContext()).hasAccountAndRefreshToken()) {
            Log.d(TAG, "onResume > already logged in. setting result to RESULT_OK and finish.");
            setResult(RESULT_OK);
            finish();
        }

    }
}
