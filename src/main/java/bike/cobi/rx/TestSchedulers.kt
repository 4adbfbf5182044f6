/*
 * Implements SchedulerFactory with trampoline schedulers by default, so queued work runs on the
 * calling thread.
 */
package bike.cobi.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class TestSchedulers(override val io: Scheduler = Schedulers.trampoline(),
                     override val computation: Scheduler = Schedulers.trampoline(),
                     override val main: Scheduler = Schedulers.trampoline()) : SchedulerFactory
