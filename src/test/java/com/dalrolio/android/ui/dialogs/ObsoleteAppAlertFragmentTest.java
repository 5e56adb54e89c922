package com.dalrolio.android.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.ObsoleteAppAlert;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A forced update prompt: no "remind me later", back doesn't close it, and "update" opens the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ObsoleteAppAlertFragmentTest {

    @Test
    public void aForcedUpdateCanOnlyBeTaken() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        ObsoleteAppAlert alert = ObsoleteAppAlert.CREATOR.parse(new JSONObject("{\"title\": \"Time to update\","
                + " \"is_cancelable\": false, \"upgrade_prompt\": {\"message\": \"This version is no longer supported.\","
                + " \"url\": \"market://details?id=com.dalrolio.android\"}}"));
        ObsoleteAppAlertFragment fragment = ObsoleteAppAlertFragment.newInstance(alert);
        fragment.show(activity.getSupportFragmentManager(), "update");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = fragment.getDialog();
        assertEquals("Time to update",
                ((TextView) dialog.findViewById(R.id.obsolete_app_alert_dialog_title)).getText().toString());
        assertEquals("This version is no longer supported.",
                ((TextView) dialog.findViewById(R.id.obsolete_app_alert_dialog_message)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.obsolete_app_alert_dialog_reminder_button).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.obsolete_app_alert_dialog_upgrade_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalrolio.android", store.getDataString());
    }
}
