/*
 * Maps domain and protocol enum values to Android presentation resources: localized names,
 * drawable ids, zone colors, and SVG bitmaps for battery and notification error icons. The generic
 * entry points that take an Enum test the runtime type and cast to a typed overload. When no type
 * matches, they fall back to -1 or to the enum's toString. Every string and color-array lookup
 * goes through one static Resources reference, taken from the application instance when the class
 * is first loaded. Bitmap work fetches an SvgAsset by id, recolors named elements with setFill,
 * then renders it synchronously, into an ImageView or through a WaitForObjectCallback;
 * BatteryBitmapBuilder gathers battery options and hands them to the private battery renderer.
 */
package bike.cobi.app.infrastructure.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import bike.cobi.app.CobiApplication;
import bike.cobi.app.R;
import bike.cobi.app.presentation.utils.DensityUtil;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.drawable.SvgAsset;
import bike.cobi.app.presentation.widgets.drawable.SvgId;
import bike.cobi.domain.config.Config;
import bike.cobi.domain.entities.Units;
import bike.cobi.domain.entities.callbacks.WaitForObjectCallback;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.entities.geo.RouteMode;
import bike.cobi.domain.entities.hub.BatteryState;
import bike.cobi.domain.entities.hub.BikeType;
import bike.cobi.domain.entities.hub.DashboardOrientationType;
import bike.cobi.domain.entities.hub.EcoModeState;
import bike.cobi.domain.entities.hub.LightState;
import bike.cobi.domain.entities.hub.SpeedSource;
import bike.cobi.domain.entities.hub.WheelDiameter;
import bike.cobi.domain.entities.misc.Perspective;
import bike.cobi.domain.entities.profile.Gender;
import bike.cobi.domain.entities.theming.Theme;
import bike.cobi.domain.services.peripherals.ErrorLevel;
import bike.cobi.domain.services.routing.RoutingError;
import bike.cobi.domain.spec.protocol.types.enums.AutoMode;
import bike.cobi.domain.spec.protocol.types.enums.CadenceZone;
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone;
import bike.cobi.domain.spec.protocol.types.enums.MapStyle;
import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.PlacemarkCategory;
import bike.cobi.domain.spec.protocol.types.enums.ThumbControllerInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionInterfaceId;
import bike.cobi.domain.spec.protocol.types.enums.TransmissionMode;
import bike.cobi.domain.spec.protocol.types.enums.UserPowerZone;
import bike.cobi.domain.utils.MathUtil;

import java.text.DecimalFormat;

/**
 * Util class to get resources according to a given enum value.
 */
@Deprecated
public final class EnumResUtil {

    /**
     * Initialized once during class loading, so CobiApplication.getInstance() must already return
     * the running application before any member of this class is first touched.
     */
    private static Resources resources = CobiApplication.getInstance().getResources();

    /**
     * Holds only static members; the private constructor keeps the class from being instantiated.
     */
    private EnumResUtil() {
    }

    /**
     * Lights the five battery segments as a bar: segment n gets colorBattery when stateId is at
     * least n and colorOff otherwise. For stateId 3, Rectangle-1 to Rectangle-3 are filled and
     * Rectangle-4 and Rectangle-5 are off; 0 or less turns all off, and 5 or more fills all. The
     * strings name elements inside the SVG asset passed in.
     */
    private static void fillBatterySlotsForState(SvgAsset batterySVG,
                                                 int stateId,
                                                 @ColorInt int colorBattery,
                                                 @ColorInt int colorOff) {

        batterySVG.setFill("Rectangle-1", stateId > 0 ? colorBattery : colorOff);
        batterySVG.setFill("Rectangle-2", stateId > 1 ? colorBattery : colorOff);
        batterySVG.setFill("Rectangle-3", stateId > 2 ? colorBattery : colorOff);
        batterySVG.setFill("Rectangle-4", stateId > 3 ? colorBattery : colorOff);
        batterySVG.setFill("Rectangle-5", stateId > 4 ? colorBattery : colorOff);
    }

