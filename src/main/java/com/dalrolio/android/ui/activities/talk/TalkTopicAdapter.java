package com.dalrolio.android.ui.activities.talk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.TalkTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of talk topics: the topic's text, its category unless compact, its reply count and a
 * reply button.
 */
public class TalkTopicAdapter extends BaseAdapter {

    /** Told when a row's reply button is tapped. */
    public interface OnReplyListener {
        void onReply(TalkTopic topic);
    }

    private final OnReplyListener replyListener;
    private final boolean showReply;
    private final boolean compact;
    private List<TalkTopic> topics = new ArrayList<>();

    public TalkTopicAdapter(Context context, OnReplyListener replyListener, boolean showReply, boolean compact) {
        this.replyListener = replyListener;
        this.showReply = showReply;
        this.compact = compact;
    }

    public void setTopics(List<TalkTopic> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    public void clear() {
        topics = new ArrayList<>();
        notifyDataSetChanged();
    }

    /** Puts an updated topic in the row at position. */
    public void replaceTopic(TalkTopic topic, int position) {
        if (position >= 0 && position < topics.size()) {
            topics.set(position, topic);
        }
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public TalkTopic getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.talk_topic_row, parent, false);
        final TalkTopic topic = getItem(position);
        ((TextView) view.findViewById(R.id.topic_text)).setText(topic.getText());
        TextView category = (TextView) view.findViewById(R.id.topic_category);
        category.setText(topic.getCategory());
        category.setVisibility(compact || topic.getCategory() == null ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.topic_replies)).setText(parent.getResources()
                .getQuantityString(R.plurals.topic_replies, topic.getReplyCount(), topic.getReplyCount()));
        View reply = view.findViewById(R.id.topic_reply);
        reply.setVisibility(showReply && replyListener != null ? View.VISIBLE : View.GONE);
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyListener.onReply(topic);
            }
        });
        return view;
    }
}
