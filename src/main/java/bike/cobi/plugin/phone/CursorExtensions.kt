/*
 * Row iteration helpers that close the cursor when done, even if the block throws. The isClosed
 * check stops the loop if the block closes the cursor.
 */
package bike.cobi.plugin.phone

import android.database.Cursor

fun Cursor.forEachRow(f: Cursor.() -> Unit) {
    use {
        while (!it.isClosed && it.moveToNext()) {
            f(it)
        }
    }
}

fun <T> Cursor.map(f: Cursor.() -> T): List<T> = use {
    with(arrayListOf<T>()) {
        while (!it.isClosed && it.moveToNext()) {
            add(f(it))
        }
        toList()
    }
}
