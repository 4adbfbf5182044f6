/*
 * Builds one ChannelErrorHandler for every error provider that SpecTools lists, keyed by that
 * provider. All handlers share the injected gateway, the listener set and the two callbacks. Only
 * the handler whose channel is the hub channel is given an acknowledgement property.
 */
package bike.cobi.domain.services.peripherals

import bike.cobi.Mockable
import bike.cobi.domain.entities.WeakListenerSet
import bike.cobi.domain.spec.SpecTools
import bike.cobi.domain.spec.dataplatform.definitions.MixedGateway
import bike.cobi.domain.spec.protocol.Hub
import bike.cobi.domain.spec.protocol.definitions.ErrorProvider
import java.util.concurrent.Executors
import javax.inject.Inject

@Mockable
open class ChannelErrorHandlersFactory @Inject constructor(
        private val appGateway: MixedGateway
) {

    /**
     * Creates a ChannelErrorHandler for each error provider, each with its own single-thread executor.
     */
    fun create(listeners: WeakListenerSet<ICOBIErrorCodesListener>, updateErrorLevel: () -> Unit, clearAllErrors: () -> Unit): Map<ErrorProvider, ChannelErrorHandler> {
        // Each provider gets its own new scheduled executor, so N providers start N threads. The
        // callbacks are wrapped in fresh lambdas that call the caller's functions. All non-hub
        // channels get a null acknowledgement property. If a provider occurred twice, toMap would
        // keep the last handler.
        return SpecTools.errorProviders()
                .map { provider ->
                    provider to ChannelErrorHandler(
                            errorProvider = provider,
                            appGateway = appGateway,
                            timeoutExecutor = Executors.newSingleThreadScheduledExecutor(),
                            listeners = listeners,
                            updateErrorLevel = { updateErrorLevel() },
                            clearAllErrors = { clearAllErrors() },
                            acknowledgementProperty = if (provider.toChannel() == Hub.channel()) Hub.errorAcknowledgement else null
                    )
                }
                .toMap()
    }
}
