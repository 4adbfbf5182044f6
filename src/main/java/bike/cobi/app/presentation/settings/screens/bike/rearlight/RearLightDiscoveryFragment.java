/*
 * The host is taken as RearLightScreenListener on attach, and onViewCreated relabels the reused
 * layout and either starts discovery at once or waits for the connect button. startDiscovery
 * registers both listeners and starts the hub scan. The discovery listener stops the scan on the
 * first non-empty batch and passes one identifier to the host, and the connection listener reports
 * each connected rear light. onDestroyView stops any running scan and removes the auto-connect
 * listener.
 */
package bike.cobi.app.presentation.settings.screens.bike.rearlight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import bike.cobi.app.R;
import bike.cobi.app.presentation.widgets.fragment.BaseFragment;
import bike.cobi.domain.entities.connectivity.device.rearlight.ICOBIRearLight;
import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier;
import bike.cobi.domain.services.peripherals.AbstractCOBIHubServiceListener;
import bike.cobi.domain.services.peripherals.AbstractPeripheralStateListener;
import bike.cobi.domain.services.peripherals.COBIHubService;
import bike.cobi.domain.services.peripherals.ICOBIHubServiceListener;
import bike.cobi.domain.services.peripherals.IPeripheralStateListener;
import bike.cobi.domain.services.peripherals.PeripheralBookmarkingService;

import java.util.Collection;

import javax.inject.Inject;

/**
 * The rear light search of the rear light settings: it scans (the hub relays the rear lights it
 * hears) and hands the first rear light found to the host, which bookmarks it and connects; once
 * the rear light is connected the host goes on. As the intro page (startDiscovery false) it waits
 * for the connect button first.
 */
public class RearLightDiscoveryFragment extends BaseFragment {

    private static final String EXTRA_START_DISCOVERY = "EXTRA_START_DISCOVERY";

    @Inject
    COBIHubService hubService;
    @Inject
    PeripheralBookmarkingService bookmarkingService;

    private RearLightScreenListener rearLightScreenListener;
    private View buttonConnect;
    private View loader;
    /**
     * True between startDiscovery and stopDiscovery, so stopDiscovery removes the listener and
     * stops the hub scan only once.
     */
    private boolean discovering;
    /**
     * Never reset in this class, so only the first rear light found is handed to the host during
     * the fragment's life.
     */
    private boolean rearLightFound;

    private final ICOBIHubServiceListener discoveryListener = new AbstractCOBIHubServiceListener() {
        @Override
        public void onCOBIRearLightsDiscovered(Collection<PeripheralIdentifier> rearLights) {
            if (rearLightFound || rearLights.isEmpty()) {
                return;
            }
            rearLightFound = true;
            stopDiscovery();
            // Takes the first identifier the collection's iterator yields; which one that is
            // depends on the collection the hub service passes.
            rearLightScreenListener.onRearLightDiscovered(rearLights.iterator().next());
        }
    };

    private final IPeripheralStateListener connectionListener = new AbstractPeripheralStateListener() {
        @Override
        public void onConnectedRearLightChanged(@Nullable ICOBIRearLight connectedRearLight) {
            // A null means no rear light is connected and is not reported; each non-null change is
            // reported, not only the one for the rear light found here.
            if (connectedRearLight != null) {
                rearLightScreenListener.onRearLightConnected(connectedRearLight.getPeripheralIdentifier());
            }
        }
    };

    /**
     * The hub address is stored under "EXTRA_COBIHUB_ADDRESS", as for the other rear light pages.
     */
    public static RearLightDiscoveryFragment newInstance(String cobiHubAddress, boolean startDiscovery) {
        RearLightDiscoveryFragment instance = new RearLightDiscoveryFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_COBIHUB_ADDRESS", cobiHubAddress);
        args.putBoolean(EXTRA_START_DISCOVERY, startDiscovery);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getLayoutID() {
        // Reuses the firmware update check layout; onViewCreated replaces its title, info text and
        // button label.
        return R.layout.fragment_check_for_updates;
    }

    @Override
    protected int getToolbarTitleResId() {
        return R.string.new_title_activity_settings_rear_light;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement RearLightScreenListener, or this cast throws
        // ClassCastException on attach.
        rearLightScreenListener = (RearLightScreenListener) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView) view.findViewById(R.id.check_update_title)).setText(R.string.settingsBikeRearLightConnectTitle);
        ((TextView) view.findViewById(R.id.check_update_info_text)).setText(R.string.settingsBikeRearLightDiscoveryInfo);
        loader = view.findViewById(R.id.iv_loader);
        buttonConnect = view.findViewById(R.id.check_update_button_next);
        ((TextView) buttonConnect).setText(R.string.settingsBikeRearLightConnect);
        buttonConnect.setOnClickListener(v -> startDiscovery());

        // Arguments are only set by newInstance, so the fragment must be created through it.
        if (getArguments().getBoolean(EXTRA_START_DISCOVERY)) {
            startDiscovery();
        } else {
            loader.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the scan and drops the auto-connect listener before the views go, so neither
        // listener calls the host after the view is gone.
        stopDiscovery();
        bookmarkingService.removeAutoConnectListener(connectionListener);
        super.onDestroyView();
    }

    private void startDiscovery() {
        buttonConnect.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
        // Added before the scan starts, so it is in place when the host bookmarks and connects the
        // rear light found.
        bookmarkingService.addAutoConnectListener(connectionListener);
        hubService.addListener(discoveryListener);
        // The scan with the ANT relay of the hub, which is how rear lights are found.
        hubService.discoverCOBIDevices(true);
        discovering = true;
    }

    private void stopDiscovery() {
        if (discovering) {
            discovering = false;
            hubService.removeListener(discoveryListener);
            hubService.stopDiscovery();
        }
    }
}
