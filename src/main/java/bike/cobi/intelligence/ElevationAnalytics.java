package bike.cobi.intelligence;

import bike.cobi.intelligence.wrappers.FeatureType;
import bike.cobi.intelligence.wrappers.WeatherChangeAlert;

import java.util.HashMap;

public final class ElevationAnalytics extends AbstractAnalyst
{
	protected ElevationAnalytics(Analyst analyst)
	{
		super(analyst);
	}
	
    /**
    * Enum to describe the impact on riding comfort of changing weather.
    */
	public enum WeatherChange {
        WORSE(WeatherChangeAlert.kWeatherDeteriorate.swigValue()),
        SAME(WeatherChangeAlert.kWeatherSame.swigValue()),
        BETTER(WeatherChangeAlert.kWeatherImprove.swigValue());

    	private final int intValue;	
        private final static HashMap<Integer, WeatherChange> lookup = new HashMap<Integer, WeatherChange>();

        static {
        	for (WeatherChange s : values()) lookup.put(s.getIntValue(), s);
        }

        private WeatherChange(int value)
        {
    		this.intValue = value;
        }
    	
    	public int getIntValue() {
            return intValue;
        }

        public static WeatherChange get(int value) {
            // Returns null for any code that has no matching constant.
            return lookup.get(value);
        }
    }
	
	/**
	* Returns the expected change in weather.
	*
	* @return The expected weather change.
	*/	
	public WeatherChange getWeatherChange()
	{
		synchronized (analyst.recognizer) {
			// The level of the weather feature gives the direction of change.
			// getWeatherChangeConfidence reads the amount of the same feature.
			return WeatherChange.get((analyst.recognizer.featureLevel(FeatureType.kFeatureWeather.swigValue())));
		}
	}
	
    /**
    * Returns a measurement of elevation above sea level.
    *
    * @return A real number representing altitude.
    */
	public double getAltitude()
	{
		synchronized (analyst.recognizer) {
			return analyst.recognizer.featureAmount(FeatureType.kFeatureAltitude.swigValue());
		}
	}
	
    /**
    * Returns a real number indicating the confidence of the weather change. The higher the value, the more certain.
    *
    * @return real floating point number
    */
	public float getWeatherChangeConfidence()
	{
		synchronized (analyst.recognizer) {
			// This is the same weather feature as getWeatherChange, read as an amount instead of a
			// level and narrowed to float.
			return (float) analyst.recognizer.featureAmount(FeatureType.kFeatureWeather.swigValue());
		}
	}
	
    /**
    * Returns a real number representing the grade the user is ascending.
    *
    * @return grade
    */
	public double getElevationGrade()
	{
		synchronized (analyst.recognizer) {
			// The grade comes from the elevation feature, not the altitude feature that
			// getAltitude reads.
			return analyst.recognizer.featureAmount(FeatureType.kFeatureElevation.swigValue());
		}
	}

    @Override
	protected int getFeatureSetMask()
	{
		return Analyst.FeatureSet.ELEVATION.getIntValue();
	}
}
