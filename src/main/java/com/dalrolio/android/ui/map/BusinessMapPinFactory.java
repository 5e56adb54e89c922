package com.dalrolio.android.ui.map;

import android.content.Context;

import com.dalrolio.android.serializable.Mappable;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Makes the pins of a map's businesses: each at its business, numbered as the list shows it (in the
 * user's digits), the first business of the map being number offset + 1.
 */
public class BusinessMapPinFactory {
    private final Context context;
    private final int offset;

    public BusinessMapPinFactory(Context context, int offset) {
        this.context = context;
        this.offset = offset;
    }

    /** The pin of the business at this position of the map's businesses. */
    public MarkerOptions createPin(Mappable business, int position) {
        return new MarkerOptions()
                .position(business.getLatLng())
                .title(java.text.NumberFormat.getIntegerInstance(
                        context.getResources().getConfiguration().getLocales().get(0)).format(offset + position + 1));
    }
}
