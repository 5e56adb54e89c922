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
 * done answers them in milliseconds (trim_start, trim_end, read through ActivityTakePhoto). It opens
 * on the range the caption step holds (trim_start, trim_end; without them the caption step's first
 * range: the first 12 seconds), and the bars keep the range to at least a second and at most the
 * caption step's 12 seconds.
 */
public class ActivityVideoTrim extends YelpActivity {

    /** The longest range kept, as the caption step limits a video. */
    private static final int MAX_RANGE_MILLIS = 12000;
    private static final int MIN_RANGE_MILLIS = 1000;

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
        start.setProgress(getIntent().getIntExtra("trim_start", 0));
        end.setProgress(getIntent().getIntExtra("trim_end", Math.min(duration, MAX_RANGE_MILLIS)));
        // Moving one bar moves the other as far as the range needs; one the other can't make room for (at the video's
        // start or end) is held back.
        SeekBar.OnSeekBarChangeListener keepRange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                SeekBar other = bar == start ? end : start;
                int sign = bar == start ? 1 : -1;
                int gap = sign * (other.getProgress() - progress);
                if (gap < MIN_RANGE_MILLIS || gap > MAX_RANGE_MILLIS) {
                    other.setProgress(progress + sign * (gap < MIN_RANGE_MILLIS ? MIN_RANGE_MILLIS : MAX_RANGE_MILLIS));
                    bar.setProgress(other.getProgress() - sign * (gap < MIN_RANGE_MILLIS ? MIN_RANGE_MILLIS : MAX_RANGE_MILLIS));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        };
        start.setOnSeekBarChangeListener(keepRange);
        end.setOnSeekBarChangeListener(keepRange);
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
