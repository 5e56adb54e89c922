package com.dalrolio.android.ui.map;

import android.os.Bundle;

/**
 * What draws a screen's map: it sets the map up in its view and tells which business pins the
 * user taps.
 */
public interface MapDataSource<T extends com.dalrolio.android.serializable.Mappable> {

    /** Sets the map up in the view, from the screen's saved state. */
    void init(YelpMap<T> map, Bundle savedInstanceState);

    void setMarkerClickListener(MarkerClickListener<T> listener);

    /** Hears the taps on the pins: a first tap selects a business, a tap on the selected one opens it. */
    interface MarkerClickListener<T> {
        void onMarkerSelected(T item);

        void onMarkerClicked(T item);
    }
}
