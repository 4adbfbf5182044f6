/*
 * Hands out one scheduler backed by a single-thread executor. It is created on the first invoke
 * and shared by every later call, so work queued through it runs one task at a time.
 */
package bike.cobi.rx

import bike.cobi.Mockable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Inject

@Mockable
class SingleThreadSchedulerProvider @Inject constructor() {
    private val scheduler: Scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor())
    }
    operator fun invoke() = scheduler
}
