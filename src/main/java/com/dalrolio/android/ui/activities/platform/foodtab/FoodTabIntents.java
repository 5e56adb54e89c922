package com.dalrolio.android.ui.activities.platform.foodtab;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.model.app.FoodTabState;

/** Opens the food tab on its delivery tab, near the user's saved address. */
public final class FoodTabIntents {
    private FoodTabIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityFoodTab.class);
    }

    public static FoodTabState getState(Intent intent) {
        return new FoodTabState(0, null);
    }
}
