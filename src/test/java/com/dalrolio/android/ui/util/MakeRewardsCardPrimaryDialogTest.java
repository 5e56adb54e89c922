package com.dalrolio.android.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.RewardsCreditCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Making a rewards card primary asks about the card by its name; confirming hands the card back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MakeRewardsCardPrimaryDialogTest {

    @Test
    public void confirmingHandsTheCardBack() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        RewardsCreditCard card = new RewardsCreditCard("4242", "Visa ending in 4242", RewardsCreditCard.Type.VISA, false);
        RewardsCreditCard[] confirmed = new RewardsCreditCard[1];
        MakeRewardsCardPrimaryDialog dialog = MakeRewardsCardPrimaryDialog.newInstance(card);
        dialog.listener = new MakeRewardsCardPrimaryDialog.PrimaryCardListener() {
            @Override
            public void onConfirmed(RewardsCreditCard chosen) {
                confirmed[0] = chosen;
            }

            @Override
            public void onCancelled() {
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "primary");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        android.widget.TextView message = shown.findViewById(android.R.id.message);
        assertTrue(message.getText().toString(), message.getText().toString().contains("Visa ending in 4242"));
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(card, confirmed[0]);
    }
}
