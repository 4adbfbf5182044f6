/*
 * Read-only view of a hub theme: three colours, an id, a name and an optional logo string.
 */
package bike.cobi.domain.entities.hub;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

public interface ICOBIHubTheme
{
    public @ColorInt Integer getColorBase();

    public @ColorInt Integer getColorBg();

    public @ColorInt Integer getColorDark();

    public Long getId();

    public @Nullable String getLogo();

    public String getName();
}
