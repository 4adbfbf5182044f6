/*
 * Wraps an injected Gson to turn JSON text into an instance of a given class.
 */
package bike.cobi.domain.utils

import bike.cobi.Mockable

import com.google.gson.Gson

@Mockable
class JsonConverter(private val gson: Gson) {

    fun <T> jsonToObject(json: String, clazz: Class<T>): T  {
        return gson.fromJson(json, clazz)
    }

}
