package com.dalrolio.android.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.model.reservations.network.PlaceInLineViewModel;
import com.dalrolio.android.ui.activities.reservations.placeinline.ActivityPlaceInLine;

/**
 * The intent that opens a link the app's texts carry, in the app that handles it. A place in line
 * (`/waitlist/place_in_line` with the business and reservation ids) opens the app's own screen.
 */
public final class LinkIntents {

    private LinkIntents() {
    }

    public static Intent getIntent(Context context, String link) {
        Uri uri = Uri.parse(link);
        if ("/waitlist/place_in_line".equals(uri.getPath())) {
            return new Intent(context, ActivityPlaceInLine.class)
                    .putExtra("business_id", uri.getQueryParameter("business_id"))
                    .putExtra("reservation_id", uri.getQueryParameter("reservation_id"))
                    .putExtra("source", PlaceInLineViewModel.Source.DEEPLINK);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
