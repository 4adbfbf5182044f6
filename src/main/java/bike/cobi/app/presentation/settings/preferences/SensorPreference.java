/*
 * Shows one peripheral as a settings row whose widget signals either its connection state or its
 * estimated proximity. The row registers itself as a listener on the peripheral at construction.
 * State and distance callbacks are posted to the UI thread, and they are dropped until
 * onCreateView has found both indicator views. Bookmarked peripherals show a green or gray
 * connection dot, while others show a dotted distance level when they are not connected.
 */
package bike.cobi.app.presentation.settings.preferences;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import bike.cobi.app.R;
import bike.cobi.app.presentation.settings.screens.AbstractSettingsScreen;
import bike.cobi.app.presentation.utils.ViewUtil;
import bike.cobi.app.presentation.widgets.view.CircularImageView;
import bike.cobi.app.presentation.widgets.view.DottedIndicatorView;
import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.IPeripheralListener;
import bike.cobi.domain.plugins.connectivity.IPeripheralConnection;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;
import bike.cobi.plugin.androidUtils.utils.UiThreadUtil;

public class SensorPreference extends ActionPreference implements IPeripheralListener {

    /**
     * The distance level counts down from this value, losing one step per
     * DISTANCE_INDICATOR_STEPSIZE units of reported distance.
     */
    private static final int DISTANCE_INDICATOR_STEPS = 5;
    private static final int DISTANCE_INDICATOR_STEPSIZE = 60;
    protected IPeripheral sensor;
    protected DottedIndicatorView distanceIndicator;
    protected CircularImageView connectionIndicator;
    protected PeripheralBookmarkingService bookmarkingService;

    public SensorPreference(Context context, AbstractSettingsScreen settingsScreen, IPeripheral sensor,
            PeripheralBookmarkingService bookmarkingService) {
        super(context, settingsScreen);
        this.sensor = sensor;
        this.bookmarkingService = bookmarkingService;
        this.sensor.addPeripheralListener(this);
        setWidgetLayoutResource(R.layout.preference_widget_sensor);
    }

    /**
     * Hides the distance dots and shows the connection dot, coloured green only for INITIALIZED
     * and gray for every other state.
     */
    private void setDeviceState(IPeripheralConnection.DeviceState deviceState) {
        distanceIndicator.setVisibility(View.GONE);
        connectionIndicator.setVisibility(View.VISIBLE);

        switch (deviceState) {
            case INITIALIZED:
                if (connectionIndicator != null) {
                    connectionIndicator
                            .setImageDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.cobiGreen)));
                }
                break;
            default:
                if (connectionIndicator != null) {
                    connectionIndicator
                            .setImageDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.cobiGray)));
                }
                break;
        }
    }

    /**
     * Protocols other than ANT and BLE leave the icon unchanged.
     */
    private void setSensorIcon() {
        switch (sensor.getPeripheralProtocol()) {
            case ANT:
                setIcon(R.drawable.ic_ant_black);
                break;
            case BLE:
                setIcon(R.drawable.ic_bluetooth_black);
                break;
        }
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        View view = super.onCreateView(parent);

        // Looks up the indicators in the freshly created row; until this runs both fields are null
        // and the listener callbacks do nothing.
        connectionIndicator = view.findViewById(R.id.connection);
        distanceIndicator = view.findViewById(R.id.distance);
        distanceIndicator.setOpaque(true);

        if (showIcon()) {
            setSensorIcon();
        }
        setTitle(sensor.getName());

        // Exactly one indicator stays visible: the connection dot for bookmarked sensors, the
        // distance dots otherwise.
        boolean showDeviceState = shouldShowDeviceState();
        if (showDeviceState) {
            setDeviceState(sensor.getDeviceState());
        }
        ViewUtil.setVisibility(connectionIndicator, showDeviceState);
        ViewUtil.setVisibility(distanceIndicator, !showDeviceState);

        return view;
    }

    @Override
    public void onBatteryLevelChanged(int level) {

    }

    @Override
    public void onDeviceStateChanged(IPeripheral peripheral, final IPeripheralConnection.DeviceState deviceState) {
        // Identity comparison: only the exact instance passed to the constructor counts.
        if (peripheral != sensor) {
            return;
        }

        if (distanceIndicator != null && connectionIndicator != null) {
            // View changes are posted through UiThreadUtil so they run on the UI thread whatever
            // thread delivers the callback.
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setDeviceState(deviceState);
                }
            });
        }
    }

    @Override
    public void onDistanceToPeripheralChanged(IPeripheral peripheral, final int distance) {
        // Distance is shown only for sensors that are neither connected nor bookmarked, which
        // matches the indicator chosen in onCreateView.
        if (peripheral != sensor || sensor.isConnected() || shouldShowDeviceState()) {
            return;
        }

        if (distanceIndicator != null && connectionIndicator != null) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    connectionIndicator.setVisibility(View.GONE);
                    distanceIndicator.setVisibility(View.VISIBLE);
                    // Integer division turns distance into steps: 130 gives 130 / 60 = 2 and level
                    // 5 - 2 = 3, while 0 through 59 give the full level 5.
                    distanceIndicator.setLevel(DISTANCE_INDICATOR_STEPS - (distance / DISTANCE_INDICATOR_STEPSIZE));
                }
            });
        }
    }

    /**
     * Bookmarked sensors show connection state; a null sensor falls back to the distance view.
     */
    protected boolean shouldShowDeviceState() {
        return sensor != null && bookmarkingService.isBookmarked(sensor.getPeripheralIdentifier());
    }

    /**
     * Subclasses may return false to keep the row free of a protocol icon.
     */
    protected boolean showIcon() {
        return true;
    }

}
