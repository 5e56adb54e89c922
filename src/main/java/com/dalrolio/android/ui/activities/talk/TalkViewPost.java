package com.dalrolio.android.ui.activities.talk;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.serializable.TalkMessage;
import com.dalrolio.android.support.YelpActivity;

/**
 * The screen of one talk post.
 */
public class TalkViewPost extends YelpActivity {

    /** The intent that opens this post. */
    public static Intent createIntent(Context context, TalkMessage post) {
        return new Intent(context, TalkViewPost.class).putExtra("post", post);
    }
}
