/*
 * Builds the launch intent for the category picker so that it targets this subclass, and reports
 * the business select category view for analytics.
 */
package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.serializable.Category;

import java.util.List;

public class ActivityPickCategory extends ActivityPickCategoryBase {

    public static Intent newIntent(Context context, Category category, List<Category> availableCategories) {
        // The base class puts the current and available categories into the intent; the two false
        // flags are passed on unchanged.
        Intent intent = ActivityPickCategoryBase.buildIntent(category, availableCategories, false, false);
        intent.setComponent(new ComponentName(context, ActivityPickCategoryBase.class));
        // The component set here decides which activity class the intent starts.
        intent.setComponent(new ComponentName(context, ActivityPickCategory.class));
        return intent;
    }

    @Override
    public Iri getIri() {
        return ViewIri.BusinessSelectCategory;
    }

    /**
     * Returns the same view id as getIri, so both analytics lookups report one screen.
     */
    @Override
    public ViewIri getViewIri() {
        return ViewIri.BusinessSelectCategory;
    }
}
