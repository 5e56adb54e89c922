package com.dalrolio.android.styleguide.widgets;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
public class MultiLineContentViewTest {

    @Test
    public void titleAndSubtitleSitBetweenTheIcons() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultiLineContentView view = new MultiLineContentView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.multiLineContentView_title, "Your review")
                .addAttribute(R.attr.multiLineContentView_subtitle, "Finish it")
                .addAttribute(R.attr.multiLineContentView_leftImage, "@drawable/add_photo_24x24")
                .addAttribute(R.attr.multiLineContentView_rightImage, "@drawable/add_photo_24x24")
                .build());
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 200);

        View left = view.findViewById(R.id.asg_mlcv_image_left);
        View right = view.findViewById(R.id.asg_mlcv_image_right);
        assertTrue(left.getRight() > 0 && right.getLeft() < 400);
        for (View text : new View[] {view.findViewById(R.id.asg_mlcv_title), view.getSubtitle()}) {
            assertTrue(text.getLeft() >= left.getRight() && text.getRight() <= right.getLeft());
        }
    }
}
