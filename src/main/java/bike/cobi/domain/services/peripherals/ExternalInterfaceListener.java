/*
 * Callback that receives each ExternalInterfaceAction reported to the peripherals services.
 */
package bike.cobi.domain.services.peripherals;

import bike.cobi.domain.spec.protocol.types.enums.ExternalInterfaceAction;

public interface ExternalInterfaceListener {
    void onExternalInterfaceAction(ExternalInterfaceAction externalInterfaceAction);
}
