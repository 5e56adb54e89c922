package com.dalrolio.android.bizpageshared.connect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Server strings mapped to the call-to-action labels. */
public class CtaLabelTest {

    @Test
    public void ctaLabelFallsBackToViewBusiness() {
        assertEquals(CtaLabel.REQUEST_A_QUOTE, CtaLabel.fromString("raq"));
        assertEquals(CtaLabel.VIEW_BUSINESS, CtaLabel.fromString("brand_new_label"));
        assertEquals(CtaLabel.VIEW_BUSINESS, CtaLabel.fromString(null));
    }
}
