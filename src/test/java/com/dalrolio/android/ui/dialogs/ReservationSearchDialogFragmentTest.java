package com.dalrolio.android.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.Reservation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The reservation search dialog starts from a party of two at the next evening slot; searching
 * hands that reservation and the search term back and keeps it for next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class ReservationSearchDialogFragmentTest {

    @Test
    public void searchingHandsBackAndKeepsTheReservation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        Object[] searched = new Object[2];
        ReservationSearchDialogFragment dialog =
                ReservationSearchDialogFragment.newInstance(EventIri.SearchTagFilterReservationCancel);
        dialog.setSearchTerm("sushi");
        dialog.setListener((reservation, term) -> {
            searched[0] = reservation;
            searched[1] = term;
        });
        dialog.show(activity.getSupportFragmentManager(), "reservation");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        assertEquals("2 people", ((Button) shown.findViewById(R.id.reservation_party_picker)).getText().toString());
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Reservation reservation = (Reservation) searched[0];
        assertEquals(2, reservation.getPartySize());
        assertEquals("sushi", searched[1]);
        Reservation kept = AppData.instance().getPreferences().getReservation();
        assertEquals(2, kept.getPartySize());
        assertEquals(reservation.getTime().getTime() / 1000, kept.getTime().getTime() / 1000);
    }
}
