package com.dalrolio.android.ui.activities.talk;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.support.YelpActivity;

/** The screen that writes a new talk topic; it answers the posted topic as "talk_topic". */
public class ActivityTalkPost extends YelpActivity {

    /** {@code hoodz}: the topic goes to the user's neighborhood. */
    public static Intent newIntent(Context context, boolean hoodz) {
        return new Intent(context, ActivityTalkPost.class).putExtra("hoodz", hoodz);
    }
}
