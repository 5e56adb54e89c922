package com.dalrolio.android.ui.activities;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dalrolio.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A page of the onboarding guide shows its tagline in its colour. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingGuidePageTest {

    @Test
    public void showsTheTaglineInItsColour() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                OnboardingGuidePagerFragment.newInstance(R.drawable.business_photo_placeholder, R.string.add_card,
                        R.color.red_dark_interface)).commitNow();
        ShadowLooper.idleMainLooper();

        TextView tagline = host.findViewById(R.id.tagline);
        assertEquals("Add card", tagline.getText().toString());
        assertEquals(Color.parseColor("#d32323"), tagline.getCurrentTextColor());
    }
}
