package bike.cobi.lib.chromecustomtabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Does nothing but exist: the browser showing a Custom Tab binds it, which keeps the app's process
 * alive (see CustomTabsHelper.addKeepAliveExtra).
 */
public class KeepAliveService extends Service {

    private static final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
