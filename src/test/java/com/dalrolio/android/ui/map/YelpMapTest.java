package com.dalrolio.android.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.dialogs.DialogFactory;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.map.callbacks.MapCallback;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The map of businesses: one numbered marker per business, also for those given before the map was
 * ready, and a marker tap selects its business (unselecting the one selected before). The Google
 * map answers through a recording delegate, as no Play services run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class YelpMapTest {
    private final List<MarkerOptions> added = new ArrayList<>();
    private final List<zzt> markers = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void putsOneMarkerPerBusinessAndSelectsTheTappedOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YelpMap<YelpBusiness> map = new YelpMap<>(activity);
        map.initialize(null, new DialogFactory(activity));
        map.setMapCallback(new MapCallback<YelpBusiness>() {
            @Override
            public void onBusinessClicked(YelpBusiness business) {
                heard.add("clicked " + business.getName());
            }

            @Override
            public void onBusinessUnclicked(YelpBusiness business) {
                heard.add("unclicked " + business.getName());
            }
        });

        map.addBusinesses(Arrays.asList(business("Taqueria Uno", 37.78), business("Tacos Dos", 37.79)), null);
        map.onMapReady(new GoogleMap(recordingMap()));

        assertEquals(2, added.size());
        assertEquals(new LatLng(37.79, -122.4), added.get(1).getPosition());
        assertEquals("2", added.get(1).getTitle());

        map.onMarkerClick(new Marker(markers.get(1)));
        map.onMarkerClick(new Marker(markers.get(0)));
        map.onMapClick(new LatLng(0, 0));
        assertEquals(Arrays.asList("clicked Tacos Dos", "unclicked Tacos Dos", "clicked Taqueria Uno",
                "unclicked Taqueria Uno"), heard);
    }

    @Test
    public void withoutPlayServicesTheMapShowsTheirDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new YelpMap<YelpBusiness>(activity).initialize(null, new DialogFactory(activity));

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static YelpBusiness business(String name, double latitude) throws Exception {
        return YelpBusiness.CREATOR.parse(new JSONObject().put("id", name).put("name", name)
                .put("latitude", latitude).put("longitude", -122.4));
    }

    /** A map delegate that keeps each marker asked for; a marker equals only itself. */
    private IGoogleMapDelegate recordingMap() {
        return (IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addMarker")) {
                        added.add((MarkerOptions) args[0]);
                        zzt marker = marker();
                        markers.add(marker);
                        return marker;
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    private static zzt marker() {
        return (zzt) Proxy.newProxyInstance(YelpMapTest.class.getClassLoader(), new Class<?>[] {zzt.class},
                (proxy, method, args) -> {
                    if (method.getReturnType() == boolean.class && args != null && args.length == 1) {
                        return proxy == args[0];
                    }
                    if (method.getReturnType() == int.class) {
                        return System.identityHashCode(proxy);
                    }
                    return defaultValue(method.getReturnType());
                });
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) {
            return Boolean.FALSE;
        }
        if (type == int.class) {
            return 0;
        }
        return type == float.class ? (Object) 0f : null;
    }
}
