package com.dalrolio.android.ui.map;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalrolio.android.dialogs.DialogFactory;
import com.dalrolio.android.serializable.Mappable;
import com.dalrolio.android.ui.map.callbacks.MapCallback;

/**
 * The Google map of a {@link YelpMap}: Play services' own dialog shows when they can't draw it.
 */
public class MapDataSourceImpl<T extends Mappable> implements MapDataSource<T>, MapCallback<T> {
    private final Context context;
    private MarkerClickListener<T> listener;
    private T selected;

    public MapDataSourceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init(YelpMap<T> map, Bundle savedInstanceState) {
        map.initialize(savedInstanceState, context instanceof Activity ? new DialogFactory((Activity) context) : null);
        map.setMapCallback(this);
    }

    @Override
    public void setMarkerClickListener(MarkerClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onBusinessClicked(T business) {
        boolean again = business == selected;
        selected = business;
        if (listener != null) {
            if (again) {
                listener.onMarkerClicked(business);
            } else {
                listener.onMarkerSelected(business);
            }
        }
    }

    @Override
    public void onBusinessUnclicked(T business) {
        if (business == selected) {
            selected = null;
        }
    }
}
