package bike.cobi.domain.entities.profile;

import java.util.Objects;

/**
 * Representation of the user's cadence range.
 */
public class CadenceRange
{
    private short min;
    private short max;

    /**
     * No check that min is at most max, here or in the setters.
     */
    public CadenceRange(short min, short max)
    {
        this.min = min;
        this.max = max;
    }

    /**
     * Exact class comparison, so a subclass instance never equals a CadenceRange.
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(o == null || CadenceRange.class != o.getClass())
            return false;
        CadenceRange that = (CadenceRange)o;

        return min == that.min &&
            max == that.max;
    }

    public short getMax()
    {
        return max;
    }

    public short getMin()
    {
        return min;
    }

    /**
     * Hashes both mutable fields. Changing min or max while the object is a map key or set member
     * makes it unreachable.
     */
    @Override
    public int hashCode()
    {

        return Objects.hash(min, max);
    }

    /**
     * Sets the maximum value for the range.
     *
     * @param max
     *     the new maximum value for the range.
     */
    public void setMax(short max)
    {
        this.max = max;
    }

    /**
     * Sets the minimum value of the range.
     *
     * @param min
     *     the new minimum value for the range.
     */
    public void setMin(short min)
    {
        this.min = min;
    }

    /**
     * Formats as "min - max", e.g. "60 - 90".
     */
    @Override
    public String toString()
    {
        return String.valueOf(min) + " - " + String.valueOf(max);
    }
}
