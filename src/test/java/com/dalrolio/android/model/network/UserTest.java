package com.dalrolio.android.model.network;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user written to JSON by the models that hold one, and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserTest {

    @Test
    public void regularsCountProfileDetailsAndPhotosSurviveItsJson() throws Exception {
        User user = User.CREATOR.parse(new JSONObject("{\"id\":\"u1\",\"name\":\"Ann\",\"regulars_count\":3,"
                + "\"profile_details\":{\"Hometown\":\"Oslo\"},\"photos\":[{\"id\":\"p1\"}]}"));

        User restored = User.CREATOR.parse(user.writeJSON());

        assertEquals(3, restored.getRegularsCount());
        assertEquals("Oslo", restored.profileDetails.get("Hometown"));
        assertEquals("p1", restored.getPhotos().get(0).getIdentifier());
    }
}