    /**
     * Recolors the battery asset from the builder's options and delivers the rendered bitmap to
     * callback. When percentageModified is false no segment is touched, so the asset is drawn with
     * whatever fills it already carries.
     */
    private static void getBatterySVGBitmap(SvgAsset voltageSVG,
                                            int percentage,
                                            boolean percentageModified,
                                            boolean criticalBasedOnDistance,
                                            int remainingDistance,
                                            @ColorInt int colorOff,
                                            @ColorInt int colorBattery,
                                            @ColorInt int colorCritical,
                                            WaitForObjectCallback<Bitmap> callback) {

        if (percentageModified) {
            // Converts the percentage with a 0 to 100 source and 0 to 5 target range, then rounds
            // up, so any fractional result lights one more slot; a mapped 2.4 becomes stateId 3.
            int stateId = (int) Math.ceil(MathUtil.mapValueToRangeConstraint(percentage, 0, 100, 0, 5));

            // Once remainingDistance() has been set on the builder, criticality depends only on
            // the distance being 15 or less and the slot count is ignored. Otherwise the battery
            // is critical when at most one slot is lit, that is, stateId 0 or 1.
            boolean isCritical = criticalBasedOnDistance ?
                    remainingDistance <= Integer.parseInt("15") :
                    stateId <= 1;

            // A critical state paints every lit slot in the alert color, not only the lowest one;
            // unlit slots keep colorOff.
            int colorToFill = isCritical ? colorCritical : colorBattery;
            fillBatterySlotsForState(voltageSVG, stateId, colorToFill, colorOff);
        }

        // The bitmap arrives later through callback rather than as a return value.
        voltageSVG.getBitmap(true, SvgAsset.ScaleMode.IP, callback);
    }

    @ColorInt
    public static int getColor(Enum x) {
        // Each cast selects the matching private overload at compile time, so a new zone enum
        // needs both an overload and a branch here. A null or unsupported value falls through to
        // -1.
        if (x instanceof FitnessZone) {
            return getColor((FitnessZone) x);
        } else if (x instanceof UserPowerZone) {
            return getColor((UserPowerZone) x);
        } else if (x instanceof CadenceZone) {
            return getColor((CadenceZone) x);
        }

        return -1;
    }

    /**
     * Uses the base color of Config.DEFAULT_THEME for the background; see the Theme overload for
     * the rendering.
     */
    public static Bitmap getContactsFallbackImage() {
        return getContactsFallbackImage(Config.DEFAULT_THEME);
    }

    /**
     * Returns a drawable resource for a certain enum.
     *
     * @param x The {@link Enum}.
     * @return The drawable resource depending on the given {@link Enum}.
     */
    @DrawableRes
    public static int getDrawable(Enum x) {
        // Only the hub BikeType and PlacemarkCategory have icons here. Null and any other type
        // return -1, which callers must check before using it as a resource.
        if (x instanceof BikeType) {
            return getDrawable((BikeType) x);
        } else if (x instanceof PlacemarkCategory) {
            return getDrawable((PlacemarkCategory) x);
        }

        return -1;
    }

