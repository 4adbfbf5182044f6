package bike.cobi.domain.utils;

public class MathUtil {

    /**
     * The bounds may come in either order. When min exceeds max the roles swap, so
     * constrainValue(5, 3, 1) gives 3 and constrainValue(0, 3, 1) gives 1.
     */
    public static float constrainValue(float value, float min, float max) {
        if (min > max)
            return Math.max(Math.min(value, min), max);
        else
            return Math.max(Math.min(value, max), min);
    }

    /**
     * Exponential smoothing on a vector. The alpha value can be between 0 and 1. Smoothing is computed as:
     * alpha * current-estimate + ( 1 - alpha ) * previous-estimate.
     *
     * @param value  new value to include in exponential smoothing array
     * @param smooth existing array of values to smooth on
     * @param alpha  smoothing factor
     * @return the smoothed array, or value if there is nothing to smooth on
     */
    public static float[] exponentialSmoothing(float[] value, float[] smooth, float alpha) {
        if (smooth == null) {
            // With no previous estimate the input array itself is returned, so later calls smooth
            // into that array.
            return value;
        }

        for (int i = 0; i < value.length; i++) {
            // Writes into smooth in place and returns the same array, and smooth must be at least
            // as long as value. With alpha 0.2, old 10 and new 20 this gives 12.
            smooth[i] = smooth[i] + alpha * (value[i] - smooth[i]);
        }

        return smooth;
    }

    /**
     * round to some decimals
     *
     * @param value  to round
     * @param places of decimal digits to round to
     * @return rounded value
     */
    public static double getDoubleWithDecimalLength(double value, int places) {
        double factor = Math.pow(10, places);
        // Example: value 3.14159 with places 2 gives round(314.159) / 100 = 3.14. Negative places
        // round to tens, hundreds and so on.
        return Math.round(value * factor) / factor;
    }

    /**
     * round to some decimals
     *
     * @param value  to round
     * @param places of decimal digits to round to
     * @return rounded value
     */
    public static float getFloatWithDecimalLength(float value, int places) {
        float factor = (float) Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }

    /**
     * given an interval from rangeMin to rangeMax, get the fraction at which value lands between these two values
     */
    public static float getFractionValueForInterval(float value, float rangeMin, float rangeMax) {
        // The result is clamped to [0, 1]. With rangeMin equal to rangeMax, any other value ends
        // at 0 or 1, and a value equal to both bounds gives NaN.
        float factor = (value - rangeMin) / (rangeMax - rangeMin);
        return Math.max(0f, Math.min(1f, factor));
    }

    /**
     * for a given value and interpolation points, look up the zone the value is in. The interpolation points are assumed
     * to be sorted in increasing order
     *
     * @param value               value to look up
     * @param interpolationPoints sorted zone bounds
     * @return index of the zone the value is in
     */
    public static int getIndexOfZoneForValue(float value, float[] interpolationPoints) {
        // loop over interpolation and look for first value that is not lower than value, i->i-1 will give the index
        for (int i = 1; i < interpolationPoints.length; i++) {
            float higherValueBound = interpolationPoints[i];
            if (value <= higherValueBound) {
                // A value equal to a bound falls into the lower zone. With points {0, 10, 20}, 10
                // gives zone 0 and 15 gives zone 1; values below the first point also give zone 0.
                return i - 1;
            }
        }

        // else return the top zone
        return interpolationPoints.length - 2;
    }

    /**
     * Map a value to a new range and constrain it to that range
     *
     * @param rotation raw value to map
     * @param minValue low bound of current range
     * @param maxValue high bound of current range
     * @param minRange low bound of new range
     * @param maxRange high bound of new range
     * @return rotationConstrained Correctly constrained value
     */
    public static float mapValueToRangeConstraint(float rotation, float minValue, float maxValue, float minRange, float maxRange) {
        float value = mapValueToRange(rotation, minValue, maxValue, minRange, maxRange);
        // constrainValue accepts reversed bounds, so an inverted target range such as 100 to 0 is
        // still clamped.
        return constrainValue(value, minRange, maxRange);
    }

    /**
     * round double value to certain number of digits
     */
    public static double round(double value, int places) {
        double factor = Math.pow(10, places);
        long tmp = Math.round(value * factor);
        return (double) tmp / factor;
    }

    /**
     * simulate a low pass filter
     */
    public static float lowPass(float value, float lastValue, float lowPassThreshold) {
        float output = value;

        // discard NaN
        if (Float.isNaN(value)) {
            return lastValue;
        }

        // accept first value
        if (Float.isNaN(lastValue)) {
            // Passing NaN as lastValue seeds the filter with the first real value.
            return value;
        }

        // lowPassThreshold is the weight kept from the previous output: 0.9 with lastValue 10 and
        // value 20 gives 11.
        output = lastValue * lowPassThreshold + output * (1f - lowPassThreshold);

        return output;
    }

    /**
     * wrap a value between some constraints, upper bound is exclusive
     *
     * @param value to wrap
     * @param lower lower bound inclusive
     * @param upper upper bound exclusive
     * @return wrapped value
     */
    public static float wrap(float value, float lower, float upper) {
        if (upper <= lower) {
            throw new ArithmeticException("Rotary bounds are of negative or zero size");
        }

        float delta = upper - lower;
        // Example: wrap(370, 0, 360) gives 370 - 1 * 360 = 10, and wrap(-10, 0, 360) gives -10 +
        // 360 = 350. Math.floor keeps negative inputs inside the range too.
        return value - (float) Math.floor((value - lower) / delta) * delta;
    }

    /**
     * Map a value from one range to another. Clean but not constraint to input range. Right value can end up out of bounds.
     *
     * @param val            value to map
     * @param currentRangeLo low bound of current range
     * @param currentRangeHi high bound of current range
     * @param newRangeLo     low bound of new range
     * @param newRangeHi     high bound of new range
     * @return mappedValue Value in new range
     */
    public static float mapValueToRange(float val, float currentRangeLo, float currentRangeHi, float newRangeLo, float newRangeHi) {
        // Example: 5 in 0..10 mapped to 100..200 gives 150, while 15 gives 250, outside the new
        // range.
        return (val - currentRangeLo) * (newRangeHi - newRangeLo) / (currentRangeHi - currentRangeLo) + newRangeLo;
    }

    /**
     * Convert the given angle into a value between 0 and 360
     *
     * @param angle Angle to be normalized
     * @return Angle represented on a 360 degree basis
     */
    public static float normalizeRotation(float angle) {
        // put the angle in the [-360, 360] range
        float normalizedAngle = angle % 360.0f;

        // Java's % keeps the sign of the dividend, so -90 % 360 is -90 and becomes 270 below.
        if (normalizedAngle >= 0.0f)
            return normalizedAngle;

        // Make normal angle positive
        return normalizedAngle + 360.0f;
    }

}
