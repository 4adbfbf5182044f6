/*
 * Connection action carrying the requested priority as a plain Int, with no range check here.
 */
package bike.cobi.rxble

data class RequestConnectionPriority(val connectionPriority: Int) : ConnectionAction()
