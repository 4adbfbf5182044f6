/*
 * Speaks a text message, with a nested configuration saying whether to speak and in which locale.
 */
package bike.cobi.domain.plugins;

import java.util.Locale;

public interface ITTSPlugin {
    void speak(String message);

    interface ITTSPluginConfiguration {
        boolean shouldSpeak();

        Locale getLocale();
    }
}
