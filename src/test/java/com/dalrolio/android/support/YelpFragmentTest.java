package com.dalrolio.android.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import com.dalrolio.android.TestApplication;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.ui.panels.PanelError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The base screen shows a failure over its view, also over the view it gets back when the user
 * comes back to it from a screen opened over it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class YelpFragmentTest {

    public static class Screen extends YelpFragment {
    }

    @Test
    public void anErrorShowsOverTheViewTheScreenGetsBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Screen screen = new Screen();
        manager.beginTransaction().add(android.R.id.content, screen).commitNow();
        screen.populateError(ErrorType.NO_CONNECTION);

        manager.beginTransaction().replace(android.R.id.content, new Screen()).addToBackStack(null).commit();
        manager.executePendingTransactions();
        manager.popBackStackImmediate();
        screen.populateError(ErrorType.NO_CONNECTION);

        ViewGroup view = (ViewGroup) screen.requireView();
        View panel = view.getChildAt(view.getChildCount() - 1);
        assertTrue(panel instanceof PanelError);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }
}
