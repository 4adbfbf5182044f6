/*
 * Callback for overlays that receive timer progress and formatted speed text.
 */
package bike.cobi.app.presentation.dashboard;

public interface OverlayUpdateListener {

    void onTimerUpdate(float timerValues, float totalTime);

    void onSpeedUpdate(String speedUpdate);
}
