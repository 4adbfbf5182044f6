package bike.cobi.domain.entities.intelligence;

/**
 * The latest speed and heading recognised during a ride. All fields start at zero.
 */
public class RideData
{
    private double speed;
    private double heading;

    public double getSpeed()
    {
        return speed;
    }

    public double getHeading()
    {
        return heading;
    }

    public void setSpeed(final double speed)
    {
        this.speed = speed;
    }

    public void setHeading(final double heading)
    {
        this.heading = heading;
    }
}
