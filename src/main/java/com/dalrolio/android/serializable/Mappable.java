package com.dalrolio.android.serializable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Something the map screens can put a marker for.
 */
public interface Mappable {
    LatLng getLatLng();
}
