/*
 * Stateless disconnect request, shared as one DeviceAction instance.
 */
package bike.cobi.rxble

object Disconnect : DeviceAction()