    public static String getName(Enum x) {
        // Types are tested in order and each match delegates to its typed overload; the hub and
        // protocol BikeType enums each get their own branch.
        if (x instanceof Gender) {
            return getName((Gender) x);
        } else if (x instanceof FitnessZone) {
            return getName((FitnessZone) x);
        } else if (x instanceof UserPowerZone) {
            return getName((UserPowerZone) x);
        } else if (x instanceof CadenceZone) {
            return getName((CadenceZone) x);
        } else if (x instanceof Units.Weight) {
            return getName((Units.Weight) x);
        } else if (x instanceof Units.Temperature) {
            return getName((Units.Temperature) x);
        } else if (x instanceof Units.Distance) {
            return getName((Units.Distance) x);
        } else if (x instanceof Perspective) {
            return getName((Perspective) x);
        } else if (x instanceof LightState) {
            return getName((LightState) x);
        } else if (x instanceof MotorInterfaceId) {
            return getName((MotorInterfaceId) x);
        } else if (x instanceof BikeType) {
            return getName((BikeType) x);
        } else if (x instanceof PeripheralType) {
            return getName((PeripheralType) x);
        } else if (x instanceof RouteMode) {
            return getName((RouteMode) x);
        } else if (x instanceof RoutingError) {
            return getName((RoutingError) x);
        } else if (x instanceof WheelDiameter) {
            return getName((WheelDiameter) x);
        } else if (x instanceof ThumbControllerInterfaceId) {
            return getName((ThumbControllerInterfaceId) x);
        } else if (x instanceof SpeedSource) {
            return getName((SpeedSource) x);
        } else if (x instanceof DashboardOrientationType) {
            return getName((DashboardOrientationType) x);
        } else if (x instanceof TransmissionInterfaceId) {
            return getName((TransmissionInterfaceId) x);
        } else if (x instanceof TransmissionMode) {
            return getName((TransmissionMode) x);
        } else if (x instanceof AutoMode) {
            return getName((AutoMode) x);
        } else if (x instanceof MapStyle) {
            return getName((MapStyle) x);
        } else if (x instanceof bike.cobi.domain.spec.protocol.types.enums.BikeType) {
            return getName((bike.cobi.domain.spec.protocol.types.enums.BikeType) x);
        }

        // An unmatched enum falls back to toString(), and null yields an empty string instead of
        // throwing.
        return x != null ? x.toString() : "";
    }

    public static void getNotificationErrorIcon(ErrorLevel errorLevel, float sizeInDp, ImageView imageView) {
        // Renders into the given view, with no callback involved.
        getNotificationErrorIcon(errorLevel, sizeInDp, imageView, null);
    }

    @DrawableRes
    public static int getSetupBikeBackgroundDrawable(BikeType bikeType) {
        // Switching on a null bikeType throws NullPointerException. Every constant not listed
        // falls to the city artwork.
        switch (bikeType) {
            case MTB:
                return R.drawable.ic_visual_mtb;
            case ROAD:
                return R.drawable.ic_visual_road;
            case URBAN:
                return R.drawable.ic_visual_urban;
            case TREKKING:
                return R.drawable.ic_visual_trekking;
            default:
                return R.drawable.ic_visual_city;
        }
    }

    @DrawableRes
    public static int getSetupBikeIconDrawable(BikeType bikeType) {
        // White icon variants; ROAD uses the race artwork, and unlisted constants use the city
        // icon.
        switch (bikeType) {
            case MTB:
                return R.drawable.ic_bike_mtb_white;
            case ROAD:
                return R.drawable.ic_bike_race_white;
            case URBAN:
                return R.drawable.ic_bike_urban_white;
            case TREKKING:
                return R.drawable.ic_bike_trekking_white;
            default:
                return R.drawable.ic_bike_city_white;
        }
    }

    public static BatteryState getStateForPercentage(int percentage) {
        // Uses the same mapping and rounding as the battery renderer, so the result matches the
        // number of lit slots.
        int stateId = (int) Math.ceil(MathUtil.mapValueToRangeConstraint(percentage, 0, 100, 0, 5));

        // The state is picked by ordinal, so stateId 3 gives the fourth BatteryState constant. A
        // stateId outside the constant count throws ArrayIndexOutOfBoundsException.
        return BatteryState.values()[stateId];
    }

    public static Bitmap getContactsFallbackImage(Theme theme) {
        // Renders synchronously and returns the bitmap; only the background element is recolored,
        // with theme.getBaseColor().
        SvgAsset svgAsset = SvgAsset.getSvgAsset(SvgId.CONTACT_FALLBACK);
        svgAsset.setFill("background", theme.getBaseColor());

        return svgAsset.getBitmapSync(true, SvgAsset.ScaleMode.IP);
    }

    public static void getNotificationErrorIcon(ErrorLevel errorLevel,
                                                float sizeInDp,
                                                WaitForObjectCallback<Bitmap> callback) {

        // Passes a null view, so the private overload delivers the bitmap through callback.
        getNotificationErrorIcon(errorLevel, sizeInDp, null, callback);
    }

