package com.dalrolio.android.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A reservation that needs a card: "Call" opens the dialer on the business's number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class CallNumberDialogTest {

    @Test
    public void callDialsTheNumber() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        CallNumberDialog dialog = new CallNumberDialog();
        Bundle args = new Bundle();
        args.putString("phone.number", "+14155550123");
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "call");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals(activity.getString(R.string.reservation_requires_credit_card), shadowOf(shown).getMessage().toString());
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+14155550123", dial.getDataString());
    }
}
