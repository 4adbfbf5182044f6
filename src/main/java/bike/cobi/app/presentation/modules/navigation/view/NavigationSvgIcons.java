/*
 * Renders the navigation map icons from a fixed set of SVG assets, loaded once into a static map
 * keyed by IconId. A caller sets colors, bike type and layer flags on a BitmapBuilder. Its build
 * method looks up the asset, recolors it, switches named layers on or off and asks it for a
 * Bitmap, delivered through a callback or straight into an ImageView. Every builder for the same
 * IconId changes one shared SvgAsset, so each build resets all the layers it controls before
 * rendering.
 */
package bike.cobi.app.presentation.modules.navigation.view;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import bike.cobi.app.infrastructure.utils.ColorUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.lib.logger.Log;

import java.util.HashMap;

public class NavigationSvgIcons
{
    /**
     * Public keys for the icons; each one has exactly one SvgAsset, registered in the static block
     * below.
     */
    public enum IconId
    {
        BIKE_PIN,
        WIDGET_ICON,
        MAP_LOCATOR,
        DESTINATION,
        DESTINATION_PIN,
        ADVISE_FLAG
    }

    /**
     * Layer names inside the SVG files; setDisplay receives these strings, not the enum constant
     * names.
     */
    private enum LayerIds
    {
        MTB("mtb"),
        URBAN("urban"),
        ROAD("road"),
        CITY("city"),
        TREKKING("trekking"),
        CHECK("check"),
        TRACKING("tracking"),
        DESTINATION("destination"),
        LOCATOR("locator");

        private String layerId;

        private LayerIds(String layerId)
        {
            this.layerId = layerId;
        }

        public String getLayerId()
        {
            return layerId;
        }
    }

    private static final String TAG = NavigationSvgIcons.class.getSimpleName();

    /**
     * One asset per icon, filled at class load and shared by every builder and every getSvg
     * caller, so any layer visibility or color a build leaves on an asset is what the next user
     * starts from.
     */
    private static HashMap<IconId, SvgAsset> icons = new HashMap<>();

    /**
     * Collects render options and touches the asset only in build; options never set keep their
     * defaults: no color change, urban bike, and the check, locator, trace and destination layers
     * hidden.
     */
    public static class BitmapBuilder
    {
        private final IconId iconId;

        /**
         * Null means the asset keeps its current color for that slot; the setters take an int, so
         * these stay null until set.
         */
        @Nullable private Integer primaryColor;
        @Nullable private Integer secondaryColor;
        private BikeType bikeType;
        private boolean isChecked;
        private boolean showActualLocation;
        private boolean showTrace;
        private boolean showDestination;

        public BitmapBuilder(final IconId iconId)
        {
            this.iconId = iconId;
            // Default, so a builder that never calls setBikeType shows the urban layer.
            this.bikeType = BikeType.URBAN;
        }

        /**
         * Shows the bike layer matching bikeType and hides the other four and the locator; a null
         * or unlisted type hides all five bike layers, which updateShowActualLocation relies on.
         */
        private void updateBikeType(SvgAsset asset, @Nullable BikeType bikeType)
        {
            asset.setDisplay(LayerIds.LOCATOR.getLayerId(), false);
            asset.setDisplay(LayerIds.MTB.getLayerId(), bikeType == BikeType.MTB);
            asset.setDisplay(LayerIds.URBAN.getLayerId(), bikeType == BikeType.URBAN);
            asset.setDisplay(LayerIds.ROAD.getLayerId(), bikeType == BikeType.ROAD);
            asset.setDisplay(LayerIds.CITY.getLayerId(), bikeType == BikeType.CITY);
            asset.setDisplay(LayerIds.TREKKING.getLayerId(), bikeType == BikeType.TREKKING);
        }

        private void updateCheckMark(SvgAsset asset, Boolean isChecked)
        {
            asset.setDisplay(LayerIds.CHECK.getLayerId(), isChecked);
        }

        private void updateDestination(SvgAsset asset, boolean showDestination)
        {
            asset.setDisplay(LayerIds.DESTINATION.getLayerId(), showDestination);
        }

        /**
         * Runs after updateBikeType in build, so when showLocation is true it overrides the bike
         * layer: all bike layers are hidden and only the locator is shown. For example, MTB with
         * showActualLocation true ends with mtb hidden and the locator shown. When false, the bike
         * layers stay as set and the locator is hidden.
         */
        private void updateShowActualLocation(SvgAsset asset, boolean showLocation)
        {
            if(showLocation)
            {
                updateBikeType(asset, null);
            }
            asset.setDisplay(LayerIds.LOCATOR.getLayerId(), showLocation);
        }

