package com.dalrolio.android.services.userlocation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.os.SystemClock;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** services/userlocation: which location fixes are accurate and recent enough for a request. */
@RunWith(RobolectricTestRunner.class)
public class LocationRulesTest {

    private static Location fix(float accuracy, long ageMillis) {
        Location location = new Location("test");
        if (accuracy >= 0) {
            location.setAccuracy(accuracy);
        }
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() - ageMillis * 1_000_000L);
        return location;
    }

    @Test
    public void accuracyBoundIsInclusiveAndUnknownAcceptsAnything() {
        assertTrue(Accuracies.MEDIUM.satisfies(fix(200f, 0)));
        assertFalse(Accuracies.MEDIUM.satisfies(fix(201f, 0)));
        assertFalse(Accuracies.COARSE.satisfies(fix(-1f, 0)));
        assertTrue(Accuracies.UNKNOWN.satisfies(null));
    }

    @Test
    public void recentnessExcludesTheBound() {
        SystemClock.setCurrentTimeMillis(10 * 60_000L);
        assertTrue(Recentness.MINUTE.satisfies(fix(10f, 59_000L)));
        assertFalse(Recentness.MINUTE.satisfies(fix(10f, 60_000L)));
        assertTrue(Recentness.MINUTE_5.satisfies(fix(10f, 90_000L)));
        assertFalse(Recentness.HOUR.satisfies((Location) null));
    }
}
