/*
 * Receives messages from web page script and routes them by sender name to the DevKit view model.
 * Auth messages go to handleAuth and shell messages go to handleShell. Error messages and unknown
 * senders are only logged.
 */
package bike.cobi.app.presentation.modules.devkit;

import bike.cobi.lib.logger.Log;

public class JavascriptInterface {
    private static final String TAG = "Incoming_JS";

    private final DevKitWebViewModel model;

    public JavascriptInterface(DevKitWebViewModel model) {
        this.model = model;
    }

    /**
     * Only methods with this annotation can be called from page script, and the web view calls
     * them off the main thread.
     */
    @android.webkit.JavascriptInterface
    public void messageFromJs(final String who, final String messageData) {
        // auth payloads carry credentials and are kept out of the log
        Log.d(TAG, "Received msg from " + who + ": " + ("cobiAuth".equals(who) ? "<redacted>" : messageData));

        switch (who) {
            case "cobiAuth":
                model.handleAuth(messageData);
                break;
            case "cobiShell":
                model.handleShell(messageData);
                break;
            case "cobiError":
                break;
        }
    }
}
