package bike.cobi.app.trackupload

import androidx.work.WorkManager
import bike.cobi.Mockable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A class that provides the [WorkManager] instance.
 */
@Singleton
@Mockable
class WorkManagerProvider @Inject constructor() {

    /**
     * Fetched on every access rather than cached, and open so it can be overridden.
     */
    open val workManager: WorkManager
        get() = WorkManager.getInstance()

}
