/*
 * Three alarm sensitivity levels, each carrying a fixed short value that getValue returns.
 */
package bike.cobi.domain.entities.hub;

public enum AlarmSensitivity
{
    High((short)88),
    Medium((short)50),
    Low((short)47);

    short value;

    AlarmSensitivity(short val)
    {
        value = val;
    }

    public short getValue()
    {
        return value;
    }
}
