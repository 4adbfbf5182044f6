/*
 * Wheel diameters in inches, as doubles so that 27.5 fits among the whole sizes. getEnumByValue
 * maps a number back to its constant.
 */
package bike.cobi.domain.entities.hub;

public enum WheelDiameter
{
    SIXTEEN(16),
    EIGHTEEN(18),
    TWENTY(20),
    TWENTYTWO(22),
    TWENTYFOUR(24),
    TWENTYSIX(26),
    TWENTYSEVEN(27),
    TWENTYSEVENANDHALF(27.5),
    TWENTYEIGHT(28.0),
    TWENTYNINE(29d);

    double value;

    WheelDiameter(double val)
    {
        value = val;
    }

    /**
     * Scans the constants in declaration order and returns the first whose value equals the
     * argument, or null when none matches. For example, 27.5 gives TWENTYSEVENANDHALF and 27.4
     * gives null.
     */
    public static WheelDiameter getEnumByValue(double value)
    {
        for(WheelDiameter enumValue: WheelDiameter.values())
        {
            // Exact double comparison: a computed value such as 27.499999 will not match.
            if (enumValue.getValue() == value)
                return enumValue;
        }
        return null;
    }

    public double getValue()
    {
        return value;
    }
}
