/*
 * A map overlay item without title or snippet that holds a given marker and an associated object,
 * which get() returns.
 */
package com.dalrolio.android.ui.map;

import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class BaseItemOverlay<T> extends OverlayItem {
    private final T mItem;
    private final Drawable mMarker;

    public BaseItemOverlay(Drawable marker, GeoPoint point, T associatedItem) {
        super(point, null, null);
        this.mItem = associatedItem;
        this.mMarker = marker;
    }

    @Override
    public Drawable getMarker(int stateBitset) {
        if (this.mMarker == null) {
            return null;
        }
        // The marker's drawable state is set on every call: focused when bit 4 of stateBitset is
        // on, otherwise empty.
        if ((stateBitset & 4) != 0) {
            this.mMarker.setState(new int[]{android.R.attr.state_focused});
        } else {
            this.mMarker.setState(new int[0]);
        }
        return this.mMarker;
    }

    public T get() {
        return this.mItem;
    }
}