        /**
         * Maps the fixed hex colors in the SVG to the requested colors, converted to RGB hex
         * strings, and passes them to replaceColors in one call; a null slot is left out of the
         * map, so the asset keeps that color as it is.
         */
        private void updateThemeColor(SvgAsset asset, @Nullable Integer primaryColor, @Nullable Integer secondaryColor)
        {
            // Return if there is nothing todo
            if(primaryColor == null && secondaryColor == null)
            {
                return;
            }

            // Create color dictionary
            HashMap<String, String> colorReplacement = new HashMap<>();

            // Replace primary color
            if(primaryColor != null)
            {
                colorReplacement.put("#E6007E", ColorUtil.argbToRgbHexString(primaryColor));
            }

            // Replace secondary color
            if(secondaryColor != null)
            {
                colorReplacement.put("#B10061", ColorUtil.argbToRgbHexString(secondaryColor));
            }

            asset.replaceColors(colorReplacement);
        }

        private void updateTrace(SvgAsset asset, boolean showTrace)
        {
            asset.setDisplay(LayerIds.TRACKING.getLayerId(), showTrace);
        }

        /**
         * Puts the rendered bitmap into imageView; a null view or a failed render is ignored.
         */
        public void build(final ImageView imageView)
        {
            build(new WaitForObjectCallback<Bitmap>() {
                @Override
                public void finished(Bitmap element)
                {
                    if(imageView != null)
                    {
                        imageView.setImageBitmap(element);
                    }
                }

                @Override
                public void failed() {
                    // Just do nothing
                }
            });
        }

        /**
         * Each setter stores one option and returns this for chaining; nothing reaches the asset
         * until build.
         */
        public BitmapBuilder setBikeType(BikeType bikeType)
        {
            this.bikeType = bikeType;
            return this;
        }

        public BitmapBuilder setIsChecked(boolean isChecked)
        {
            this.isChecked = isChecked;
            return this;
        }

        public BitmapBuilder setPrimaryColor(int color)
        {
            this.primaryColor = color;
            return this;
        }

        public BitmapBuilder setSecondaryColor(int color)
        {
            this.secondaryColor = color;
            return this;
        }

        public BitmapBuilder setShowActualLocation(boolean showActualLocation)
        {
            this.showActualLocation = showActualLocation;
            return this;
        }

        public BitmapBuilder setShowDestination(boolean showDestination)
        {
            this.showDestination = showDestination;
            return this;
        }

        public BitmapBuilder setShowTrace(boolean showTrace)
        {
            this.showTrace = showTrace;
            return this;
        }

        /**
         * Applies options in a fixed order: colors, bike type, then location, which must follow
         * bike type to override it, then the check, trace and destination layers, and renders
         * last. An icon id with no asset only logs a warning and returns, so callback is never
         * called.
         */
        public void build(WaitForObjectCallback<Bitmap> callback)
        {
            if (!icons.containsKey(iconId))
            {
                Log.w(TAG, String.format("Icon with id: %s does not exist!", iconId));
                return;
            }

            final SvgAsset asset = icons.get(iconId);
            updateThemeColor(asset, primaryColor, secondaryColor);
            updateBikeType(asset, bikeType);
            updateShowActualLocation(asset, showActualLocation);
            updateCheckMark(asset, isChecked);
            updateTrace(asset, showTrace);
            updateDestination(asset, showDestination);

            asset.getBitmap(true, SvgAsset.ScaleMode.DP, callback);
        }
    }

    /**
     * Loads the six assets when the class is first used, before any builder or getSvg can read the
     * map.
     */
    static
    {
        icons.put(IconId.BIKE_PIN, SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_BIKE_PIN));
        icons.put(IconId.WIDGET_ICON, SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_WIDGET));
        icons.put(IconId.MAP_LOCATOR, SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_MAP_LOCATOR));
        icons.put(IconId.DESTINATION, SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_DESTINATION));
        icons.put(IconId.DESTINATION_PIN, SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_DESTINATION_PIN));
        icons.put(IconId.ADVISE_FLAG, SvgAsset.getSvgAsset(SvgId.ICON_NAVIGATION_ADVICE_FLAG));
    }

    /**
     * No instances; all access goes through the static members and the nested builder.
     */
    private NavigationSvgIcons(){}

    /**
     * Returns the shared asset itself, so changes made to it carry into later builds; HashMap.get
     * gives null for an id with no entry.
     */
    public static SvgAsset getSvg(IconId iconId)
    {
        return icons.get(iconId);
    }
}
