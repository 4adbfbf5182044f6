/*
 * Map annotation for a destination coordinate, with ids from 2000 upward, drawn as the
 * DESTINATION_PIN icon in the theme's base and accent colors.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.support.annotation.Nullable;

import bike.cobi.app.presentation.modules.navigation.MapViewHandler;
import bike.cobi.domain.entities.geo.Coordinate;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.plugin.skobbler.util.CoordinateConverter;

public class SvgDestinationAnnotation extends SvgAnnotation
{
    public SvgDestinationAnnotation(MapViewHandler mapViewHandler, Coordinate coordinate)
    {
        super(mapViewHandler);
        annotation.setLocation(CoordinateConverter.toSKCoordinate(coordinate));
    }

    public static void clearAnnotationCount()
    {
        ANNOTATION_DESTINATION_COUNT = 0;
    }

    @Override
    protected int getAnnotationBaseId()
    {
        return SvgAnnotation.ANNOTATION_BASE_ID_DESTINATION;
    }

    @Override
    protected int getAndIncreaseAnnotationCount()
    {
        // Returns the current count and then increments it, so after clearAnnotationCount the next
        // destination gets 2000 again.
        return ANNOTATION_DESTINATION_COUNT++;
    }

    /**
     * Only the colors are set, so the builder's defaults apply to the layers: urban shown, and
     * check, trace, destination and locator hidden, for whichever of these the pin contains. The
     * annotation has no bitmap until this is called.
     */
    public void generateBitmap(final Theme theme, @Nullable final Runnable endAction)
    {
        NavigationSvgIcons.BitmapBuilder builder = new NavigationSvgIcons.BitmapBuilder(NavigationSvgIcons.IconId.DESTINATION_PIN)
                .setPrimaryColor(theme.getBaseColor())
                .setSecondaryColor(theme.getAccentColor());

        builder.build(getBitmapCallback(endAction));
    }
}
