/*
 * Period and unit of NightModeService's recalculation timer: one minute.
 */
package bike.cobi.domain.services

import java.util.concurrent.TimeUnit

internal val INTERVAL: Pair<Long, TimeUnit> = Pair(1L, TimeUnit.MINUTES)
