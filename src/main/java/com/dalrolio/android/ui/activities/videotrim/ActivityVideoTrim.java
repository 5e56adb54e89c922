package com.dalrolio.android.ui.activities.videotrim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.util.VideoUtils;

/**
 * The trimmer of a video picked for a business: the caption step opens it with the video's path and
 * the business, for the range kept. Its two bars pick a start and an end within the video's length;
 * done answers them in milliseconds (trim_start, trim_end, read through ActivityTakePhoto).
 */
public class ActivityVideoTrim extends YelpActivity {

    public static Intent newIntent(Context context, String videoPath, String businessId) {
        return new Intent(context, ActivityVideoTrim.class)
                .putExtra("video_path", videoPath)
                .putExtra("business_id", businessId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim);
        int duration = VideoUtils.getDurationMillis(getIntent().getStringExtra("video_path"));
        final SeekBar start = findViewById(R.id.trim_start);
        final SeekBar end = findViewById(R.id.trim_end);
        start.setMax(duration);
        end.setMax(duration);
        end.setProgress(duration);
        findViewById(R.id.trim_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("trim_start", Math.min(start.getProgress(), end.getProgress()))
                        .putExtra("trim_end", Math.max(start.getProgress(), end.getProgress())));
                finish();
            }
        });
    }
}
