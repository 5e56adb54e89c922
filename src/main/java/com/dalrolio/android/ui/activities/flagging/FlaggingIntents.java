package com.dalrolio.android.ui.activities.flagging;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.ViewIri;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Opens the report screen: the reasons offered, its title and the page it logs; it answers with
 * the chosen reason ({@code flag_reason}) and the explanation typed ({@code explanation}).
 */
public final class FlaggingIntents {

    private FlaggingIntents() {
    }

    public static Intent createIntent(Context context, ArrayList<? extends Serializable> reasons,
            String title, ViewIri iri) {
        return new Intent().setClassName(context, "com.dalrolio.android.ui.activities.flagging.ActivityFlagging")
                .putExtra("flag_reasons", reasons)
                .putExtra("title", title)
                .putExtra("iri", (Serializable) iri);
    }
}
