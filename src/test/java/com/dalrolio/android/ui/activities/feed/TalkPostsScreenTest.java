package com.dalrolio.android.ui.activities.feed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.FeedTalkPostActivity;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.talk.TalkViewPost;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The talk posts screen is titled by the user's first name, lists the posts given, and a tap opens the post. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class TalkPostsScreenTest {

    @Test
    public void listsTheUsersPostsAndOpensTheTappedOne() throws Exception {
        User user = User.CREATOR.parse(new JSONObject("{\"id\":\"u1\",\"name\":\"Ada L.\"}"));
        ArrayList<FeedTalkPostActivity> posts = new ArrayList<>();
        posts.add(FeedTalkPostActivity.CREATOR.parse(new JSONObject(
                "{\"talk_post\":{},\"talk_topic\":{\"id\":\"t1\",\"like_count\":3,\"reply_count\":5}}")));
        ActivityTalkPosts screen = Robolectric.buildActivity(ActivityTalkPosts.class,
                ActivityTalkPosts.createIntent(AppData.instance(), user, posts)).setup().visible().get();
        ListView list = screen.getListView();

        assertEquals("Ada's posts", screen.getTitle().toString());
        assertEquals(1, list.getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("3 likes, 5 replies", ((TextView) row.findViewById(R.id.talk_topic_counts)).getText().toString());

        row.performClick();
        Intent post = shadowOf(screen).getNextStartedActivity();
        assertEquals(TalkViewPost.class.getName(), post.getComponent().getClassName());
    }
}
