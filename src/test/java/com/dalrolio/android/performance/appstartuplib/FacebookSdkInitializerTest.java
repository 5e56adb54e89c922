package com.dalrolio.android.performance.appstartuplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.startup.InitializationProvider;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's startup provider, as Android creates it when the app starts, starts the Facebook SDK with the app's id. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSdkInitializerTest {

    @Test
    public void theAppsStartStartsTheFacebookSdk() {
        Robolectric.setupContentProvider(InitializationProvider.class);

        assertTrue(FacebookSdk.isInitialized());
        assertEquals("0", FacebookSdk.getApplicationId());
    }
}
