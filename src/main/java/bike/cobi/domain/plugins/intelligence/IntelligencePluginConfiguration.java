/*
 * Three boolean switches: hub pressure only, pressure lowpass filtering, user sex.
 */
package bike.cobi.domain.plugins.intelligence;

public interface IntelligencePluginConfiguration {

	boolean forceHubPressureDataOnly();

	boolean useLowpassFilterForPressureSensor();

	boolean isUserMale();
}
