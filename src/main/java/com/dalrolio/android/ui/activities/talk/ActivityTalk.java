package com.dalrolio.android.ui.activities.talk;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.network.TopicSearchRequest;
import com.dalrolio.android.support.YelpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The talk screen, where the neighborhood links lead while neighborhoods are off: the talk topics
 * of all categories a page at a time, each with its category; a topic opens its post, its reply
 * button the post with the reply box.
 */
public class ActivityTalk extends YelpActivity implements TalkTopicAdapter.OnReplyListener {

    private final List<TalkTopic> topics = new ArrayList<>();
    private int total = -1;
    private TalkTopicAdapter adapter;
    private TopicSearchRequest request;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.talk_topics);
        adapter = new TalkTopicAdapter(this, this, true, false);
        adapter.setTopics(topics);
        ListView list = (ListView) findViewById(R.id.talk_topics);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(TalkViewPost.newIntent(ActivityTalk.this, adapter.getItem(position), false, false));
            }
        });
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int count) {
                // The next page when the last row shows, while fewer topics are held than the total.
                if (total >= 0 && topics.size() < total && first + visible >= count && request.isCompleted()) {
                    loadTopics();
                }
            }
        });
        enableLoading();
        loadTopics();
    }

    private void loadTopics() {
        request = new TopicSearchRequest(topics.size(), callback);
        request.execute();
    }

    @Override
    public void onReply(TalkTopic topic) {
        startActivity(TalkViewPost.newIntent(this, topic, false, true));
    }

    private final ApiRequest.Callback<TopicSearchRequest.Response> callback = new ApiRequest.Callback<TopicSearchRequest.Response>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, TopicSearchRequest.Response result) {
            disableLoading();
            topics.addAll(result.getTopics());
            // An empty page ends paging.
            total = result.getTopics().isEmpty() ? topics.size() : result.getTotal();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            disableLoading();
            populateError(e);
        }
    };
}
