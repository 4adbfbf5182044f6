/*
 * Map annotation for a hub's bike, placed at the hub's last known location. It is drawn as the
 * BIKE_PIN icon in the hub's theme base color, with the hub's bike type layer and a check mark
 * when selected. Any active theme change redraws it with the current selection, so the new color
 * shows.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.support.annotation.Nullable;

import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.COBIHubSettingsService;
import bike.cobi.domain.services.theming.ThemeService;
import bike.cobi.lib.logger.Log;
import bike.cobi.plugin.skobbler.util.CoordinateConverter;

public class SvgBikeAnnotation extends SvgAnnotation
{
    private static final String TAG = SvgBikeAnnotation.class.getSimpleName();

    private final PeripheralIdentifier hubIdentifier;
    private final COBIHubSettingsService hubSettingsService;
    /**
     * Passed in by the constructor and used by setSelected; it is separate from the inherited
     * injected field that the base class uses for listener registration.
     */
    private final ThemeService themeService;
    private boolean isSelected;

    public SvgBikeAnnotation(MapViewHandler mapViewHandler,
                             COBIHubSettingsService hubSettingsService,
                             ThemeService themeService, PeripheralIdentifier hubIdentifier)
    {
        // super must run first because it creates annotation, which is then positioned here.
        super(mapViewHandler);
        this.hubSettingsService = hubSettingsService;
        this.themeService = themeService;
        this.hubIdentifier = hubIdentifier;
        annotation.setLocation(CoordinateConverter.toSKCoordinate(hubSettingsService.getLastKnownLocation(this.hubIdentifier)));
    }

    public static void clearAnnotationCount()
    {
        ANNOTATION_BIKE_COUNT = 0;
    }

    @Override
    protected int getAnnotationBaseId()
    {
        return SvgAnnotation.ANNOTATION_BASE_ID_BIKE;
    }

    @Override
    protected int getAndIncreaseAnnotationCount()
    {
        // Returns the current count and then increments it, so the first bike after a reset gets
        // id 1000.
        return ANNOTATION_BIKE_COUNT++;
    }

    public PeripheralIdentifier getHub()
    {
        return hubIdentifier;
    }

    public boolean getSelected()
    {
        return isSelected;
    }

    @Override
    public void onActiveThemeChanged(Theme newTheme) {
        super.onActiveThemeChanged(newTheme);
        setSelected(isSelected);
    }

    public void setSelected(boolean isSelected)
    {
        setSelected(isSelected, null);
    }

    /**
     * Stores the flag even when there is no hub, but renders only when a hub is set. The bitmap
     * combines the hub's theme base color, its bike type and a check mark equal to isSelected.
     * endAction runs after the new bitmap is stored, and never if rendering fails or the icon is
     * missing.
     */
    public void setSelected(boolean isSelected, @Nullable final Runnable endAction)
    {
        this.isSelected = isSelected;
        if(hubIdentifier == null)
        {
            return;
        }
        Theme theme = themeService.getThemeForHubSync(hubIdentifier);
        Log.v(TAG, "setSelected > " + isSelected);
        // A false value is logged at wtf level but still rendered, which gives a pin without the
        // check mark.
        if (!isSelected)
        {
            Log.wtf(TAG, "setSelected > Should never be called with false while we don't have multiple hub support!");
        }
        NavigationSvgIcons.BitmapBuilder builder = new NavigationSvgIcons.BitmapBuilder(NavigationSvgIcons.IconId.BIKE_PIN)
                .setPrimaryColor(theme.getBaseColor())
                .setBikeType(hubSettingsService.getBikeType(hubIdentifier))
                .setIsChecked(isSelected);

        builder.build(getBitmapCallback(endAction));
    }
}
