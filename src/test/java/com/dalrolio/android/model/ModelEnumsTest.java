package com.dalrolio.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.model.enums.VerifiedLicenseStatus;
import com.dalrolio.android.model.privacypolicy.enums.GDPRCountries;
import com.dalrolio.android.model.reviews.enums.ReviewSource;

import java.util.Locale;

import org.junit.Test;

/** Enums map the API's strings to their constants. */
public class ModelEnumsTest {

    @Test
    public void reviewSourceFromApiAlias() {
        assertEquals(ReviewSource.WriteAReviewEmailPostRaq, ReviewSource.getReviewSourceFromAPIAlias("post-raq"));
        assertEquals(ReviewSource.WriteAReviewEmailReservationSeatMe, ReviewSource.getReviewSourceFromAPIAlias("welcome"));
        assertEquals(ReviewSource.FromWebsite, ReviewSource.getReviewSourceFromAPIAlias("unknown"));
    }

    @Test
    public void reviewSourceFromUtmSource() {
        assertEquals(ReviewSource.DraftReminderPush, ReviewSource.getReviewSourceFromUtmSource("draft_reminder"));
        assertEquals(ReviewSource.HomeYnra, ReviewSource.getReviewSourceFromUtmSource("home/ynra"));
        assertEquals(ReviewSource.Empty, ReviewSource.getReviewSourceFromUtmSource("feed/main/ynra"));
    }

    @Test
    public void gdprCountriesMatchExactCodes() {
        assertTrue(GDPRCountries.contains("DE"));
        assertFalse(GDPRCountries.contains("de"));
        assertFalse(GDPRCountries.contains(null));
    }

    @Test
    public void verifiedLicenseStatusIsReadOnATurkishDevice() {
        Locale device = Locale.getDefault();
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            assertEquals(VerifiedLicenseStatus.VERIFIED, VerifiedLicenseStatus.fromApiString("verified"));
            assertEquals(VerifiedLicenseStatus.PENDING_VERIFICATION, VerifiedLicenseStatus.fromApiString("pending_verification"));
        } finally {
            Locale.setDefault(device);
        }
    }
}
