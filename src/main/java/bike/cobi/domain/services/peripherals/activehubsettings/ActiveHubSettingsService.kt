package bike.cobi.domain.services.peripherals.activehubsettings

import bike.cobi.domain.plugins.connectivity.PeripheralIdentifier
import bike.cobi.domain.spec.protocol.definitions.Property

/**
 * Scopes the key to one hub, e.g. "<identifier>/<property path>", so each hub keeps separate saved
 * values.
 */
fun PeripheralIdentifier.createSettingKeyForProperty(property: Property<*>): String = identifier + "/" + property.path()