    /**
     * Translates the error level into icon styling. ERROR draws the red variant and WARNING the
     * transparent one, while any other level draws nothing and hides the view. A null errorLevel
     * throws NullPointerException at the switch.
     */
    private static void getNotificationErrorIcon(ErrorLevel errorLevel,
                                                 float sizeInDp,
                                                 @Nullable ImageView imageView,
                                                 @Nullable WaitForObjectCallback<Bitmap> callback) {

        // These initial values are always overwritten by the switch below.
        boolean isError = true;
        boolean isAvailable = true;

        switch (errorLevel) {
            case ERROR:
                isError = true;

                break;
            case WARNING:
                isError = false;

                break;
            default:
                isError = false;
                isAvailable = false;

                break;
        }

        if (isAvailable) {
            getNotificationErrorIcon(isError, sizeInDp, imageView, callback);
        } else {
            // Hides the view for levels that have no icon. On the callback path imageView is null
            // here, and the callback is never invoked, neither finished nor failed.
            ViewUtil.setVisibilityUiThread(imageView, false);
        }
    }

    @DrawableRes
    private static int getDrawable(BikeType x) {
        // Icon drawables for the hub BikeType; unlisted constants use the city icon.
        switch (x) {
            case MTB:
                return R.drawable.ic_bike_mtb;
            case ROAD:
                return R.drawable.ic_bike_road;
            case URBAN:
                return R.drawable.ic_bike_urban;
            case TREKKING:
                return R.drawable.ic_bike_trekking;
            default:
                return R.drawable.ic_bike_city;
        }
    }

    /**
     * Returns a drawable resource for a {@link PlacemarkCategory}.
     *
     * @param category The {@link PlacemarkCategory} to get the drawable for.
     * @return The drawable resource.
     */
    @DrawableRes
    public static int getDrawable(PlacemarkCategory category) {
        // A null category throws NullPointerException; a category without a case returns -1.
        switch (category) {
            case BICYCLE_RELEVANT:
                return R.drawable.ic_search_bikerelevant;
            case FOOD:
                return R.drawable.ic_search_food;
            case HEALTH:
                return R.drawable.ic_search_health;
            case LEISURE:
                return R.drawable.ic_search_leisure;
            case NIGHTLIFE:
                return R.drawable.ic_search_nightlife;
            case PUBLIC:
                return R.drawable.ic_search_public;
            case SERVICE:
                return R.drawable.ic_search_service;
            case SHOPPING:
                return R.drawable.ic_search_shopping;
            case ACCOMODATION:
                return R.drawable.ic_search_accommodation;
            case TRANSPORT:
                return R.drawable.ic_search_transportation;
            default:
                return -1;
        }
    }

    private static void getNotificationErrorIcon(boolean isError,
                                                 float sizeInDp,
                                                 @Nullable ImageView imageView,
                                                 @Nullable WaitForObjectCallback<Bitmap> callback) {

        // Scales the requested size by DensityUtil.ipDensity; 24 dp at an ipDensity of 2.0 passes
        // 48 as the size.
        float size = DensityUtil.ipDensity * sizeInDp;

        @ColorInt int errorRed = ViewUtil.getColor(R.color.cobiCoral);
        @ColorInt int markerBlack = ViewUtil.getColor(R.color.cobiTarmac);
        @ColorInt int markerWhite = ViewUtil.getColor(R.color.cobiWhite);
        // The warning variant leaves the background transparent and draws its markers in white
        // instead.
        @ColorInt int notificationErrorIconWarningColor = ViewUtil.getColor(android.R.color.transparent);

        SvgAsset svgAsset = SvgAsset.getSvgAsset(SvgId.ERROR_ICON);
        // inner-bg, line and oval are element ids in the error icon SVG. An error gets a red
        // background with black markers; a warning gets a transparent one with white markers.
        svgAsset.setFill("inner-bg", isError ? errorRed : notificationErrorIconWarningColor);
        svgAsset.setFill("line", isError ? markerBlack : markerWhite);
        svgAsset.setFill("oval", isError ? markerBlack : markerWhite);

        // An ImageView takes priority over the callback. With both null, the asset is recolored
        // but never rendered.
        if (imageView != null) {
            svgAsset.getBitmap(true, size, imageView);
        } else if (callback != null) {
            svgAsset.getBitmap(true, size, callback);
        }
    }

