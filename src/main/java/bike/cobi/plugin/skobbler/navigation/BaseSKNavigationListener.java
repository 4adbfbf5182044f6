/*
 * Gives the SDK's navigation and routing callbacks a logging-only default. The abstract class
 * implements both listener interfaces, and each callback shown only writes a verbose log line. A
 * subclass can therefore override just the events it acts on and inherit the rest.
 */
package bike.cobi.plugin.skobbler.navigation;

import bike.cobi.lib.logger.Log;

import com.skobbler.ngx.navigation.SKNavigationListener;
import com.skobbler.ngx.navigation.SKNavigationState;
import com.skobbler.ngx.routing.SKRouteInfo;
import com.skobbler.ngx.routing.SKRouteJsonAnswer;
import com.skobbler.ngx.routing.SKRouteListener;

/**
 * No abstract methods are declared here, so being abstract only stops direct use while the
 * callbacks below supply bodies.
 */
abstract class BaseSKNavigationListener implements SKNavigationListener, SKRouteListener {
    /**
     * The tag is fixed to this base class, so subclasses that keep these defaults still log under
     * the base name.
     */
    private static final String TAG = BaseSKNavigationListener.class.getSimpleName();

    @Override
    public void onAllRoutesCompleted() {
        Log.v(TAG, "onAllRoutesCompleted");
    }

    @Override
    public void onDestinationReached() {
        Log.v(TAG, "onDestinationReached");
    }

    @Override
    public void onFreeDriveUpdated(String countryCode, String streetName, String additionalInfo,
                                   SKNavigationState.SKStreetType skStreetType, double currentSpeed,
                                   double speedLimit) {
        // Joins all six values into one pipe-separated line, so one update gives one log entry; a
        // null string prints as the text null.
        StringBuilder logOutput = new StringBuilder();
        logOutput.append("onFreeDriveUpdated > ");
        logOutput.append("countryCode: ").append(countryCode).append(" | ");
        logOutput.append("streetName: ").append(streetName).append(" | ");
        // additionalInfo is appended without a label, unlike the other fields.
        logOutput.append(additionalInfo).append(" | ");
        logOutput.append("skStreetType: ").append(skStreetType).append(" | ");
        logOutput.append("currentSpeed: ").append(currentSpeed).append(" | ");
        logOutput.append("speedLimit: ").append(speedLimit);
        Log.v(TAG, logOutput.toString());
    }

    @Override
    public void onOnlineRouteComputationHanging(int i) {
        Log.v(TAG, "onOnlineRouteComputationHanging");
    }

    @Override
    public void onReRoutingStarted() {
        Log.v(TAG, "onReRoutingStarted");
    }

    @Override
    public void onRouteCalculationCompleted(SKRouteInfo skRouteInfo) {
        Log.v(TAG, "onRouteCalculationCompleted");
    }

    @Override
    public void onRouteCalculationFailed(SKRoutingErrorCode skRoutingErrorCode) {
        Log.v(TAG, "onRouteCalculationFailed");
    }

    @Override
    public void onServerLikeRouteCalculationCompleted(SKRouteJsonAnswer skRouteJsonAnswer) {
        Log.v(TAG, "onServerLikeRouteCalculationCompleted");
    }

    @Override
    public void onSignalNewAdviceWithAudioFiles(String[] strings, boolean b) {
        Log.v(TAG, "onSignalNewAdviceWithAudioFiles");
    }

    @Override
    public void onSignalNewAdviceWithInstruction(String instruction) {
        Log.v(TAG, "onSignalNewAdviceWithInstruction > instruction: " + instruction);
    }

    @Override
    public void onSpeedExceededWithAudioFiles(String[] strings, boolean b) {
        Log.v(TAG, "onSpeedExceededWithAudioFiles");
    }

    @Override
    public void onSpeedExceededWithInstruction(String s, boolean b) {
        Log.v(TAG, "onSpeedExceededWithInstruction");
    }

    @Override
    public void onTunnelEvent(boolean b) {
        Log.v(TAG, "onTunnelEvent");
    }

    @Override
    public void onUpdateNavigationState(SKNavigationState skNavigationState) {
        // The output depends on the state's toString, which string concatenation calls, or prints
        // null for a null state.
        Log.v(TAG, "onUpdateNavigationState: " + skNavigationState);
    }

    @Override
    public void onViaPointReached(int i) {
        Log.v(TAG, "onViaPointReached");
    }

    @Override
    public void onVisualAdviceChanged(boolean firstAdviceChanged, boolean secondAdviceChanged,
                                      SKNavigationState skNavigationState) {
        Log.v(TAG, "onVisualAdviceChanged");
    }
}
