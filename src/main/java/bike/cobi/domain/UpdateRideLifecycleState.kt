/*
 * Action that carries an optional ride lifecycle state; the default None holds no value.
 */
package bike.cobi.domain

import bike.cobi.domain.spec.protocol.types.enums.RideLifecycleState
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional

data class UpdateRideLifecycleState(val newValue: Optional<RideLifecycleState> = None) : AppStateAction()
