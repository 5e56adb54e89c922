package com.dalrolio.android.services.job.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** Server task names mapped to the profile tasks. */
public class ProfileTaskTypeTest {

    @Test
    public void profileTaskAliases() {
        assertEquals(new HashSet<>(Arrays.asList(ProfileTaskType.WRITE_REVIEW, null)),
                ProfileTaskType.convertAllAliasToTaskType(Arrays.asList("write_review", "write_review", "unknown")));
        assertTrue(ProfileTaskType.convertAllAliasToTaskType(null).isEmpty());
    }
}
