/*
 * Holds a list of precipitation entries, each a type with an intensity, and picks the most intense
 * one. Entries are built either directly or from parallel string and number lists, with each
 * string mapped to a Type by its identifier.
 */
package bike.cobi.domain.services.weather.entities;

import android.support.annotation.IntRange;
import android.support.annotation.Nullable;

import bike.cobi.domain.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PrecipitationPresentation {

    /**
     * Bounds used only by the IntRange annotations, which lint checks; the constructors store
     * intensity unchanged.
     */
    private static final int PRECIPITATION_INTENSITY_MAX = 100;
    private static final int PRECIPITATION_INTENSITY_MIN = 0;

    private final List<Precipitation> precipitationList;

    public PrecipitationPresentation(List<Precipitation> precipitationList) {
        this.precipitationList = precipitationList;
    }

    public PrecipitationPresentation(List<String> precipitationTypes, List<Integer> precipitationValues) {
        precipitationList = new ArrayList<>();
        // Types and values come as two parallel lists, iterate both at the same time
        for (int i = 0; i < precipitationTypes.size() && i < precipitationValues.size(); i++) {
            precipitationList.add(new Precipitation(precipitationTypes.get(i), precipitationValues.get(i)));
        }
    }

    public static class Precipitation {

        private final PrecipitationPresentation.Precipitation.Type type;
        private final int intensity;

        public Precipitation(PrecipitationPresentation.Precipitation.Type type, @IntRange(from = PRECIPITATION_INTENSITY_MIN, to = PRECIPITATION_INTENSITY_MAX) int intensity) {
            this.type = type;
            this.intensity = intensity;
        }

        public Precipitation(String type, @IntRange(from = PRECIPITATION_INTENSITY_MIN, to = PRECIPITATION_INTENSITY_MAX) int intensity) {
            this.type = getTypeFromIdentifier(type);
            this.intensity = intensity;
        }

        /**
         * Compares against each Type's toString, which returns its identifier rather than the enum
         * name. So "snow" gives SNOW, and an identifier matching none gives NONE.
         */
        private PrecipitationPresentation.Precipitation.Type getTypeFromIdentifier(String identifier) {
            for (PrecipitationPresentation.Precipitation.Type type : PrecipitationPresentation.Precipitation.Type.values()) {
                if (TextUtils.equals(identifier, type.toString())) {
                    return type;
                }
            }
            return PrecipitationPresentation.Precipitation.Type.NONE;
        }

        public
        @IntRange(from = PRECIPITATION_INTENSITY_MIN, to = PRECIPITATION_INTENSITY_MAX)
        int getIntensity() {
            return intensity;
        }

        public PrecipitationPresentation.Precipitation.Type getType() {
            return type;
        }

        public enum Type {

            NONE("no-precip"),
            RAIN("rain"),
            SNOW("snow"),
            HAIL("hail");

            private final String identifier;

            Type(String identifier) {
                this.identifier = identifier;
            }

            @Override
            public String toString() {
                return identifier;
            }
        }
    }

    @Nullable
    public Precipitation getPrecipitationWithHighestIntensity() {
        // Returns null for a null or empty list, so the index lookup is only reached when there is
        // something to pick.
        if (precipitationList == null || precipitationList.isEmpty()) {
            return null;
        }
        return precipitationList.get(getIndexWithHighestIntensity());
    }

    /**
     * Strict comparison keeps the first of equal maxima, so intensities 20, 50, 50 give index 1.
     * An empty list yields 0.
     */
    public int getIndexWithHighestIntensity() {
        int highestIndex = 0;
        for (int i = 0; i < precipitationList.size(); i++) {
            if (precipitationList.get(i).getIntensity() > precipitationList.get(highestIndex).getIntensity()) {
                highestIndex = i;
            }
        }
        return highestIndex;
    }

    public List<Precipitation> getPrecipitationList() {
        return precipitationList;
    }
}
