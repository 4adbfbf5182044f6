package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.FeatureType;
import bike.cobi.intelligence.wrappers.SensorDataType;

public final class RideAnalytics extends AbstractAnalyst
{	
	protected RideAnalytics(Analyst analyst)
	{
		super(analyst);
	}	

	@Override
	protected int getFeatureSetMask()
	{
		return Analyst.FeatureSet.RIDE.getIntValue();
	}
	
	/**
    * Returns a location object containing a coordinate, altitude, speed and course.
    *
    * @return An object containing a coordinate.
    */
	public Location getLocation()
	{
		synchronized (analyst.recognizer)
		{
			// The data is cast to Location; null passes through, and any other type throws
			// ClassCastException.
			return (Location) analyst.recognizer.getData(SensorDataType.kSensorLocation.swigValue());   
		}
	}
	
	/**
    * Returns the compass direction in which a user is traveling.
    *
    * @return a floating point number representing a compass direction.
    */
	public double getHeading()
	{
		synchronized (analyst.recognizer)
		{
			return analyst.recognizer.featureAmount(FeatureType.kFeatureHeading.swigValue());
		}	
	}
	
	/**
    * Returns the user's current speed.
    *
    * @return The speed.
    */
	public double getSpeed()
	{	
		synchronized (analyst.recognizer)
		{
			// Speed here is a recognizer feature and is separate from the speed inside
			// getLocation().
			return analyst.recognizer.featureAmount(FeatureType.kFeatureSpeed.swigValue());
		}	
	}
	
	/**
	* Returns the user's estimated current power.
	*
	* @return The user power.
	*/		
	public double getUserPower()
	{		
		synchronized (analyst.recognizer)
		{
			// The power is the recognizer's estimate from its feature amount.
			return analyst.recognizer.featureAmount(FeatureType.kFeatureUserPower.swigValue());
		}
	}	
}
