package com.dalrolio.android.ui.activities.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.model.arch.enums.ErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A list screen's fragment shows the loading panel while its list loads and, when the load fails,
 * the error panel in its place, whose retry button calls the screen back.
 */
@RunWith(RobolectricTestRunner.class)
public class YelpListFragmentTest {

    /** A list screen as the app's list fragments are written: it loads on demand. */
    public static class ListScreen extends YelpListFragment {
        int loads;

        @Override
        protected void onLoadMore() {
            loads++;
        }
    }

    @Test
    public void showsLoadingThenTheErrorPanelOfAFailedLoadAndRetries() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListScreen screen = new ListScreen();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ShadowLooper.idleMainLooper();

        screen.showLoading();
        assertSame(screen.getLoadingView(), screen.getScrollListView().getEmptyView());

        final int[] retries = {0};
        screen.showError(ErrorType.NO_CONNECTION, () -> retries[0]++);
        View error = screen.getScrollListView().getEmptyView();
        assertSame(screen.getErrorView(), error);
        assertNull(screen.getLoadingView().getParent());
        assertEquals("You're not connected to the internet.",
                ((TextView) error.findViewById(R.id.error_panel_text)).getText().toString());
        error.findViewById(R.id.error_panel_button).performClick();
        assertEquals(1, retries[0]);

        // Reloading starts again from the first item.
        screen.addOffset(20);
        screen.reload();
        assertEquals(0, screen.getOffset());
        assertEquals(1, screen.loads);
    }
}
