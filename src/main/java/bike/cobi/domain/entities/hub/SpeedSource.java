/*
 * Three speed sources, each with a readable label that toString returns in place of the constant
 * name.
 */
package bike.cobi.domain.entities.hub;

public enum SpeedSource
{
    SMOOTH("Smooth Speed"),
    SENSOR("Sensor Speed"),
    GPS("GPS Speed");

    private final String name;

    private SpeedSource(String name)
    {
        this.name = name;
    }

    /**
     * Returns the label, such as "GPS Speed". Use name() or valueOf when the constant identifier
     * is needed.
     */
    @Override
    public String toString()
    {
        return name;
    }
}
