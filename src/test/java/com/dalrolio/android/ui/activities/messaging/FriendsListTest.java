package com.dalrolio.android.ui.activities.messaging;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.recipients.Recipient;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A message's friends list shows the friends it is given; a tap hands the friend to its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class FriendsListTest {

    public static class Host extends FragmentActivity implements FriendsFragment.FriendsListener {
        Recipient selected;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content_frame);
            setContentView(content);
        }

        @Override
        public void onItemSelected(Recipient recipient) {
            selected = recipient;
        }

        @Override
        public void onScrollIdle() {
        }
    }

    @Test
    public void showsTheFriendsAndHandsOverTheOneTapped() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ArrayList<Recipient> friends = new ArrayList<>();
        friends.add(new Recipient("u1", "Ann Lee"));
        friends.add(new Recipient("u2", "Bo Kim"));
        FriendsFragment fragment = FriendsFragment.newInstance(friends);
        host.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commitNow();

        ListView list = fragment.getListView();
        assertEquals(2, list.getCount());
        TextView second = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Bo Kim", second.getText().toString());

        list.performItemClick(second, 1, 1);
        assertEquals("u2", host.selected.getId());
    }
}
