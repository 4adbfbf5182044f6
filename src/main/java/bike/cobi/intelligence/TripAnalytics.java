package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.FeatureType;

public final class TripAnalytics extends AbstractAnalyst
{	
	protected TripAnalytics(Analyst analyst)
	{
		super(analyst);
	}

	/**
	 * This is an inner class, so each snapshot holds its TripAnalytics. The constructor is
	 * private, so only getSnapShot creates snapshots, and their values never change.
	 */
	public class TripSnapshot
	{
		private final float caloriesBurnt;
		private final double ridingDistance;
		private final double totalDistance;
		private final long totalDuration;
		private final long ridingDuration;
		private final double elevationGain;
		private final double elevationLoss;
		public float getCaloriesBurnt()
		{
			return caloriesBurnt;
		}
		public double getElevationGain()
		{
			return elevationGain;
		}
		public double getElevationLoss()
		{
			return elevationLoss;
		}
		public double getRidingDistance()
		{
			return ridingDistance;
		}
		public long getRidingDuration()
		{
			return ridingDuration;
		}
		public double getTotalDistance()
		{
			return totalDistance;
		}
		public long getTotalDuration()
		{
			return totalDuration;
		}

		/**
		 * The argument order must match the order of reads in getSnapShot: calories, riding
		 * distance, total distance, total duration, riding duration, gain, loss.
		 */
		private TripSnapshot(float caloriesBurnt, double ridingDistance, double totalDistance, long totalDuration,
				long ridingDuration, double elevationGain, double elevationLoss)
		{
			this.caloriesBurnt = caloriesBurnt;
			this.ridingDistance = ridingDistance;
			this.totalDistance = totalDistance;
			this.totalDuration = totalDuration;			
			this.ridingDuration = ridingDuration;
			this.elevationGain = elevationGain;
			this.elevationLoss = elevationLoss;
		}
	}

	/**
	* How many calories the user is estimated to have burnt.
	* @return How many calories the user is estimated to have burnt.
	*/
	public float getCaloriesBurnt()
	{
		// Reads the same calorie feature as PerformanceAnalytics.getCaloriesBurnt.
		synchronized (analyst.recognizer)
		{
			return (float) analyst.recognizer.featureAmount(FeatureType.kFeatureCalories.swigValue());
		}
	}

    /**
    * Elevation gained since resetTrip.
    *
    * @return The elevation gained during this ride.
    */
	public double getElevationGain() {
		synchronized (analyst.recognizer)
		{
			return analyst.recognizer.featureAmount(FeatureType.kFeatureElevationGain.swigValue());
		}
	}
	
    /**
    * Elevation lost since resetTrip.
    *
    * @return The elevation lost during this ride.
    */
	public double getElevationLoss()
	{
		synchronized (analyst.recognizer)
		{
			return analyst.recognizer.featureAmount(FeatureType.kFeatureElevationLoss.swigValue());
		}
	}

    @Override
	protected int getFeatureSetMask()
	{
		return Analyst.FeatureSet.TRIP.getIntValue();
	}

    /**
    * Distance ridden during the current trip.
    *
    * @return The riding distance.
    */
    public double getRidingDistance()
	{
		synchronized (analyst.recognizer) {
			return analyst.recognizer.featureAmount(FeatureType.kFeatureRidingDistance.swigValue());
		}
	}
    
    /**
    * Riding duration of the current trip.
    *
    * @return The riding duration of the trip.
    */
    public long getRidingDuration()
	{
		synchronized (analyst.recognizer) {
			// The long cast truncates toward zero, so 12.9 becomes 12.
			return (long) analyst.recognizer.featureAmount(FeatureType.kFeatureRidingDuration.swigValue());
		}
	}

    /**
     * Reads the same seven features as the single getters and truncates both durations to long.
     */
    public TripSnapshot getSnapShot()
	{
		synchronized (analyst.recognizer) {
			return new TripSnapshot((float) analyst.recognizer.featureAmount(FeatureType.kFeatureCalories.swigValue()),
					analyst.recognizer.featureAmount(FeatureType.kFeatureRidingDistance.swigValue()), 
					analyst.recognizer.featureAmount(FeatureType.kFeatureDistance.swigValue()),
					(long) analyst.recognizer.featureAmount(FeatureType.kFeatureTripDuration.swigValue()),
					(long) analyst.recognizer.featureAmount(FeatureType.kFeatureRidingDuration.swigValue()),
					analyst.recognizer.featureAmount(FeatureType.kFeatureElevationGain.swigValue()),
					analyst.recognizer.featureAmount(FeatureType.kFeatureElevationLoss.swigValue()));
		}
	}

	/**
    * Distance traveled since resetTrip.
    *
    * @return The distance traveled during this ride.
    */
	public double getTotalDistance() {
		synchronized (analyst.recognizer)
		{
			return analyst.recognizer.featureAmount(FeatureType.kFeatureDistance.swigValue());
		}
	}
	
    /**
    * Duration of the current trip.
    *
    * @return The duration of the trip.
    */
    public long getTotalDuration()
	{
		synchronized (analyst.recognizer)
		{
			// The long cast truncates toward zero, so 12.9 becomes 12.
			return (long) analyst.recognizer.featureAmount(FeatureType.kFeatureTripDuration.swigValue());
		}
	}

    /**
    * Resets trip analytics like distance traveled.
    */
	public void resetTrip()
	{
		synchronized (analyst.recognizer)
		{
			// Resets the recognizer itself, the object every getter in this class reads. Trip
			// values then count from this call.
			analyst.recognizer.reset();
		}
	}
}
