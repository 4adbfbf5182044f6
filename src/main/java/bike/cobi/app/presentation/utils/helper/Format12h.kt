/*
 * Holds the time pattern string picked when the device uses 12-hour time.
 */
package bike.cobi.app.presentation.utils.helper

data class Format12h(val value: String)
