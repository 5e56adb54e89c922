/*
 * Shows a fixed list of talk posts passed in through the launching intent, titled with a user's
 * first name. createIntent stores the posts and the name as extras, and onCreate reads them back
 * under the same keys. onCreate then fills the adapter and marks the list as done loading. Each
 * row shows a post and its topic through a view holder, and tapping the row opens that post's own
 * screen.
 */
package com.dalrolio.android.ui.activities.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.network.FeedTalkPostActivity;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.ui.activities.feed.viewbinder.TalkPostViewHolder;
import com.dalrolio.android.ui.activities.talk.TalkViewPost;
import com.dalrolio.android.ui.util.ObjectListAdapter;
import com.dalrolio.android.support.YelpListActivity;

import java.util.ArrayList;

public class ActivityTalkPosts extends YelpListActivity {

    /**
     * Rows are recycled: a view holder is made and stored as the tag only when a new row is
     * inflated, and later calls cast that tag back, so this layout and TalkPostViewHolder must
     * stay paired.
     */
    private final ObjectListAdapter<FeedTalkPostActivity> talkPostAdapter = new ObjectListAdapter<FeedTalkPostActivity>() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.panel_activity_feed_talk_post_item, parent, false);
                view.setTag(new TalkPostViewHolder(view));
                convertView = view;
            }

            final FeedTalkPostActivity activity = getItem(position);
            final TalkPostViewHolder vh = (TalkPostViewHolder) convertView.getTag();
            vh.bind(activity.getTalkPost(), activity.getTalkTopic());
            // A new listener is set on every bind, so a recycled row opens the post it now shows,
            // not the one it held before.
            vh.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Context context = view.getContext();
                    context.startActivity(TalkViewPost.createIntent(context, activity.getTalkPost()));
                }
            });
            return convertView;
        }
    };

    /**
     * The two extra keys written here must match the ones onCreate reads; a mismatch gives a null
     * title name and a null post list.
     */
    public static Intent createIntent(Context context, User user, ArrayList<FeedTalkPostActivity> posts) {
        Intent intent = new Intent(context, ActivityTalkPosts.class);
        intent.putExtra("talk_posts", posts);
        intent.putExtra("user_first_name", user.getFirstName());
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setTitle(getString(R.string.users_posts, getIntent().getStringExtra("user_first_name")));

        final ArrayList<FeedTalkPostActivity> posts = getIntent().getParcelableArrayListExtra("talk_posts");
        talkPostAdapter.setItems(posts, true);
        getListView().setAdapter(talkPostAdapter);
        // All posts are passed in up front, so there is nothing more to load.
        getListView().finishLoading();
    }

    /**
     * This screen reports no view IRI.
     */
    @Override
    public ViewIri getIri() {
        return null;
    }
}
