package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.FeatureType;
import bike.cobi.intelligence.wrappers.GearShiftDirection;
import bike.cobi.intelligence.wrappers.OptionType;

import java.util.HashMap;

public final class PerformanceAnalytics extends AbstractAnalyst
{	
	protected PerformanceAnalytics(Analyst analyst)
	{
		super(analyst);
	}

    /**
    * Enum to describe whether a user should upshift or downshift.
    */
    public enum GearShiftSuggestion {
        DOWN(GearShiftDirection.kGearDown.swigValue()),
        SAME(GearShiftDirection.kGearSame.swigValue()),
        UP(GearShiftDirection.kGearUp.swigValue());

        private int intValue;
        private final static HashMap<Integer, GearShiftSuggestion> lookup = new HashMap<Integer, GearShiftSuggestion>();

        static {
            for (GearShiftSuggestion s : values()) lookup.put(s.getIntValue(), s);
        }
    	
    	private GearShiftSuggestion(int value)
        {
    		this.intValue = value;
        }
    	
    	public int getIntValue() {
            return intValue;
        }

        /**
         * Returns null for any code that has no matching constant.
         */
        public static GearShiftSuggestion get(int value) {
            return lookup.get(value);
        }
    }
    
    /**
    * Enum to describe a user's current fitness zone.
    */
    public enum FitnessZone {
    	REST(bike.cobi.intelligence.wrappers.FitnessZone.kFitnessRest.swigValue()),
    	WHITE(bike.cobi.intelligence.wrappers.FitnessZone.kFitnessWhite.swigValue()),
    	BLUE(bike.cobi.intelligence.wrappers.FitnessZone.kFitnessBlue.swigValue()),
    	GREEN(bike.cobi.intelligence.wrappers.FitnessZone.kFitnessGreen.swigValue()),
    	ORANGE(bike.cobi.intelligence.wrappers.FitnessZone.kFitnessOrange.swigValue()),
    	RED(bike.cobi.intelligence.wrappers.FitnessZone.kFitnessRed.swigValue());
    	
        private int intValue;	
        private final static HashMap<Integer, FitnessZone> lookup = new HashMap<Integer, FitnessZone>();

        static {
        	for (FitnessZone s : values()) lookup.put(s.getIntValue(), s);
        }

        private FitnessZone(int value)
        {
    		this.intValue = value;
        }
    	
    	public int getIntValue() {
            return intValue;
        }

        /**
         * Returns null for any level that has no matching zone.
         */
        public static FitnessZone get(int value) {
            return lookup.get(value);
        }
    }

    /**
    * Returns the user's measurement of cadence zones.
    *
    * @return The user's cadence zones.
    */
	public double[] getUserCadenceZones()
	{
		synchronized (analyst.recognizer)
		{	
			// The option is cast to double[]; any other runtime type throws ClassCastException,
			// while null passes through.
			return (double[]) analyst.recognizer.getArrayOption(OptionType.kOptionUserCadenceZones.swigValue());
		}
	}
	
    /**
    * Returns the user's measurement of max heart rate.
    *
    * @return The user's max heart rate.
    */
	public float getUserMaximumHR()
	{
		synchronized (analyst.recognizer)
		{	
			// The scalar option is cast to Float and unboxed. A null result throws
			// NullPointerException, and a Double result throws ClassCastException.
			return (Float) analyst.recognizer.getScalarOption(OptionType.kOptionUserHRMaximum.swigValue());
		}
	}
	
    /**
    * Returns the user's measurement of max VO2 level.
    *
    * @return The user's max VO2 level.
    */
	public float getUserVO2VMax()
	{
		synchronized (analyst.recognizer)
		{
			// Same cast and unboxing as getUserMaximumHR, so the option must come back as a
			// non-null Float.
			return (Float) analyst.recognizer.getScalarOption(OptionType.kOptionUserVO2Max.swigValue());
		}
	}
	
