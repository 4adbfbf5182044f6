/*
 * Maps the two peripheral types that report battery condition to the protocol property that
 * carries it. Any other type throws IllegalArgumentException, so callers must check the type
 * first.
 */
@file:JvmName("PeripheralTypeExtensionsKt")

package bike.cobi.app.presentation.widgets.view

import bike.cobi.domain.entities.connectivity.device.PeripheralType
import bike.cobi.domain.spec.protocol.Battery
import bike.cobi.domain.spec.protocol.RearLight
import bike.cobi.domain.spec.protocol.definitions.Property
import bike.cobi.domain.spec.protocol.types.structs.BatteryCondition

/* Given a PeripheralType, retrieves the battery property for that peripheral type */
fun PeripheralType.toBatteryConditionProperty(): Property<BatteryCondition> =
        when (this) {
            PeripheralType.COBI_PRO       -> Battery.state
            PeripheralType.COBI_REARLIGHT -> RearLight.batteryState
            else                          -> throw IllegalArgumentException("Peripheral type must be one of ${PeripheralType.COBI_PRO} or ${PeripheralType.COBI_REARLIGHT}")
        }
