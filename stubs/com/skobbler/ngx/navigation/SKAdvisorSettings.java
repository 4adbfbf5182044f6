// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): how the navigation gives its advice (audio files or
// text to speech) and in which language.
package com.skobbler.ngx.navigation;

public class SKAdvisorSettings {

    public enum SKAdvisorType {
        AUDIO_FILES,
        TEXT_TO_SPEECH
    }

    public enum SKAdvisorLanguage {
        LANGUAGE_EN("en"),
        LANGUAGE_DE("de"),
        LANGUAGE_ES("es"),
        LANGUAGE_FR("fr"),
        LANGUAGE_IT("it"),
        LANGUAGE_RU("ru"),
        LANGUAGE_TR("tr");

        private final String value;

        SKAdvisorLanguage(String value) {
            this.value = value;
        }

        /** The ISO 639-1 code. */
        public String getValue() {
            return value;
        }

        /** @throws IllegalArgumentException for a language the advisor does not speak */
        public static SKAdvisorLanguage forString(String language) {
            for (SKAdvisorLanguage advisorLanguage : values()) {
                if (advisorLanguage.value.equals(language)) {
                    return advisorLanguage;
                }
            }
            throw new IllegalArgumentException("no advisor language " + language);
        }
    }

    private String advisorConfigPath;
    private String resourcePath;
    private SKAdvisorType advisorType = SKAdvisorType.AUDIO_FILES;
    private SKAdvisorLanguage language = SKAdvisorLanguage.LANGUAGE_EN;
    private String advisorVoice;

    public void setAdvisorConfigPath(String advisorConfigPath) {
        this.advisorConfigPath = advisorConfigPath;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setAdvisorType(SKAdvisorType advisorType) {
        this.advisorType = advisorType;
    }

    public void setLanguage(SKAdvisorLanguage language) {
        this.language = language;
    }

    public void setAdvisorVoice(String advisorVoice) {
        this.advisorVoice = advisorVoice;
    }
}
