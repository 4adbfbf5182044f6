package bike.cobi.app.presentation.widgets.activity;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Serves the audio service from the application context so that AudioManager
 * does not keep a reference to the wrapped context.
 *
 */
public class PreventAudioManagerLeakContextWrapper extends ContextWrapper {
    PreventAudioManagerLeakContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper preventLeakOf(Context context) {
        return new PreventAudioManagerLeakContextWrapper(context);
    }

    @Override
    public Object getSystemService(String name) {
        // Only the audio service comes from the application context; every other service comes
        // from the wrapped context.
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
