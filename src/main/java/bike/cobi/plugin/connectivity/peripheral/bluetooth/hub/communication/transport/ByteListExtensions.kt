/*
 * Removes bytes from the front of a mutable list and returns a copy of them; pop takes fewer bytes
 * when the list is shorter than asked.
 */
package bike.cobi.plugin.connectivity.peripheral.bluetooth.hub.communication.transport

import kotlin.math.min

fun MutableList<Byte>.pop(count: Int): List<Byte> {
    val range = this.subList(0, min(count, this.size))
    val popped = range.toList()
    range.clear()
    return popped
}

fun MutableList<Byte>.popAll(): List<Byte> {
    val popped = this.toList()
    this.clear()

    return popped
}

/**
 * An empty list throws NoSuchElementException, because pop(0) returns nothing for first() to read.
 */
fun MutableList<Byte>.popFirst(): Byte {
    return this.pop(min(1, this.size)).first()
}