    // The first constant of each zone enum has no entry in the resource arrays.

    @ColorInt
    private static int getColor(FitnessZone x) {
        // Colors come from a resource int array indexed by ordinal minus one, so the constant with
        // ordinal 3 reads index 2. The array needs an entry for every constant after the first, or
        // indexing throws ArrayIndexOutOfBoundsException.
        if (x.ordinal() == 0) {
            // Returned as transparent instead of a color from the array.
            return ViewUtil.getColor(android.R.color.transparent);
        }

        return resources.getIntArray(R.array.fitness_arc_heart_rate_colors)[x.ordinal() - 1];
    }

    @ColorInt
    private static int getColor(CadenceZone x) {
        // Same ordinal-minus-one scheme, read from the cadence color array.
        if (x.ordinal() == 0) {
            return ViewUtil.getColor(android.R.color.transparent);
        }

        return resources.getIntArray(R.array.fitness_arc_cadence_colors)[x.ordinal() - 1];
    }

    @ColorInt
    private static int getColor(UserPowerZone x) {
        // Same ordinal-minus-one scheme, read from the user power color array.
        if (x.ordinal() == 0) {
            return ViewUtil.getColor(android.R.color.transparent);
        }

        return resources.getIntArray(R.array.fitness_arc_user_power_colors)[x.ordinal() - 1];
    }

    private static String getName(Gender x) {
        // Every value other than MALE and FEMALE gets the undefined label.
        switch (x) {
            case MALE:
                return resources.getString(R.string.genderMale);
            case FEMALE:
                return resources.getString(R.string.genderFemale);
            default:
                return resources.getString(R.string.genderUndefined);
        }
    }

    private static String getName(FitnessZone x) {
        // Ordinal 0 gives an empty name. Ordinal n reads entry n-1 of heartRateZones, so ordinal 1
        // gives the first entry.
        if (x.ordinal() == 0) {
            return "";
        }

        return resources.getStringArray(R.array.heartRateZones)[x.ordinal() - 1];
    }

    private static String getName(CadenceZone x) {
        // Same scheme against the cadence string array; the first constant yields an empty string.
        if (x.ordinal() == 0) {
            return "";
        }

        return resources.getStringArray(R.array.cadence)[x.ordinal() - 1];
    }

    private static String getName(UserPowerZone x) {
        // Same scheme against the user_power string array; the first constant yields an empty
        // string.
        if (x.ordinal() == 0) {
            return "";
        }

        return resources.getStringArray(R.array.user_power)[x.ordinal() - 1];
    }

    private static String getName(Units.Weight x) {
        // Anything other than LBS is labeled as kilograms.
        switch (x) {
            case LBS:
                return resources.getString(R.string.weightsLbs);
            default:
                return resources.getString(R.string.weightsKg);
        }
    }

    private static String getName(Units.Temperature x) {
        // Anything other than FAHRENHEIT is labeled as Celsius.
        switch (x) {
            case FAHRENHEIT:
                return resources.getString(R.string.temperatureFahrenheit);
            default:
                return resources.getString(R.string.temperatureCelsius);
        }
    }

    private static String getName(Units.Distance x) {
        // Anything other than IMPERIAL is labeled as metric.
        switch (x) {
            case IMPERIAL:
                return resources.getString(R.string.distanceImperial);
            default:
                return resources.getString(R.string.distanceMetric);
        }
    }

    private static String getName(Perspective x) {
        // Anything other than PERSPECTIVE_2D is labeled as 3D.
        switch (x) {
            case PERSPECTIVE_2D:
                return resources.getString(R.string.perspective2d);
            default:
                return resources.getString(R.string.perspective3d);
        }
    }

