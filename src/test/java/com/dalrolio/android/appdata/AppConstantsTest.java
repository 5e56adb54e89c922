package com.dalrolio.android.appdata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void toPixelsScalesByTheScreenDensityAndRoundsToTheNearestPixel() {
        // density 1.5: 13 dip is 19.5 pixels, rounded up; 1 dip is 1.5, rounded up
        assertEquals(20, AppConstants.toPixels(13));
        assertEquals(2, AppConstants.toPixels(1));
        assertEquals(0, AppConstants.toPixels(0));
    }
}
