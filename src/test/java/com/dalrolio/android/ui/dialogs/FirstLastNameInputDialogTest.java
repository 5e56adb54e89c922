package com.dalrolio.android.ui.dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.RootActivity;
import com.dalrolio.android.ui.activities.onboarding.ActivityOnboarding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The name prompt of social sign-up, over the onboarding screen: it stays open until both names are given. */
@RunWith(RobolectricTestRunner.class)
public class FirstLastNameInputDialogTest {

    @Test
    public void asksUntilBothNamesAreGiven() {
        Activity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        ActivityOnboarding screen = Robolectric.buildActivity(ActivityOnboarding.class,
                shadowOf(root).getNextStartedActivity()).setup().visible().get();
        String[] names = new String[2];
        FirstLastNameInputDialog prompt = FirstLastNameInputDialog.newInstance();
        prompt.setListener((first, last) -> {
            names[0] = first;
            names[1] = last;
        });
        prompt.show(screen.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertEquals("One more thing", shadowOf(dialog).getTitle().toString());
        EditText first = dialog.findViewById(R.id.first_name);
        EditText last = dialog.findViewById(R.id.last_name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Error", String.valueOf(first.getError()));
        assertNull(last.getError());

        first.setText("Ada");
        assertNull(first.getError());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Error", String.valueOf(last.getError()));
        assertTrue(dialog.isShowing());
        assertNull(names[0]);

        last.setText("Lovelace");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertArrayEquals(new String[] {"Ada", "Lovelace"}, names);
        assertFalse(dialog.isShowing());
    }
}
