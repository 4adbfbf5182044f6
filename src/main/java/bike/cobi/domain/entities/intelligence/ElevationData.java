/*
 * Mutable holder for elevation figures: altitude, total gain, total loss and grade. All start at
 * 0.0. Net change is derived from gain and loss on request, not stored.
 */
package bike.cobi.domain.entities.intelligence;

public class ElevationData
{
    private double altitude;
    private double elevationGain;
    private double elevationGrade;
    private double elevationLoss;

    public double getAltitude()
    {
        return altitude;
    }

    /**
     * Net change is gain minus loss. For example, gain 120 and loss 45 gives 75, and a negative
     * result means more descent than climb.
     */
    public double getElevationDifference()
    {
        return elevationGain-elevationLoss;
    }

    public double getElevationGain()
    {
        return elevationGain;
    }

    public double getElevationGrade()
    {
        return elevationGrade;
    }

    public double getElevationLoss()
    {
        return elevationLoss;
    }

    public void setAltitude(double altitude)
    {
        this.altitude = altitude;
    }

    public void setElevationGain(double elevationGain)
    {
        this.elevationGain = elevationGain;
    }

    public void setElevationGrade(double elevationGrade)
    {
        this.elevationGrade = elevationGrade;
    }

    public void setElevationLoss(double elevationLoss)
    {
        this.elevationLoss = elevationLoss;
    }
}
