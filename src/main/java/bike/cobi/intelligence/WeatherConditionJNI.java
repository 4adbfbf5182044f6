/*
 * Package-private contract giving local temperature and sea-level pressure as floats.
 */
package bike.cobi.intelligence;

interface WeatherConditionJNI
{
	float getLocalTemperature();	
	
	float getSealevelPressure();
}
