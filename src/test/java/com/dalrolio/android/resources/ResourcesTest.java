package com.dalrolio.android.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import com.dalrolio.android.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The manifest, aapt's R and resource APK, and the AAR resources, as Robolectric reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class ResourcesTest {

    @Test
    public void applicationStartsWithItsThemeAndAnAppCompatActivityRuns() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TestApplication);
        TypedValue value = new TypedValue();
        assertTrue(app.getTheme().resolveAttribute(com.dalrolio.android.R.attr.colorPrimary, value, true));
        assertEquals(app.getColor(com.dalrolio.android.R.color.red_dark_interface), value.data);
        // AppCompat refuses to start under a theme that is not its own.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(activity.getSupportActionBar() == null);
    }

    @Test
    public void secondPackageRAndNumericIdsReachTheSameResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Other", app.getString(R.string.other));
        assertEquals(2131953811, R.string.other);
        // Numeric ids as the code writes them: a string, and a layout with the view looked up in it.
        assertEquals("Next", app.getString(2131953639));
        View root = LayoutInflater.from(app).inflate(2131558523, null);
        assertTrue(root.findViewById(2131363733) instanceof ListView);
    }
}
