/*
 * ILogger that forwards each level to android.util.Log only when showLogs is true. toast ignores
 * that flag: it always shows a long Toast and tries to play the default notification sound.
 * StoredLogPlugin extends this class and reads the protected context and showLogs fields.
 */
package bike.cobi.plugin.androidUtils.plugins;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import bike.cobi.lib.logger.ILogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LogPlugin implements ILogger {

    protected final Context context;
    /**
     * Fixed at construction; gates every Log call but not toast.
     */
    protected final boolean showLogs;

    public LogPlugin(Context context, boolean showLogs) {
        this.context = context;
        this.showLogs = showLogs;
    }

    @Override
    public void d(@NonNull String tag, @Nullable String msg) {
        if (showLogs) {
            Log.d(tag, msg);
        }
    }

    @Override
    public void e(@NonNull String tag, @Nullable String msg) {
        if (showLogs) {
            Log.e(tag, msg);
        }
    }

    @Override
    public void i(@NonNull String tag, @Nullable String msg) {
        if (showLogs) {
            Log.i(tag, msg);
        }
    }

    @Override
    public void toast(@NonNull String tag, @Nullable String text) {
        // Not gated by showLogs. Toast.makeText needs a thread with a Looper, so this must be
        // called from such a thread.
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        // RingtoneManager.getRingtone can return null, and play can fail. Any exception here is
        // printed and swallowed, so the toast still appears.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void v(@NonNull String tag, @Nullable String msg) {
        if (showLogs) {
            Log.v(tag, msg);
        }
    }

    @Override
    public void w(@NonNull String tag, @Nullable String msg) {
        if (showLogs) {
            Log.w(tag, msg);
        }
    }

    @Override
    public void wtf(@NonNull String tag, @Nullable String msg) {
        if (showLogs) {
            Log.wtf(tag, msg);
        }
    }

    @Override
    public void e(@NotNull String tag, @Nullable String msg, @NotNull Throwable tr) {
        if (showLogs) {
            // The Throwable overload makes logcat include the stack trace.
            Log.e(tag, msg, tr);
        }
    }

}
