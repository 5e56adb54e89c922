package com.dalrolio.android.ui.activities.moments;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.moments.create.CreateMomentIntents;

/** Where the moments screens lead. */
public final class MomentsNavigator {
    private MomentsNavigator() {
    }

    /** The moment compose screen, for a moment at the business made from a photo. */
    public static final class Intents {
        private Intents() {
        }

        public static Intent createIntent(Context context, YelpBusiness business, String imageUrl, MomentSource source) {
            return CreateMomentIntents.createIntent(context, business.getId(), source).putExtra("image_url", imageUrl);
        }

        public static Intent createIntentWithPrevious(Context context, YelpBusiness business, String imageUrl,
                String previousImageUrl, MomentSource source) {
            return createIntent(context, business, imageUrl, source).putExtra("previous_image_url", previousImageUrl);
        }
    }
}
