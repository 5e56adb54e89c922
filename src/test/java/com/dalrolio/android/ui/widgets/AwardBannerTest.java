package com.dalrolio.android.ui.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.dalrolio.android.R;
import com.dalrolio.android.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class AwardBannerTest {

    @Test
    public void bannerWithoutLeftTextShowsItsRightText() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        AwardBanner banner = new AwardBanner(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.awardRightText, "Top 100")
                .build());

        assertEquals("", ((TextView) banner.findViewById(R.id.award_banner_left_text)).getText().toString());
        assertEquals("Top 100", ((TextView) banner.findViewById(R.id.award_banner_right_text)).getText().toString());
    }
}
