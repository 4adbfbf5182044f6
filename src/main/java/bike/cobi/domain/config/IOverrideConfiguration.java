/*
 * Declares one boolean getter for stopping track recording when standing.
 */
package bike.cobi.domain.config;

public interface IOverrideConfiguration {

    boolean getStopTrackRecordingWhenStanding();

}
