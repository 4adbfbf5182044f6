package bike.cobi.domain.utils;

public class UnitUtil {

    private static final double INCH_TO_M_FACTOR = 0.0254;


    /**
     * Always uses the decimal (SI) prefixes.
     */
    public static String humanReadableByteCount(long bytes) {
        return humanReadableByteCount(bytes, true);
    }

    /**
     * Round to multiples of a step size
     *
     * @param value to be rounded
     * @param step  size value should be rounded to
     * @return rounded value
     */
    public static double round(double value, double step) {
        // Example: value 7.3 with step 0.5 gives round(14.6) = 15, times 0.5 = 7.5.
        value = value / step;
        value = Math.round(value);
        value = value * step;
        return value;
    }


    /**
     * @param bytes to human-readable string
     * @param si    if true, display decimals in metric system, else use binary prefix
     * @return a human-readable string
     */
    private static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit / 10) return bytes + " B";
        // Multiplying by 10 moves the switch point to a tenth of the unit, so 500 bytes gives exp
        // 1 and "0.5 kB".
        int exp = (int) (Math.log(bytes * 10) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        double displayValue = bytes / Math.pow(unit, exp);
        if (displayValue > 100) {
            String.format("%d %sB", displayValue, pre);
        }
        return String.format("%.1f %sB", displayValue, pre);
    }

    /**
     *
     * Converts Circle diameter (in inches) to tire circumference (in meters)
     *
     * @param diameterInch tire diameter in inches
     * @return tire circumference in meters
     */
    public static double diameterToCircumference(double diameterInch) {
        // Example: a 28 inch wheel gives 28 × 0.0254 × π ≈ 2.234 m.
        return diameterInch * INCH_TO_M_FACTOR * Math.PI;
    }

}