    /**
    * Returns the user's measurement of resting heart rate.
    *
    * @return The user's measurement of resting heart rate.
    */
	public float getUserRestingHR()
	{
		synchronized (analyst.recognizer)
		{			
			// Same cast and unboxing as getUserMaximumHR, so the option must come back as a
			// non-null Float.
			return (Float) analyst.recognizer.getScalarOption(OptionType.kOptionUserHRRest.swigValue());
		}
	}	
	
    /**
    * Returns the user's measurement of basic metabolic rate.
    *
    * @return The user's basic metabolic rate.
    */
	public float getUserBMR()
	{
		synchronized (analyst.recognizer)
		{
			// Same cast and unboxing as getUserMaximumHR, so the option must come back as a
			// non-null Float.
			return (Float) analyst.recognizer.getScalarOption(OptionType.kOptionUserBMR.swigValue());
		}
	}
	
	/**
	* The user's measurement of calories being burned.
	*
	*	@return the user's measurement of calories being burned.
	*/	
	public float getBurnRate()
	{
		synchronized (analyst.recognizer)
		{
			// The burn rate is a separate feature from the calorie total read by getCaloriesBurnt.
			return (float) analyst.recognizer.featureAmount(FeatureType.kFeatureBurnRate.swigValue());
		}
	}

    /**
    * How many calories the user is estimated to have burnt.
    * @return How many calories the user is estimated to have burnt.
    */
	public float getCaloriesBurnt()
	{
		synchronized (analyst.recognizer)
		{
			// This is the same calorie feature that TripAnalytics.getCaloriesBurnt reads.
			return (float) analyst.recognizer.featureAmount(FeatureType.kFeatureCalories.swigValue());
		}
	}
	
    /**
    * Returns the user's determination on performance and form.
    *
    * @return The user's determination on performance and form.
    */
	public short getPerformanceLevel()
	{
		synchronized (analyst.recognizer)
		{
			// The int level is narrowed to short; values outside the short range wrap around.
			return (short) analyst.recognizer.featureLevel(FeatureType.kFeaturePerformance.swigValue());
		}
	}
	
	
	/**
	* Returns the user's measurement of fitness.
	*
	* @return The user's measurement of fitness.
	*/	
	public FitnessZone getFitnessZone()
	{
		synchronized (analyst.recognizer)
		{
			return FitnessZone.get(analyst.recognizer.featureLevel(FeatureType.kFeatureFitness.swigValue()));
		}
	}
	
	/**
	* Returns the user's measurement of fitness zone heart rates.
	*
	* @return The user's measurement of fitness zone heart rates.
	*/		
	public double[] getUserFitnessZonesHR()
	{
		synchronized (analyst.recognizer)
		{
			// Heart rate zones come from a different option than the rate zones in
			// getUserFitnessZonesBR.
			return (double[]) analyst.recognizer.getArrayOption(OptionType.kOptionUserHRFitnessZones.swigValue());
		}
	}    

	/**
	* Returns the user's measurement of fitness zone rates.
	*
	*	@return The user's measurement of fitness zone rates.
	*/	
	public double[] getUserFitnessZonesBR()
	{
		synchronized (analyst.recognizer)
		{
			return (double[]) analyst.recognizer.getArrayOption(OptionType.kOptionUserRateFitnessZones.swigValue());
		}
	}

    /**
    * Returns whether the user should shift up or down.
    *
    * @return Whether the user should shift up or down.
    */
	public GearShiftSuggestion getShiftSuggestion()
	{
		synchronized (analyst.recognizer)
		{
			// Returns null if the level matches no GearShiftSuggestion code.
			return GearShiftSuggestion.get(analyst.recognizer.featureLevel(FeatureType.kFeatureGearShift.swigValue()));
		}
	}

	@Override
	protected int getFeatureSetMask() {

		return Analyst.FeatureSet.PERFORMANCE.getIntValue();
	}
}
