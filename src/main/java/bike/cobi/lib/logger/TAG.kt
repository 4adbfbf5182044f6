package bike.cobi.lib.logger

/**
 * Simple class name of the receiver's type, usable as a log tag.
 */
private inline val <reified T> T.TAG: String
    get() = T::class.java.simpleName
