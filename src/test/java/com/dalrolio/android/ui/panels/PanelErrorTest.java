package com.dalrolio.android.ui.panels;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.network.NoConnectionException;
import com.dalrolio.android.ui.bento.ErrorPanelComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The error panel a screen's list shows (through its error component) gives the message of the error
 * its request failed with, and its retry button calls the screen back.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelErrorTest {

    @Test
    public void showsTheErrorOfAFailedRequestAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] retries = {0};
        ErrorPanelComponent component = new ErrorPanelComponent(
                ErrorType.getTypeFromException(new NoConnectionException("offline", null)),
                new ErrorPanel.ErrorPanelListener() {
                    @Override
                    public void onRetry() {
                        retries[0]++;
                    }
                });
        ErrorPanelComponent.ErrorViewHolder holder = new ErrorPanelComponent.ErrorViewHolder();
        View view = holder.createView(new FrameLayout(activity));
        holder.bind(component.getListener(0), component.getState(0));

        TextView text = view.findViewById(R.id.error_panel_text);
        TextView button = view.findViewById(R.id.error_panel_button);
        assertEquals("You're not connected to the internet.", text.getText().toString());
        assertEquals("Retry", button.getText().toString());
        button.performClick();
        assertEquals(1, retries[0]);

        // An error that offers no action shows no button.
        component.setErrorType(ErrorType.NO_RESULTS);
        holder.bind(component.getListener(0), component.getState(0));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void aPlainFailureShowsTheGenericMessageAfterAnUnmatchedError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ErrorType.getTypeFromException(new YelpException(YelpException.ERROR_INVALID_MIME_TYPE));
        PanelError panel = new PanelError(activity);
        panel.setError(ErrorType.getTypeFromException(new IllegalStateException("failed")));

        TextView text = panel.findViewById(R.id.error_panel_text);
        assertEquals("An unknown error occurred.", text.getText().toString());
    }
}
