// Stand-in for koptional (com.gojuno:koptional, not served here): the optional value the code passes through Rx
// streams, which cannot carry null. Java reaches toOptional() through this file's facade, OptionalKt.
package com.gojuno.koptional

sealed class Optional<out T : Any> {
    /** The value, or null for [None]. */
    abstract fun toNullable(): T?
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null

    override fun toString() = "None"
}

/** [Some] for a value, [None] for null. */
fun <T : Any> T?.toOptional(): Optional<T> = if (this == null) None else Some(this)

/** The same as the member; Kotlin callers import it by this name. */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun <T : Any> Optional<T>.toNullable(): T? = toNullable()
