package com.dalrolio.android.ui.activities.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A tabbed screen shows the fragment of the tab picked. */
@RunWith(RobolectricTestRunner.class)
public class YelpTabActivityTest {

    /** A tabbed screen as the app's would be written: it adds its tabs once the host is set up. */
    public static class TabsScreen extends YelpTabActivity {
        public static class First extends Fragment {
        }

        public static class Second extends Fragment {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getTabHost().addTab(getTabHost().newTabSpec("first").setIndicator("First"), First.class, null);
            getTabHost().addTab(getTabHost().newTabSpec("second").setIndicator("Second"), Second.class, null);
        }
    }

    @Test
    public void showsTheFragmentOfTheTabPicked() {
        TabsScreen screen = Robolectric.buildActivity(TabsScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("first", screen.getTabHost().getCurrentTabTag());
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("first") instanceof TabsScreen.First);

        screen.getTabHost().setCurrentTabByTag("second");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("second") instanceof TabsScreen.Second);
    }
}
