package com.dalrolio.android.hoodz;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.neighborhoods.Neighborhood;
import com.dalrolio.android.ui.activities.hoodz.ActivityHoodz;
import com.dalrolio.android.ui.activities.talk.Categories;

/** The intents of the neighborhood screens. */
public final class HoodzIntents {
    private HoodzIntents() {
    }

    /** The neighborhood screen, on the tab of {@code category} (the overview when null). */
    public static Intent categoriesIntent(Context context, Categories category) {
        Intent intent = new Intent(context, ActivityHoodz.class);
        if (category != null) {
            intent.putExtra("extra.selected_category_id", category.getId());
        }
        return intent;
    }

    /** The neighborhood screen of the user's neighborhood; {@code isNewUser}: the user has just joined it. */
    public static Intent neighborhoodIntent(Context context, Neighborhood neighborhood, boolean isNewUser) {
        return new Intent(context, ActivityHoodz.class).putExtra("extra.neighborhood_id", neighborhood.getId())
                .putExtra("extra.is_new_user", isNewUser);
    }
}
