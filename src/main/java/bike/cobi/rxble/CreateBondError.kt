/*
 * Singleton bonding error with no fields, so all reports share one instance.
 */
package bike.cobi.rxble

object CreateBondError : BondError()
