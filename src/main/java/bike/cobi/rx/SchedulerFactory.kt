/*
 * Declares the io, computation and main RxJava schedulers that callers receive.
 */
package bike.cobi.rx

import io.reactivex.Scheduler

interface SchedulerFactory {
    val io: Scheduler
    val computation: Scheduler
    val main: Scheduler
}
