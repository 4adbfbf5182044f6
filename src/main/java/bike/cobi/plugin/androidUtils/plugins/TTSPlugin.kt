/*
 * Speaks text through Android's TextToSpeech engine and holds audio focus only while an utterance
 * plays. The engine is created with this object as its init listener. onInit sets the configured
 * locale and turns canSpeak on only if the language is accepted. speak does nothing until that
 * flag is set and the configuration allows speech. It then splits camel-case text into words,
 * requests transient duckable focus and flushes the queue with an utterance tagged by a fixed ID.
 * onDone and onError release focus when that ID ends.
 */
package bike.cobi.plugin.androidUtils.plugins

import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.widget.Toast
import bike.cobi.Mockable
import bike.cobi.domain.plugins.ITTSPlugin
import bike.cobi.lib.logger.Log
import bike.cobi.plugin.androidUtils.R
import bike.cobi.stringutils.Strings
import java.util.HashMap
import java.util.Locale

@Mockable
class TTSPlugin(
        private val mContext: Context,
        private val configuration: ITTSPlugin.ITTSPluginConfiguration
) : UtteranceProgressListener(),
    TextToSpeech.OnInitListener,
    ITTSPlugin
{
    private val audioManager: AudioManager  = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Passing this as the init listener means the engine reports readiness later through onInit,
    // so canSpeak stays false until that callback succeeds.
    private val textToSpeechEngine: TextToSpeech = TextToSpeech(mContext, this)
    private var canSpeak: Boolean = false
    // Sent with every utterance; its single entry is the utterance ID, which onDone compares
    // against.
    private val ttsParams:HashMap<String?, String?> = HashMap()


    init {
        ttsParams[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = TTS_UTTERANCE_ID
    }

    companion object {
        @Suppress("PrivatePropertyName")
        private val TAG: String  = TTSPlugin::class.java.simpleName

        @Suppress("PrivatePropertyName")
        private var TTS_SAMSUNG_BUGGY_LOCALE_VARIANT: String = "POSIX"

        @Suppress("PrivatePropertyName")
        private var TTS_UTTERANCE_ID: String = "TTS_UTTERANCE_ID"
    }

    override fun onDone(utteranceId: String) {
        if (TTS_UTTERANCE_ID == utteranceId) {
            Log.v(TAG, "onDone > utteranceId is TTS_UTTERANCE_ID > call abandonAudioFocus()")
            // This releases the focus requested in speak, again with a null listener to match that
            // request.
            audioManager.abandonAudioFocus(null)
        }
    }

    override fun onError(utteranceId: String) {
        // A failed utterance releases audio focus the same way a finished one does.
        onDone(utteranceId)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            textToSpeechEngine.setOnUtteranceProgressListener(this)
            var locale: Locale = configuration.locale

            // For example, en_US_POSIX is rebuilt as en_US, keeping language and country.
            if (TTS_SAMSUNG_BUGGY_LOCALE_VARIANT == locale.variant) {
                Log.w(TAG, "Locale variant causes crash on some devices. Don't include it in locale passed to tts engine")
                locale = Locale(locale.language, locale.country)
            }

            // An exception from setLanguage is mapped to LANG_NOT_SUPPORTED, so it takes the same
            // toast-and-disable path as an unsupported language.
            val result: Int =
                try {
                    textToSpeechEngine.setLanguage(locale)
                } catch (ex: IllegalArgumentException) {
                    Log.e(TAG, "Unsupported Locale (probably Samsung tts issue): " + locale.toString())
                    ex.printStackTrace()

                    TextToSpeech.LANG_NOT_SUPPORTED
                }

            if ((result == TextToSpeech.LANG_MISSING_DATA) || (result == TextToSpeech.LANG_NOT_SUPPORTED)) {
                Toast.makeText(mContext,
                    mContext.getString(R.string.text_to_speech_engine_language_not_supported),
                    Toast.LENGTH_LONG).show()
                canSpeak = false
            } else {
                Log.i(TAG, "onInit > textToSpeechEngine ready and language $locale supported.")
                canSpeak = true
            }
        } else {
            Toast.makeText(mContext,
                mContext.getString(R.string.text_to_speech_engine_not_initialized),
                Toast.LENGTH_SHORT).show()
            canSpeak = false
        }
    }

    override fun speak(text: String) {
        Log.v(TAG, "speak > text: $text")

        // If either check fails, the text is only logged and nothing is spoken.
        if (canSpeak && configuration.shouldSpeak()) {
            // The split words are rejoined with single spaces.
            val words: Array<String> = Strings.splitByCharacterTypeCamelCase(text)
            val formattedText: String = words.joinToString(separator = " ")
            val result: Int =
                audioManager.requestAudioFocus(
                    null,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )

            // If focus is denied, the text is dropped rather than queued.
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // QUEUE_FLUSH cuts off any utterance still playing, so only the newest text is
                // heard.
                textToSpeechEngine.speak(formattedText, TextToSpeech.QUEUE_FLUSH, ttsParams)
            }
        }
    }

    override fun onStart(utteranceId: String) {}
}
