// Stand-in for the SKMaps SDK (com.skobbler.ngx, not served here): told of a running navigation's events.
package com.skobbler.ngx.navigation;

public interface SKNavigationListener {

    void onDestinationReached();

    void onFreeDriveUpdated(String countryCode, String streetName, String additionalInfo, SKNavigationState.SKStreetType streetType,
                            double currentSpeed, double speedLimit);

    void onReRoutingStarted();

    void onSignalNewAdviceWithAudioFiles(String[] audioFiles, boolean specialSoundFile);

    void onSignalNewAdviceWithInstruction(String instruction);

    void onSpeedExceededWithAudioFiles(String[] audioFiles, boolean speedExceeded);

    void onSpeedExceededWithInstruction(String instruction, boolean speedExceeded);

    void onTunnelEvent(boolean tunnelEntered);

    void onUpdateNavigationState(SKNavigationState navigationState);

    void onViaPointReached(int index);

    void onVisualAdviceChanged(boolean firstVisualAdviceChanged, boolean secondVisualAdviceChanged, SKNavigationState navigationState);
}
