package com.dalrolio.android.ui.activities.moments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.addphoto.ActivityAddBusinessPhoto;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The carousel first asks the add-photo screen for the business's photo; with the camera allowed, a
 * capture makes a moment of the picture at the business.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class MomentsCarouselScreenTest {

    @Test
    public void aCaptureOpensTheMomentOfThePicture() throws Exception {
        shadowOf(AppData.instance()).grantPermissions(Manifest.permission.CAMERA);
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        Intent intent = new Intent(AppData.instance(), ActivityMomentsCarousel.class)
                .putExtra("extra.business", business)
                .putExtra("extra.media_uri", Uri.parse("content://media/external/images/7"))
                .putExtra(BusinessContributionType.EXTRA_TYPE, BusinessContributionType.BUSINESS_PHOTO);
        Activity screen = Robolectric.buildActivity(ActivityMomentsCarousel.class, intent).setup().get();

        ShadowActivity.IntentForResult addPhoto = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityAddBusinessPhoto.class.getName(), addPhoto.intent.getComponent().getClassName());
        assertEquals(1050, addPhoto.requestCode);
        assertEquals(View.GONE, screen.findViewById(R.id.camera_placeholder).getVisibility());

        screen.findViewById(R.id.capture_moment).performClick();

        Intent moment = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.dalrolio.android.ui.activities.moments.ActivityMomentCompose", moment.getComponent().getClassName());
        assertEquals("b1", moment.getStringExtra("business_id"));
        assertTrue(moment.getStringExtra("image_url").endsWith(".jpg"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheCameraThePlaceholderAsksForIt() throws Exception {
        YelpBusiness business = YelpBusiness.CREATOR.parse(new JSONObject("{\"id\": \"b1\", \"name\": \"Cafe Uno\"}"));
        Intent intent = new Intent(AppData.instance(), ActivityMomentsCarousel.class)
                .putExtra("extra.business", business)
                .putExtra(BusinessContributionType.EXTRA_TYPE, BusinessContributionType.BUSINESS_PHOTO);
        Activity screen = Robolectric.buildActivity(ActivityMomentsCarousel.class, intent).setup().get();

        View placeholder = screen.findViewById(R.id.camera_placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        placeholder.performClick();
        assertEquals(250, shadowOf(screen).getLastRequestedPermission().requestCode);
    }
}
