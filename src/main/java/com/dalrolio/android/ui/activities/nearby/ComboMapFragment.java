package com.dalrolio.android.ui.activities.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrolio.android.R;
import com.dalrolio.android.serializable.Mappable;
import com.dalrolio.android.support.YelpMapFragment;
import com.dalrolio.android.ui.map.BusinessMapPinFactory;
import com.dalrolio.android.ui.map.MapDataSource;

import java.util.List;

/**
 * The map of a {@link ComboMapListActivity}: the pins of the items of the page shown.
 */
public class ComboMapFragment extends YelpMapFragment<Mappable> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.combo_map_fragment, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComboMapListActivity screen = (ComboMapListActivity) getActivity();
        initMapView(view);
        MapDataSource dataSource = screen.createMapDataSource();
        dataSource.init(map, savedInstanceState);
        dataSource.setMarkerClickListener(screen.markerListener());
        finishMapSetup();
        if (screen.hasData()) {
            screen.initializeMap();
        }
    }

    /** Shows these items' pins in place of those shown, the map fitting them. */
    public void displayItems(List<? extends Mappable> items, BusinessMapPinFactory pinFactory) {
        if (map == null) {
            return;
        }
        map.clear();
        map.setPinFactory(pinFactory);
        map.addBusinesses(items, null);
        map.zoomToMarkers();
    }
}
