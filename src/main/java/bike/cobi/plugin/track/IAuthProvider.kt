/*
 * Stores and reads string user data by key, and reads may yield null.
 */
package bike.cobi.plugin.track

interface IAuthProvider {
	fun getUserData(key: String): String?
	fun setUserData(key: String, value: String?)
}
