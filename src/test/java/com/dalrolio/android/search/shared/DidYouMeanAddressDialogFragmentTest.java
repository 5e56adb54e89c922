package com.dalrolio.android.search.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The "did you mean" list: one row an address, and the row picked is the address chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class DidYouMeanAddressDialogFragmentTest {

    @Test
    public void theRowPickedIsTheAddressChosen() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.Theme_Yelp);
        FragmentActivity activity = host.setup().get();
        ArrayList<PlatformDisambiguatedAddress> addresses = new ArrayList<>();
        for (String address : new String[] {"1 Main St, Springfield, IL", "1 Main St, Springfield, MA"}) {
            addresses.add(PlatformDisambiguatedAddress.CREATOR.parse(
                    new JSONObject().put("formatted_address", address)));
        }
        PlatformDisambiguatedAddress[] chosen = new PlatformDisambiguatedAddress[1];
        DidYouMeanAddressDialogFragment dialog = DidYouMeanAddressDialogFragment.newInstance(addresses);
        dialog.setListener(address -> chosen[0] = address);
        dialog.show(activity.getSupportFragmentManager(), "did_you_mean");
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        ListView list = shown.getListView();
        TextView second = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("1 Main St, Springfield, MA", second.getText().toString());
        list.performItemClick(second, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 Main St, Springfield, MA", chosen[0].getFormattedAddress());
        assertFalse(shown.isShowing());
    }
}