    private static String getName(LightState x) {
        // DAYTIME maps to the signature label and LOW_BEAM to the plain on label; unlisted states
        // read as auto.
        switch (x) {
            case DAYTIME:
                return resources.getString(R.string.lightModeSignature);
            case OFF:
                return resources.getString(R.string.lightModeOff);
            case LOW_BEAM:
                return resources.getString(R.string.lightModeOn);
            case HIGH_BEAM:
                return resources.getString(R.string.lightModeHighBeam);
            default:
                return resources.getString(R.string.lightModeAuto);
        }
    }

    private static String getName(MotorInterfaceId x) {
        // Any interface id without its own case reads as an unknown vendor.
        switch (x) {
            case BOSCH:
                return resources.getString(R.string.ebikeVendorBosch);
            case BOSCH_2013:
                return resources.getString(R.string.ebikeVendorBosch2013);
            case IMPULSE:
                return resources.getString(R.string.ebikeVendorImpulse);
            case TRANZX:
                return resources.getString(R.string.ebikeVendorTranzX);
            case BROSE:
                return resources.getString(R.string.ebikeVendorBrose);
            case CONTI:
                return resources.getString(R.string.ebikeVendorConti);
            case GENERIC:
                return resources.getString(R.string.ebikeVendorGeneric);
            default:
                return resources.getString(R.string.ebikeVendorUnknown);
        }
    }

    private static String getName(BikeType x) {
        // Uses the same labels as the protocol BikeType overload; ROAD shows the race label.
        switch (x) {
            case MTB:
                return resources.getString(R.string.bikeTypeMTB);
            case ROAD:
                return resources.getString(R.string.bikeTypeRace);
            case URBAN:
                return resources.getString(R.string.bikeTypeUrban);
            case TREKKING:
                return resources.getString(R.string.bikeTypeTrekking);
            default:
                return resources.getString(R.string.bikeTypeCity);
        }
    }

    private static String getName(PeripheralType x) {
        // COBI_PRO and COBI_PRO_DFU share one label, and NONE and unlisted types both read as
        // none.
        switch (x) {
            case COBI_PRO:
                return resources.getString(R.string.peripheralCOBIHub);
            case COBI_PRO_DFU:
                return resources.getString(R.string.peripheralCOBIHub);
            case COBI_REARLIGHT:
                return resources.getString(R.string.peripheralCOBIRearLight);
            case HEARTRATE_MONITOR:
                return resources.getString(R.string.peripheralHeartRateMonitor);
            case SPEED_CADENCE_SENSOR:
                return resources.getString(R.string.peripheralSpeedCadenceSensor);
            case SPEED_SENSOR:
                return resources.getString(R.string.peripheralSpeedSensor);
            case CADENCE_SENSOR:
                return resources.getString(R.string.peripheralCadenceSensor);
            case NONE:
                return resources.getString(R.string.peripheralNone);
            default:
                return resources.getString(R.string.peripheralNone);
        }
    }

    private static String getName(RouteMode x) {
        // Unlisted modes read as fastest.
        switch (x) {
            case SHORTEST:
                return resources.getString(R.string.routeModeShortest);
            case QUIETEST:
                return resources.getString(R.string.routeModeQuietest);
            default:
                return resources.getString(R.string.routeModeFastest);
        }
    }

    private static String getName(RoutingError x) {
        // Any error without its own case reads as an internal error.
        switch (x) {
            case NO_RESULTS_FOUND:
                return resources.getString(R.string.error_routing_no_results_found);
            case SAME_START_AND_DESTINATION:
                return resources.getString(R.string.error_routing_same_start_and_destination);
            case INVALID_START:
                return resources.getString(R.string.error_routing_invalid_start);
            case INVALID_DESTINATION:
                return resources.getString(R.string.error_routing_invalid_destination);
            case INVALID_VIA_POINT:
                return resources.getString(R.string.error_routing_invalid_via_point);
            case ROUTE_CANNOT_BE_CALCULATED:
                return resources.getString(R.string.error_routing_route_cannot_be_calculated);
            case OFFLINE:
                return resources.getString(R.string.error_routing_offline);
            default:
                return resources.getString(R.string.error_routing_internal_error);
        }
    }

