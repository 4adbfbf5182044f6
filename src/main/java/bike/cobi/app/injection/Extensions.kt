/*
 * Returns the instance the application object graph binds to the given class.
 */
package bike.cobi.app.injection

import android.support.annotation.VisibleForTesting

@VisibleForTesting
fun <T> getObject(type: Class<T>): T {
    return InjectionManager.getApplicationGraph().get(type)
}
