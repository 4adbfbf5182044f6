/*
 * Wires three gateways (app, hub, webview) into the shared Broker and keeps hub data from going
 * stale. The constructor initializes the Broker, hands each gateway to it, then registers for
 * connectivity events; when a peripheral of the checked type disconnects, every cached hub
 * property is invalidated. reset detaches the same three gateways.
 */
package bike.cobi.domain.services.broker;

import bike.cobi.domain.entities.connectivity.device.IPeripheral;
import bike.cobi.domain.entities.connectivity.device.PeripheralType;
import bike.cobi.domain.plugins.NoOpsStateManager;
import bike.cobi.domain.plugins.connectivity.AbstractConnectivityListener;
import bike.cobi.domain.plugins.connectivity.IConnectivityPlugin;
import bike.cobi.domain.services.devkit.WebViewGateway;
import bike.cobi.domain.spec.SpecTools;
import bike.cobi.domain.spec.dataplatform.AppGateway;
import bike.cobi.domain.spec.dataplatform.Broker;
import bike.cobi.domain.spec.dataplatform.definitions.AbstractGateway;
import bike.cobi.domain.spec.protocol.definitions.Channel;
import bike.cobi.domain.spec.protocol.definitions.Property;
import bike.cobi.domain.spec.protocol.definitions.Subject;

public class COBIBrokerService extends AbstractConnectivityListener {

    private final AbstractGateway hubGateway;
    private final AbstractGateway webviewGateway;

    public COBIBrokerService(final IConnectivityPlugin connectivityPlugin, final HubGateWay hubGateway, final WebViewGateway webviewGateway, final boolean debugMode) {
        this.hubGateway = hubGateway;
        this.webviewGateway = webviewGateway;

        // Initialization comes first so the handshakes below reach a Broker set up with the no-op
        // state manager and the debug flag.
        Broker.initialize(NoOpsStateManager.INSTANCE, debugMode);

        Broker.getInstance().handshake(AppGateway.getInstance());
        Broker.getInstance().handshake(this.hubGateway);
        Broker.getInstance().handshake(this.webviewGateway);

        // Registered last, so disconnect handling can only start once all three gateways have been
        // handshaken.
        connectivityPlugin.addConnectivityListener(this);
    }

    @Override
    public void onPeripheralConnected(final IPeripheral peripheral) {

    }

    @Override
    public void onPeripheralDisconnected(final IPeripheral peripheral) {
        // Other peripheral types leave the cache untouched, and only channels whose subject is HUB
        // are affected.
        if (peripheral.getPeripheralType() == PeripheralType.COBI_PRO) {
            // Invalidate the cached values of all hub properties so no stale data is served.
            for (final Channel channel : SpecTools.channels()) {
                if (channel.subject() == Subject.HUB) {
                    for (final Property property : channel.properties()) {
                        Broker.getInstance().invalidateCache(property);
                    }
                }
            }
        }
    }

    /**
     * Leaves the Broker initialized and this service registered as a connectivity listener, so
     * disconnect invalidation keeps running after reset.
     */
    public void reset() {
        Broker.getInstance().remove(AppGateway.getInstance());
        Broker.getInstance().remove(this.hubGateway);
        Broker.getInstance().remove(this.webviewGateway);
    }
}