    private static String getName(ThumbControllerInterfaceId x) {
        // The four listed controllers map to type_2 through type_5; every other value gets the
        // type_1 string.
        switch (x) {
            case BOSCH_INTUVIA:
                return resources.getString(R.string.thumb_controller_type_2);
            case BOSCH_NYON:
                return resources.getString(R.string.thumb_controller_type_3);
            case TRANZX_DP27:
                return resources.getString(R.string.thumb_controller_type_4);
            case BOSCH_INTUVIA_MY17:
                return resources.getString(R.string.thumb_controller_type_5);
            default:
                return resources.getString(R.string.thumb_controller_type_1);
        }
    }

    private static String getName(SpeedSource x) {
        // Unlisted sources read as smooth.
        switch (x) {
            case SENSOR:
                return resources.getString(R.string.new_settingsSpeedSourceSensor);
            case GPS:
                return resources.getString(R.string.new_settingsSpeedSourceGPS);
            default:
                return resources.getString(R.string.new_settingsSpeedSourceSmooth);
        }
    }

    private static String getName(DashboardOrientationType x) {
        // Anything but LEFTWARDS reads as rightwards.
        switch (x) {
            case LEFTWARDS:
                return resources.getString(R.string.settings_dashboard_orientation_leftwards);
            default:
                return resources.getString(R.string.settings_dashboard_orientation_rightwards);
        }
    }

    public static String getName(TransmissionInterfaceId x) {
        // Unlike most typed overloads this one is public, so it can be called directly. Only
        // NUVINCI_HSYNC has its own label; all others read as none.
        switch (x) {
            case NUVINCI_HSYNC:
                return resources.getString(R.string.bike_settings_transmission_type_harmony_hsync);
            default:
                return resources.getString(R.string.bike_settings_transmission_type_none);
        }
    }

    public static String getName(TransmissionMode x) {
        // Unlisted modes read as inactive.
        switch (x) {
            case ACTIVE:
                return resources.getString(R.string.bike_settings_transmission_control_mode_active);
            case GEAR_CONTROL:
                return resources.getString(R.string.bike_settings_transmission_control_mode_gear_control);
            case CADENCE_CONTROL:
                return resources.getString(R.string.bike_settings_transmission_control_mode_cadence_control);
            case CALIBRATION:
                return resources.getString(R.string.bike_settings_transmission_control_mode_calibration);
            default:
                return resources.getString(R.string.bike_settings_transmission_control_mode_inactive);
        }
    }

    public static String getName(AutoMode x) {
        // Unlisted values read as auto.
        switch (x) {
            case ON:
                return resources.getString(R.string.map_settings_night_mode_on);
            case OFF:
                return resources.getString(R.string.map_settings_night_mode_off);
            default:
                return resources.getString(R.string.map_settings_night_mode_auto);
        }
    }

    public static String getName(MapStyle x) {
        // Only one style has its own label; every other value falls to the default style label.
        switch (x) {
            case SKOBBLER_OUTDOOR:
                return resources.getString(R.string.map_settings_daytime_style_skobbler_outdoor);
            default:
                return resources.getString(R.string.map_settings_daytime_style_cobi);
        }
    }

    public static String getName(bike.cobi.domain.spec.protocol.types.enums.BikeType x) {
        // Maps the protocol-level BikeType onto the same strings as the hub BikeType overload.
        switch (x) {
            case MTB:
                return resources.getString(R.string.bikeTypeMTB);
            case ROAD:
                return resources.getString(R.string.bikeTypeRace);
            case URBAN:
                return resources.getString(R.string.bikeTypeUrban);
            case TREKKING:
                return resources.getString(R.string.bikeTypeTrekking);
            default:
                return resources.getString(R.string.bikeTypeCity);
        }
    }

