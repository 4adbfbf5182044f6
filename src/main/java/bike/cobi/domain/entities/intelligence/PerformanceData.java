/*
 * Mutable holder for live rider metrics: heart rate, cadence, power, burn rate, calories and the
 * fitness, cadence and power levels. The constructor calls resetRealTimeData, so the three level
 * objects start as zero-value NONE levels rather than null. Callers update fields through the
 * setters. Calling resetRealTimeData again clears the live values but leaves caloriesBurned as it
 * is.
 */
package bike.cobi.domain.entities.intelligence;

import bike.cobi.domain.spec.protocol.types.enums.CadenceZone;
import bike.cobi.domain.spec.protocol.types.enums.FitnessZone;
import bike.cobi.domain.spec.protocol.types.enums.UserPowerZone;
import bike.cobi.domain.spec.protocol.types.structs.CadenceLevel;
import bike.cobi.domain.spec.protocol.types.structs.FitnessLevel;
import bike.cobi.domain.spec.protocol.types.structs.UserPowerLevel;

public class PerformanceData
{
    private float burnRate;
    private float caloriesBurned;
    private CadenceLevel cadenceLevel;
    private double cadenceRpm;
    private FitnessLevel fitnessLevel;
    private int heartRate;
    private int performanceLevel;
    private double userPower;
    private UserPowerLevel userPowerLevel;

    /**
     * Puts the object in the same state a later reset produces. caloriesBurned starts at 0 because
     * float fields default to zero.
     */
    public PerformanceData()
    {
        resetRealTimeData();
    }

    public float getBurnRate()
    {
        return burnRate;
    }

    public CadenceLevel getCadenceLevel()
    {
        return cadenceLevel;
    }

    public double getCadenceRpm()
    {
        return cadenceRpm;
    }

    public float getCaloriesBurned()
    {
        return caloriesBurned;
    }

    public FitnessLevel getFitnessLevel()
    {
        return fitnessLevel;
    }

    public int getHeartRate()
    {
        return heartRate;
    }

    public int getPerformanceLevel()
    {
        return performanceLevel;
    }

    public double getUserPower()
    {
        return userPower;
    }

    public UserPowerLevel getUserPowerLevel()
    {
        return userPowerLevel;
    }

    /**
     * Replaces each level with a new zero-value level whose zone is NONE, and zeroes heart rate,
     * cadence rpm, burn rate, user power and performance level. caloriesBurned is not touched, so
     * it keeps any value set before the reset.
     */
    public void resetRealTimeData()
    {
        fitnessLevel = new FitnessLevel((byte) 0, FitnessZone.NONE);
        cadenceLevel = new CadenceLevel((byte) 0, CadenceZone.NONE);
        userPowerLevel = new UserPowerLevel((byte) 0, UserPowerZone.NONE);
        heartRate = 0;
        cadenceRpm = 0.0d;
        burnRate = (float)0.0;
        userPower = 0.0d;
        performanceLevel = 0;
    }

    public void setBurnRate(float burnRate)
    {
        this.burnRate = burnRate;
    }

    public void setCadenceLevel(CadenceLevel cadenceLevel)
    {
        this.cadenceLevel = cadenceLevel;
    }

    public void setCadenceRpm(double cadenceRpm)
    {
        this.cadenceRpm = cadenceRpm;
    }

    /**
     * Stores the value as given. resetRealTimeData does not clear it.
     */
    public void setCaloriesBurned(float caloriesBurned)
    {
        this.caloriesBurned = caloriesBurned;
    }

    public void setFitnessLevel(FitnessLevel fitnessLevel)
    {
        this.fitnessLevel = fitnessLevel;
    }

    public void setHeartRate(int heartRate)
    {
        this.heartRate = heartRate;
    }

    public void setPerformanceLevel(int performanceLevel)
    {
        this.performanceLevel = performanceLevel;
    }

    public void setUserPower(double userPower)
    {
        this.userPower = userPower;
    }

    public void setUserPowerLevel(UserPowerLevel userPowerLevel)
    {
        this.userPowerLevel = userPowerLevel;
    }
}
