/*
 * Holds the time pattern string picked when the device uses 24-hour time.
 */
package bike.cobi.app.presentation.utils.helper

data class Format24h(val value: String)
