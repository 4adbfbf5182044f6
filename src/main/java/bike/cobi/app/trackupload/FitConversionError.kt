/*
 * One shared Exception instance with no message; its stack trace is recorded once, on first use.
 */
package bike.cobi.app.trackupload

object FitConversionError : Exception()
