package bike.cobi.domain.plugins

import bike.cobi.domain.spec.dataplatform.definitions.StateManager
import bike.cobi.domain.spec.protocol.definitions.Message

/**
 * State manager that ignores every committed message.
 */
object NoOpsStateManager: StateManager {
    /**
     * The body is empty: every message is dropped and no state is kept.
     */
    override fun <T> commit(msg: Message<T>) {
    }
}
