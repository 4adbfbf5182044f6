/*
 * Common Throwable base for bonding failures, so callers can match its subclasses exhaustively.
 */
package bike.cobi.rxble

sealed class BondError : Throwable()
