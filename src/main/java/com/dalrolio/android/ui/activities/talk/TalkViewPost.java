package com.dalrolio.android.ui.activities.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.serializable.TalkMessage;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.talk.TalkRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen of one talk topic: its post as the header, its replies a page at a time, and a box to
 * reply. After a reply it answers the topic with its new reply count ("send_topic", "topic").
 * Subclasses scope the header and the requests (see EventTalkViewPost).
 */
public class TalkViewPost extends YelpActivity {

    private TalkTopic topic;
    private TalkMessage post;
    private final List<TalkMessage> posts = new ArrayList<>();
    private int total = -1;
    private int currentTalkPage;
    private TalkRequest pageRequest;
    private EditText replyText;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public TalkMessage getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_post_row, parent, false);
            ((TextView) view.findViewById(R.id.post_user)).setText(getItem(position).getUserName());
            ((TextView) view.findViewById(R.id.post_text)).setText(getItem(position).getText());
            return view;
        }
    };

    private final ApiRequest.ApiRequestListener<TalkRequest.Response> pageListener =
            new ApiRequest.ApiRequestListener<TalkRequest.Response>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, TalkRequest.Response result) {
            disableLoading();
            posts.addAll(result.getPosts());
            total = result.getTotal();
            currentTalkPage++;
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            onRequestError(e);
        }
    };

    private final ApiRequest.ApiRequestListener<TalkRequest.Response> replyListener =
            new ApiRequest.ApiRequestListener<TalkRequest.Response>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, TalkRequest.Response result) {
            onPostSubmitted(result.getTotal());
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            onRequestError(e);
        }
    };

    /** The intent that opens this post (the feed's talk posts). */
    public static Intent createIntent(Context context, TalkMessage post) {
        return new Intent(context, TalkViewPost.class).putExtra("post", post);
    }

    /** {@code hoodz}: a neighborhood topic; {@code reply}: opens with the reply box. */
    public static Intent newIntent(Context context, TalkTopic topic, boolean hoodz, boolean reply) {
        return new Intent(context, TalkViewPost.class).putExtra("topic", topic)
                .putExtra("hoodz", hoodz).putExtra("reply", reply);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.talk_view_post);
        topic = getIntent().getParcelableExtra("topic");
        post = getIntent().getParcelableExtra("post");

        ListView list = (ListView) findViewById(R.id.talk_posts);
        View header = LayoutInflater.from(this).inflate(getHeaderLayout(), list, false);
        setupHeader(header);
        list.addHeaderView(header, null, false);
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int count) {
                // The next page when the last row shows, while fewer posts are held than the total.
                if (total >= 0 && posts.size() < total && first + visible >= count && !pageRequest.isFetching()) {
                    loadPage();
                }
            }
        });

        replyText = (EditText) findViewById(R.id.reply_text);
        findViewById(R.id.reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = replyText.getText().toString().trim();
                if (text.length() > 0) {
                    submitPost(text);
                }
            }
        });
        if (getIntent().getBooleanExtra("reply", false)) {
            replyText.requestFocus();
        }
        enableLoading();
        loadPage();
    }

    private String getTalkId() {
        return topic != null ? topic.getId() : post.getTopicId();
    }

    private void loadPage() {
        pageRequest = createPageRequest(getTalkId(), currentTalkPage, pageListener);
        pageRequest.execute();
    }

    protected int getHeaderLayout() {
        return R.layout.talk_post_header;
    }

    /** The header shows the topic's text, or the post's when opened on a post. */
    protected void setupHeader(View panel) {
        ((TextView) panel.findViewById(R.id.topic_text)).setText(topic != null ? topic.getText() : post.getText());
    }

    public TalkRequest createPageRequest(String talkId, int currentTalkPage,
            ApiRequest.ApiRequestListener<TalkRequest.Response> pageListener) {
        return new TalkRequest(talkId, currentTalkPage, pageListener);
    }

    protected TalkRequest createReplyRequest(String talkPageId, String replyText,
            ApiRequest.ApiRequestListener<TalkRequest.Response> listener) {
        return TalkRequest.reply(talkPageId, replyText, listener);
    }

    protected void submitPost(String text) {
        TalkRequest request = createReplyRequest(getTalkId(), text, replyListener);
        request.execute();
        enableLoading(request);
    }

    /** The spinner while the request runs; its answer takes it away. */
    protected void enableLoading(ApiRequest<?, ?, ?> request) {
        enableLoading();
    }

    protected void onRequestError(YelpException e) {
        disableLoading();
        populateError(e);
    }

    /**
     * A post went up and the topic now holds postCount posts: the box empties, the topic goes back
     * to the opener with that count, and the posts load again from the first page.
     */
    protected void onPostSubmitted(int postCount) {
        replyText.setText(null);
        if (topic != null) {
            try {
                JSONObject json = topic.writeJSON();
                json.put("reply_count", postCount);
                topic = TalkTopic.CREATOR.parse(json);
                setResult(Activity.RESULT_OK, new Intent("send_topic").putExtra("topic", topic));
            } catch (JSONException e) {
                // The topic's own JSON form parses back.
            }
        }
        posts.clear();
        total = -1;
        currentTalkPage = 0;
        adapter.notifyDataSetChanged();
        loadPage();
    }
}
