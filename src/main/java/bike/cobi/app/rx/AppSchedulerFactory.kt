/*
 * Supplies the app's RxJava schedulers: computation and io come from Schedulers, and main is the
 * Android main-thread scheduler, looked up on each read.
 */
package bike.cobi.app.rx

import bike.cobi.rx.SchedulerFactory
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppSchedulerFactory : SchedulerFactory {
    override val computation: Scheduler
        get() = Schedulers.computation()

    override val io: Scheduler
        get() = Schedulers.io()

    override val main: Scheduler
        get() = AndroidSchedulers.mainThread()

}
