package com.dalrolio.android.ui.activities.mutatebiz;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.serializable.YelpBusiness;

/**
 * The intents of the screens that change a business.
 */
public final class MutateBizIntents {

    private MutateBizIntents() {
    }

    /** The edit screen of the business (its id is the business's own). */
    public static Intent createEditIntent(Context context, String businessId, YelpBusiness business) {
        return EditBusiness.intentToEdit(context, business);
    }
}
