package com.dalrolio.android.styleguide.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.dalrolio.android.R;
import com.dalrolio.android.TestApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The styleguide widgets read their styleables by index (attrs_styleguide.xml lists each styleable's
 * attributes in that order): an attribute written in a layout must reach the slot its widget reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class StyleguideAttributesTest {

    @Test
    public void layoutAttributesReachTheSlotsTheWidgetsRead() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        Banner banner = new Banner(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.banner_text, "Open now")
                .addAttribute(R.attr.banner_secondText, "Until 9pm")
                .build());
        assertEquals("Open now", banner.getLeftText().getText().toString());
        assertEquals("Until 9pm", banner.getRightText().getText().toString());

        // title is the last slot (25) after 17 the widget does not read; no subtitle hides its view
        MessageAlertBox box = new MessageAlertBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.messageAlertBox_title, "Check your email")
                .build());
        TextView title = box.findViewById(R.id.title);
        assertEquals("Check your email", title.getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.subtitle).getVisibility());

        UserPassport passport = new UserPassport(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.userPassport_name, "Ana")
                .addAttribute(R.attr.userPassport_showTimeAgo, "false")
                .build());
        assertEquals("Ana", passport.userName.getText().toString());
        assertEquals(View.GONE, passport.timeAgo.getVisibility());
    }
}
