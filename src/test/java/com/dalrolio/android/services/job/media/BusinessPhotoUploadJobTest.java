package com.dalrolio.android.services.job.media;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.YelpException;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A failed photo upload is tried again unless its file is gone or the user may no longer contribute. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPhotoUploadJobTest {
    private final BusinessPhotoUploadJob job =
            new BusinessPhotoUploadJob("b1", null, "", "/nowhere.jpg", null, null, 0, 0);

    @Test
    public void aFailureIsRetriedUnlessARerunCannotHelp() {
        assertTrue(job.shouldReRunOnThrowable(new YelpException(YelpException.ERROR_SERVER_RESPONSE)));
        assertFalse(job.shouldReRunOnThrowable(new RuntimeException(new FileNotFoundException("/nowhere.jpg"))));
        assertFalse(job.shouldReRunOnThrowable(ApiException.getExceptionForCode(72, null)));
    }
}
