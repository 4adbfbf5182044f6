/*
 * Adds UserDao helpers that read or replace a user's route; both hit the DAO synchronously and are
 * marked for worker threads.
 */
package bike.cobi.lib.dao

import android.support.annotation.WorkerThread

import bike.cobi.lib.dao.entities.Route
import bike.cobi.lib.dao.entities.User
import bike.cobi.lib.dao.entities.UserDao

@WorkerThread
fun UserDao.loadRouteByUserId(userId: Long?): Route? {
    val user = load(userId)
    return user?.route
}

@WorkerThread
fun UserDao.setRouteAndUpdateUser(user: User?, newRoute: Route?) {
    // A null user makes this a no-op, so nothing is written.
    if (user != null) {
        user.route = newRoute
        update(user)
    }
}
