/*
 * With remote versions [5,4,3], local 3 or 6 counts as outdated, 4 does not, and an empty list
 * never does.
 */
package bike.cobi.plugin.skobbler.navigation

fun Int.isOutdated(remoteMapVersions: List<Int>): Boolean {
	val remoteMapVersionSet = remoteMapVersions.toSet()
	return !remoteMapVersionSet.isEmpty() && (remoteMapVersionSet.lastOrNull() == this || !remoteMapVersionSet.contains(this))
}