    private static String getName(WheelDiameter x) {
        // Formats the diameter with at most one fraction digit and no trailing zero, then appends
        // the inch suffix; 26.0 gives "26" and 27.5 gives "27.5" before the suffix. DecimalFormat
        // follows the default locale, so the separator may be a comma.
        return new DecimalFormat("###.#")
                .format(x.getValue())
                .concat(resources.getString(R.string.inch));
    }

    /**
     * Fluent builder for battery bitmaps; each instance fetches its own battery SvgAsset and
     * default colors when it is constructed. Setters record a value, and percentage and
     * remainingDistance also set a flag that changes how build draws.
     */
    public static class BatteryBitmapBuilder {

        private SvgAsset batterySvg = SvgAsset.getSvgAsset(SvgId.BATTERY);

        private int percentage;
        /**
         * Stays false unless percentage() is called, in which case build leaves the segments
         * untouched.
         */
        private boolean percentageModified = false;

        private boolean ecoModeModified = false;
        private EcoModeState ecoMode = EcoModeState.OFF;

        /**
         * Set by remainingDistance(); switches the critical rule from slot count to distance.
         */
        private boolean criticalBasedOnDistance = false;
        private int remainingDistance = 0;

        @ColorInt
        private int colorAlert = ViewUtil.getColor(R.color.battery_alert);

        @ColorInt
        private int colorFilled = ViewUtil.getColor(R.color.battery_normal);

        @ColorInt
        private int colorEmpty = ViewUtil.getColor(R.color.battery_off);

        /**
         * Convenience build that sets the rendered bitmap on the view. Failures are ignored, and a
         * null view just discards the result.
         */
        public void build(final ImageView imageView) {
            build(new WaitForObjectCallback<Bitmap>() {
                @Override
                public void finished(Bitmap resultObject) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resultObject);
                    }
                }

                @Override
                public void failed() {
                    // not implemented
                }
            });
        }


        /**
         * Used for every lit slot when the battery is critical.
         */
        public BatteryBitmapBuilder colorAlert(@ColorInt int colorAlert) {
            this.colorAlert = colorAlert;

            return this;
        }

        /**
         * Used for unlit slots.
         */
        public BatteryBitmapBuilder colorEmpty(@ColorInt int colorEmpty) {
            this.colorEmpty = colorEmpty;

            return this;
        }

        /**
         * Used for lit slots in the normal, non-critical state.
         */
        public BatteryBitmapBuilder colorFilled(@ColorInt int colorFilled) {
            this.colorFilled = colorFilled;

            return this;
        }

        public BatteryBitmapBuilder ecoModeEnabled(EcoModeState ecoMode) {
            this.ecoMode = ecoMode;
            this.ecoModeModified = true;

            return this;
        }

        /**
         * The value is not clamped here; build passes it to the range mapping as given.
         */
        public BatteryBitmapBuilder percentage(int percentage) {
            this.percentage = percentage;
            this.percentageModified = true;

            return this;
        }

        /**
         * Calling this, even with 0, makes criticality depend only on distance. Because 0 is
         * within the 15 threshold, the battery then draws as critical.
         */
        public BatteryBitmapBuilder remainingDistance(int remainingDistance) {
            this.remainingDistance = remainingDistance;
            this.criticalBasedOnDistance = true;

            return this;
        }

        public BatteryBitmapBuilder svgAsset(SvgAsset svgAsset) {
            // Replaces the asset fetched at construction; build calls setFill on this asset
            // directly.
            this.batterySvg = svgAsset;

            return this;
        }

        public void build(WaitForObjectCallback<Bitmap> callback) {
            // The arguments follow the renderer's order: colorEmpty fills unlit slots, colorFilled
            // fills normal lit slots and colorAlert fills critical lit slots.
            EnumResUtil.getBatterySVGBitmap(batterySvg, percentage, percentageModified, criticalBasedOnDistance, remainingDistance, colorEmpty, colorFilled, colorAlert, callback);
        }
    }
}
