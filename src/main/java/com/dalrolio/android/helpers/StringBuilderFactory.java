package com.dalrolio.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;
import com.dalrolio.android.ui.activities.addphoto.ActivityAddBusinessPhoto;

/** Intents holding one string extra. */
public final class StringBuilderFactory {

    private StringBuilderFactory() {
    }

    /** An intent with no screen yet, carrying the string under the key. */
    public static Intent of(String key, String value) {
        return new Intent().putExtra(key, value);
    }

    /** The screen's intent carrying the string under the key. */
    public static Intent newIntentWithExtra(Context context, Class<? extends Activity> screen, String key, String value) {
        return new Intent(context, screen).putExtra(key, value);
    }

    /** The media upload's intents. */
    public static MediaUploadRouter mediaUploadRouter() {
        return new MediaUploadRouter();
    }

    /** Opens the screens that add photos. */
    public static final class MediaUploadRouter {
        /**
         * Adding photos or videos to the business, captioned and uploaded once picked: the default
         * add-media flow, the business page's (the add-photo screen knows no other mode).
         */
        public Intent addPhotoIntent(Context context, String businessId, MediaUploadMode mode) {
            return ActivityAddBusinessPhoto.createIntent(businessId, false, true);
        }
    }
}
