package com.dalrolio.android.varanus.shutoff

import com.dalrolio.android.shutoff.ShutoffPersister
import com.dalrolio.android.shutoff.ShutoffRecord
import com.dalrolio.android.shutoff.ShutoffSettings
import com.google.android.gms.common.util.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TrafficShutoffTest {

    private var now = 0L
    private val clock = object : Clock {
        override fun currentTimeMillis() = now
        override fun elapsedRealtime() = now
        override fun nanoTime() = now * 1_000_000
        override fun currentThreadTimeMillis() = now
    }
    private val saved = HashMap<String, ShutoffRecord>()
    private val persister = object : ShutoffPersister {
        override fun load(endpoint: String) = saved[endpoint]?.copy() ?: ShutoffRecord("INACTIVE", 1, endpoint, 0)
        override fun save(record: ShutoffRecord) { saved[record.endpoint] = record.copy() }
    }

    private fun shutoff(clock: Clock = this.clock) = CategoryOfTrafficShutoff(clock, object : ShutoffSettings.Randomizer {}, persister, "/search",
        ShutoffSettings.Config(1000))

    @Test
    fun shutoffBlocksUntilItsDeadlineThenAttemptsAndPersists() {
        val category = shutoff()
        assertFalse(category.isBlocked())
        category.enterShutoff()
        now = 999
        assertTrue(category.isBlocked())
        assertEquals("SHUTOFF", saved.getValue("/search").state)
        now = 1011
        assertFalse(category.isBlocked())
        assertEquals("ATTEMPTING", saved.getValue("/search").state)
        // a new instance resumes from what was saved
        assertEquals(2, saved.getValue("/search").failureCount)
    }

    @Test
    fun eachShutoffLastsLongerUpToFiveIntervals() {
        val category = shutoff()
        repeat(7) { category.enterShutoff() }
        assertEquals(5, saved.getValue("/search").failureCount)
        val until = saved.getValue("/search").shutoffUntil
        assertTrue(until in 5000..5010)
        now = 4999
        assertTrue(shutoff().isBlocked())
    }

    @Test
    fun aShutoffSavedBeforeARebootEndsOnTime() {
        var uptime = 864_000_000L
        val rebooting = object : Clock {
            override fun currentTimeMillis() = now
            override fun elapsedRealtime() = uptime
            override fun nanoTime() = uptime * 1_000_000
            override fun currentThreadTimeMillis() = uptime
        }
        shutoff(rebooting).enterShutoff()
        uptime = 0
        now = 1011
        assertFalse(shutoff(rebooting).isBlocked())
    }
}
