/*
 * Sealed base for connection requests; its subclasses must share this package and module.
 */
package bike.cobi.rxble

sealed class ConnectionAction
