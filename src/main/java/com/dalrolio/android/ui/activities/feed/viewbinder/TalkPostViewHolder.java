package com.dalrolio.android.ui.activities.feed.viewbinder;

import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.serializable.TalkMessage;

/**
 * The views of a talk post's row: how its topic was liked and answered.
 */
public class TalkPostViewHolder {
    private final View view;
    private final TextView counts;

    public TalkPostViewHolder(View view) {
        this.view = view;
        counts = (TextView) view.findViewById(R.id.talk_topic_counts);
    }

    public void bind(TalkMessage post, TalkTopic talkTopic) {
        counts.setText(talkTopic == null ? null : view.getContext().getString(R.string.talk_topic_counts,
                talkTopic.getLikeCount(), talkTopic.getReplyCount()));
    }

    public void setClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
