/*
 * Value object holding a hub address, with equality and hashing following that address.
 */
package bike.cobi.app.presentation.setupguide

data class CustomizationDoneEvent(val hubAddress: String)
