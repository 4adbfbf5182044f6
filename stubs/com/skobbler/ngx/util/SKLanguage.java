// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the languages of map labels.
package com.skobbler.ngx.util;

public enum SKLanguage {
    LANGUAGE_LOCAL,
    LANGUAGE_EN,
    LANGUAGE_DE,
    LANGUAGE_ES,
    LANGUAGE_FR,
    LANGUAGE_IT,
    LANGUAGE_RU,
    LANGUAGE_TR
}
