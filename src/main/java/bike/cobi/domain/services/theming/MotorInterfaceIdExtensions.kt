/*
 * True for either of the two Bosch motor interface ids.
 */
package bike.cobi.domain.services.theming

import bike.cobi.domain.spec.protocol.types.enums.MotorInterfaceId

fun MotorInterfaceId.isBosch() = this == MotorInterfaceId.BOSCH || this == MotorInterfaceId.BOSCH_2013
