/*
 * Mutable holder for trip totals: average speed, riding and track durations, distance and
 * elevation gain. All start at zero until set.
 */
package bike.cobi.domain.entities.intelligence;

public class TripData
{
    private double averageSpeed;
    private double ridingDuration;
    /**
     * Kept as a float while the other figures are doubles, so its getter and setter use float.
     */
    private float totalElevationGain;
    private double trackDistance;
    private double trackDuration;

    public double getAverageSpeed()
    {
        return averageSpeed;
    }

    public double getRidingDuration()
    {
        return ridingDuration;
    }

    public float getTotalElevationGain()
    {
        return totalElevationGain;
    }

    public double getTrackDistance()
    {
        return trackDistance;
    }

    public double getTrackDuration()
    {
        return trackDuration;
    }

    public void setAverageSpeed(final double averageSpeed)
    {
        this.averageSpeed = averageSpeed;
    }

    public void setRidingDuration(final double ridingDuration)
    {
        this.ridingDuration = ridingDuration;
    }

    public void setTotalElevationGain(final float totalElevationGain)
    {
        this.totalElevationGain = totalElevationGain;
    }

    public void setTrackDistance(final double trackDistance)
    {
        this.trackDistance = trackDistance;
    }

    public void setTrackDuration(final double trackDuration)
    {
        this.trackDuration = trackDuration;
    }
}
