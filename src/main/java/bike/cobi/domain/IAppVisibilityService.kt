/*
 * Gives app foreground state as a direct query and as Rx Boolean streams.
 */
package bike.cobi.domain

import io.reactivex.Observable

interface IAppVisibilityService {

    fun observeBackground(): Observable<Boolean>
    fun initialize()
    fun isInForeground(): Boolean
    fun observeVisibility(): Observable<Boolean>
}
