package com.dalrolio.android.support.appratingprompt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ApplicationSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The app-rating prompt counts its showing and waits four more days before the next; "rate" opens
 * the app's store page on the web when no Play Store app is installed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class AppRatingDialogFragmentTest {

    @Test
    public void rateOpensTheStorePage() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        AppRatingDialogFragment prompt = new AppRatingDialogFragment();
        Bundle args = new Bundle();
        args.putString("source", "home");
        prompt.setArguments(args);
        prompt.show(activity.getSupportFragmentManager(), "rate");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = prompt.getDialog();
        assertEquals("How would you rate the app?", ((TextView) shown.findViewById(R.id.sub_text)).getText().toString());
        ApplicationSettings settings = AppData.instance().getApplicationSettings();
        assertEquals(4, settings.getDaysUntilRatePrompt());
        assertEquals(1, settings.getAppRatingPromptShownTimes().size());

        shown.findViewById(R.id.play_store_rate_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(shown.isShowing());
    }
}
