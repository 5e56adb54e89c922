package com.dalrolio.android.ui.activities.talk;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.support.YelpActivity;

/** The screen of one talk topic and its replies; an updated topic comes back as "topic". */
public class ActivityTalkViewPost extends YelpActivity {

    /** {@code hoodz}: a neighborhood topic; {@code reply}: opens with the reply box. */
    public static Intent newIntent(Context context, TalkTopic topic, boolean hoodz, boolean reply) {
        return new Intent(context, ActivityTalkViewPost.class).putExtra("topic", topic)
                .putExtra("hoodz", hoodz).putExtra("reply", reply);
    }
}
