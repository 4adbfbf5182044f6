/*
 * Contract for a channel that exposes its control and stream error properties and can return
 * itself as a Channel.
 */
package bike.cobi.domain.spec.protocol.definitions;

import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeControl;
import bike.cobi.domain.spec.protocol.types.structs.ErrorCodeStream;

public interface ErrorProvider {

    // Abstracts
    Property<ErrorCodeControl> errorsControl();

    Property<ErrorCodeStream> errorsStream();

    Channel toChannel();
}
