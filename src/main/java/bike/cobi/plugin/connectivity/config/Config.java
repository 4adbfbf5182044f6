/*
 * Default constants: speed/cadence sensor wheel size and ANT channel count.
 */
package bike.cobi.plugin.connectivity.config;

public class Config {
	public static final float SENSOR_SPEED_CADENCE_DEFAULT_WHEELSIZE = 28;

	public static final int ANT_CHANNELS_DEFAULT = 5;
}
