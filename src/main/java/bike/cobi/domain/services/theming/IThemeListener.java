/*
 * Receives the active theme when it changes, and the available theme bundles when that list
 * changes.
 */
package bike.cobi.domain.services.theming;

import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.entities.theming.ThemeBundle;

import java.util.List;

public interface IThemeListener {

    public void onActiveThemeChanged(Theme theme);

    public void onAvailableThemesChanged(List<ThemeBundle> themeBundles);
}
