package com.dalrolio.android.ui.panels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.network.NoConnectionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The error panel shows the message of the error a request failed with, and its retry button calls back. */
@RunWith(RobolectricTestRunner.class)
public class PanelErrorTest {

    @Test
    public void showsTheErrorOfAFailedRequestAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PanelError panel = new PanelError(activity);
        final int[] retries = {0};
        panel.setError(ErrorType.getTypeFromException(new NoConnectionException("offline", null)),
                new ErrorPanel.ErrorPanelListener() {
                    @Override
                    public void onRetry() {
                        retries[0]++;
                    }
                });

        TextView text = panel.findViewById(R.id.error_panel_text);
        TextView button = panel.findViewById(R.id.error_panel_button);
        assertEquals("You're not connected to the internet.", text.getText().toString());
        assertEquals("Retry", button.getText().toString());
        button.performClick();
        assertEquals(1, retries[0]);

        // An error that offers no action shows no button.
        panel.setError(ErrorType.NO_RESULTS);
        assertEquals(View.GONE, button.getVisibility());
    }
}
