// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): the languages of the map's labels.
package com.skobbler.ngx.map;

import com.skobbler.ngx.util.SKLanguage;

public class SKMapInternationalizationSettings {

    public enum SKMapInternationalizationOption {
        MAP_INTERNATIONALIZATION_OPTION_LOCAL,
        MAP_INTERNATIONALIZATION_OPTION_INTL
    }

    private SKLanguage primaryLanguage = SKLanguage.LANGUAGE_LOCAL;
    private SKLanguage fallbackLanguage = SKLanguage.LANGUAGE_LOCAL;
    private SKMapInternationalizationOption firstLabelOption = SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_LOCAL;
    private SKMapInternationalizationOption secondLabelOption = SKMapInternationalizationOption.MAP_INTERNATIONALIZATION_OPTION_INTL;
    private boolean showBothLabels;
    private boolean backupTranslit;

    public void setPrimaryLanguage(SKLanguage primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public void setFallbackLanguage(SKLanguage fallbackLanguage) {
        this.fallbackLanguage = fallbackLanguage;
    }

    public void setFirstLabelOption(SKMapInternationalizationOption firstLabelOption) {
        this.firstLabelOption = firstLabelOption;
    }

    public void setSecondLabelOption(SKMapInternationalizationOption secondLabelOption) {
        this.secondLabelOption = secondLabelOption;
    }

    public void setShowBothLabels(boolean showBothLabels) {
        this.showBothLabels = showBothLabels;
    }

    public void setBackupTranslit(boolean backupTranslit) {
        this.backupTranslit = backupTranslit;
    }
}
