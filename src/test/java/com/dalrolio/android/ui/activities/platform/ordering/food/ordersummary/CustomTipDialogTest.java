package com.dalrolio.android.ui.activities.platform.ordering.food.ordersummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.resources.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The custom tip is typed as money with two decimals and handed to the order summary on OK. */
@RunWith(RobolectricTestRunner.class)
public class CustomTipDialogTest {

    @Test
    public void theTipTypedIsFormattedAndHandedOn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> tips = new ArrayList<>();
        CustomTipDialog dialog = new CustomTipDialog();
        dialog.setListener(tips::add);
        dialog.show(host.getSupportFragmentManager(), "tip");
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertFalse(shown.getButton(Dialog.BUTTON_POSITIVE).isEnabled());
        EditText input = shown.findViewById(R.id.tip_input);
        input.setText("12.345");
        assertEquals("123.45", input.getText().toString());

        shown.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("123.45"), tips);
    }
}
