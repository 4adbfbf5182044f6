/*
 * Checks that the running average survives two samples with one timestamp and that reset() leaves
 * the object averaging like a new one.
 */
package bike.cobi.intelligence

import org.junit.Assert.assertEquals
import org.junit.Test

class StatisticsTest {

    @Test
    fun twoValuesInTheSameMillisecondLeaveTheAverageANumber() {
        val statistics = Statistics()
        statistics.feedValue(10.0, 1000)
        statistics.feedValue(20.0, 1000)
        statistics.feedValue(30.0, 2000)
        // The first two samples share a timestamp, so the time step between them is zero. That
        // zero step must still leave the average a finite 30.0 once a later sample arrives.
        assertEquals(30.0, statistics.average, 1e-9)
    }

    @Test
    fun aResetStatisticsAveragesAsANewOne() {
        val statistics = Statistics()
        statistics.feedValue(10.0, 1000)
        statistics.feedValue(20.0, 3000)
        statistics.reset()
        statistics.feedValue(5.0, 5000)
        assertEquals(Statistics().apply { feedValue(5.0, 5000) }.average, statistics.average, 0.0)
    }
}
