package com.dalrolio.android.w3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.bizpageshared.connect.CtaLabel;
import com.dalrolio.android.services.job.util.ProfileTaskType;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** Server strings mapped to the app's constants. */
public class WireValuesTest {

    @Test
    public void ctaLabelFallsBackToViewBusiness() {
        assertEquals(CtaLabel.REQUEST_A_QUOTE, CtaLabel.fromString("raq"));
        assertEquals(CtaLabel.VIEW_BUSINESS, CtaLabel.fromString("brand_new_label"));
        assertEquals(CtaLabel.VIEW_BUSINESS, CtaLabel.fromString(null));
    }

    @Test
    public void profileTaskAliases() {
        assertEquals(new HashSet<>(Arrays.asList(ProfileTaskType.WRITE_REVIEW, null)),
                ProfileTaskType.convertAllAliasToTaskType(Arrays.asList("write_review", "write_review", "unknown")));
        assertTrue(ProfileTaskType.convertAllAliasToTaskType(null).isEmpty());
    }
}
