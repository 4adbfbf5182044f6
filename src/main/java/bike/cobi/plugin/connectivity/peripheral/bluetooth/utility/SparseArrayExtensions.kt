package bike.cobi.plugin.connectivity.peripheral.bluetooth.utility

import android.util.SparseArray

/**
 * Extension function that returns a map representation of
 * this [SparseArray].
 */
fun<T> SparseArray<T>.toMap(): Map<Int, T> {
    val map = mutableMapOf<Int, T>()
    // Iterates by index; SparseArray keys are unique, so no entry overwrites another in the map.
    for (i in 0 until this.size()) {
        val key = this.keyAt(i)
        val value = this.valueAt(i)
        map[key] = value
    }
    return map
}
