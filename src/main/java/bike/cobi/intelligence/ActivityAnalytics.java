package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.FeatureType;
import bike.cobi.intelligence.wrappers.OptionType;

import java.util.HashMap;

public final class ActivityAnalytics extends AbstractAnalyst
{	
	protected ActivityAnalytics(Analyst analyst)
	{
		super(analyst);
	}

	/**
	 * Standard gravity in m/s^2. Each orientation constant below is a gravity vector of this size
	 * along one axis.
	 */
	private static final double kGravity = 9.80665;

    /**
     * Reference vectors for addOrientationReference. The sign shows which way gravity points along
     * that axis.
     */
    public static final Acceleration OrientationLandscapeLeft = new Acceleration(kGravity, 0.0, 0.0);

    public static final Acceleration OrientationLandscapeRight = new Acceleration(-kGravity, 0.0, 0.0);

    public static final Acceleration OrientationPortrait = new Acceleration(0.0, -kGravity, 0.0);

    public static final Acceleration OrientationPortraitReversed = new Acceleration(0.0, kGravity, 0.0);

    public static final Acceleration OrientationFaceUp = new Acceleration(0.0, 0.0, -kGravity);

    public static final Acceleration OrientationFaceDown = new Acceleration(0.0, 0.0, kGravity);
    
    /**
     * Each constant carries the native activity code, so get can map a recognizer level back to a
     * constant.
     */
    public enum ActivityType {
        NONE(bike.cobi.intelligence.wrappers.ActivityType.kActivityStill.swigValue()),
        WALKING(bike.cobi.intelligence.wrappers.ActivityType.kActivityWalking.swigValue()),
        RIDING(bike.cobi.intelligence.wrappers.ActivityType.kActivityRiding.swigValue());

    	private final int intValue;	
        private final static HashMap<Integer, ActivityType> lookup = new HashMap<Integer, ActivityType>();

        static {
        	// Filled once at class load, so get never sees a partly built map.
        	for (ActivityType s : values()) lookup.put(s.getIntValue(), s);
        }

    	private ActivityType(int value)
        {
    		this.intValue = value;
        }
    	
    	public int getIntValue() {
            return intValue;
        }

        /**
         * Returns null for any code that has no matching constant.
         */
        public static ActivityType get(int value) {
            return lookup.get(value);
        }
    }
    
	/**
    * Returns the user's current activity.
    *
    * @return The user's current activity.
    */
    public ActivityType getActivityType()
	{
		// Every call into the recognizer in these classes locks on it, so reads and option changes
		// from different threads don't interleave.
		synchronized (analyst.recognizer) {
			return ActivityType.get(analyst.recognizer.featureLevel(FeatureType.kFeatureActivity.swigValue()));
		}
	}

	/**
    * Sets a device orientation reference to detect when the device is in a particular orientation.
    *
    * @param orientation Orientation reference to match against.
    */
	public void addOrientationReference(final Acceleration orientation) {
		synchronized (analyst.recognizer)
		{
            // The option setter takes a plain array in x, y, z order. Swapping the indices would
            // register a different orientation.
            double[] gravity = new double[3];
            gravity[0] = orientation.getX();
            gravity[1] = orientation.getY();
            gravity[2] = orientation.getZ();

            analyst.recognizer.setArrayOption(OptionType.kOptionOrientationReference.swigValue(), gravity);
        }
	}

    /**
    * Clears the references previously set with addOrientationReference.
    */
	public void clearOrientationReferences() {
		synchronized (analyst.recognizer) {
            // Clearing goes through a separate reset option, not through writing an empty
            // reference array.
            analyst.recognizer.setScalarOption(OptionType.kOptionOrientationReset.swigValue(), 0.0);
        }
	}
	
	/**
    * Returns the user's chance of having an accident.
    *
    * @return The probability of an accident.
    */
	public float getAccidentChance()
	{
		synchronized (analyst.recognizer) {
			// The recognizer's double amount is narrowed to float.
			return (float) analyst.recognizer.featureAmount(FeatureType.kFeatureAccident.swigValue());
		}
	}

	/**
	 * The level is passed by its int value. setConfidenceForLevel writes the same slot.
	 */
	public float getConfidenceForLevel(Analyst.ConfidenceLevel level)
	{
		synchronized (analyst.recognizer) {
			return analyst.recognizer.getConfidenceLevel(level.getIntValue());
		}
	}
	
    /**
    * Returns the index of the reference most similar to the current orientation of the device.
    *
    * @return an index to one of the references that can be obtained from getOrientationReferences().
    */
	public int getDeviceCurrentOrientation()
	{
		synchronized (analyst.recognizer) {
			// The level returned here is meant as an index into the array from
			// getOrientationReferences().
			return analyst.recognizer.featureLevel(FeatureType.kFeatureOrientation.swigValue());
		}
	}

	@Override
	protected int getFeatureSetMask()
	{
		return Analyst.FeatureSet.ACTIVITY.getIntValue();
	}
	
    /**
    * Returns the confidence levels of the orientation references.
    *
    * @return An array of confidence levels.
    */	
	public Analyst.ConfidenceLevel[] getOrientationReferencesConfidences()
	{
		synchronized (analyst.recognizer) {
			// The feature object is cast to int[]; any other runtime type throws
			// ClassCastException. The analyst turns the ints into ConfidenceLevel values.
			return analyst.getConfidenceLevelsFromInts((int[]) (analyst.recognizer.featureObject(FeatureType.kFeatureOrientation.swigValue())));
		}
	}
	
	/**
    * Returns the orientation references set with addOrientationReference().
    *
    * @return an array of orientation references.
    */
	public Acceleration[] getOrientationReferences()
	{
		synchronized (analyst.recognizer) {
			// The option comes back as Object and is cast to Acceleration[]; any other array type
			// throws ClassCastException.
			return (Acceleration[]) (analyst.recognizer.getArrayOption(OptionType.kOptionOrientationReference.swigValue()));
		}
	}	

    /**
    * Returns the alignment of each orientation reference.
    *
    * @return An array of orientation alignments.
    */
	public double[] getOrientationReferencesAlignment()
	{
		synchronized (analyst.recognizer) {
			return analyst.recognizer.getOrientationReferencesAlignments();
		}
	}

	public void setConfidenceForLevel(Analyst.ConfidenceLevel level, float confidence)
	{
		synchronized (analyst.recognizer) {
			analyst.recognizer.setConfidenceLevel(level.getIntValue(), confidence);
		}
	}
}
