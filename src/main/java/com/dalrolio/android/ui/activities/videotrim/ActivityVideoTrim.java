package com.dalrolio.android.ui.activities.videotrim;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.support.YelpActivity;

/**
 * The trimmer of a video picked for a business: the caption step opens it with the video's path and
 * the business, for the range kept.
 */
public class ActivityVideoTrim extends YelpActivity {

    public static Intent newIntent(Context context, String videoPath, String businessId) {
        return new Intent(context, ActivityVideoTrim.class)
                .putExtra("video_path", videoPath)
                .putExtra("business_id", businessId);
    }
}
