package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user list shows the users given by id, one row each, a tap opens the user's profile; none found closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UserListScreenTest {

    private static Intent intentFor(String... ids) {
        return ActivityUserList.createIntent(AppData.instance(), new ArrayList<>(Arrays.asList(ids)),
                "Friends here", ViewIri.BusinessRecentFriends);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsTheUsersAndOpensTheTappedProfile() throws Exception {
        AppData.instance().getDataCache().putUser(User.CREATOR.parse(new JSONObject("{\"id\":\"u1\",\"name\":\"Ada L.\"}")));
        AppData.instance().getDataCache().putUser(User.CREATOR.parse(new JSONObject("{\"id\":\"u2\",\"name\":\"Bo K.\"}")));
        ActivityUserList screen = Robolectric.buildActivity(ActivityUserList.class, intentFor("u1", "u2"))
                .setup().visible().get();
        ListView list = screen.getListView();
        waitFor(() -> list.getCount() == 2);

        assertEquals(2, list.getCount());
        assertEquals("Friends here", screen.getTitle().toString());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.user_name);
        assertEquals("Bo K.", name.getText().toString());

        shadowOf(list).performItemClick(0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertTrue(profile.toUri(0), profile.toUri(0).contains("u1"));
    }

    @Test
    public void closesWhenNoUserIsFound() throws Exception {
        ActivityUserList screen = Robolectric.buildActivity(ActivityUserList.class, intentFor("nobody"))
                .setup().get();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
