/*
 * Singleton bonding error with no details, so every occurrence is the same instance.
 */
package bike.cobi.rxble

object BondNoneError : BondError()
