package com.dalrolio.android.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;

import java.util.HashMap;
import java.util.Map;

/**
 * The base fragment of the app's screens: its view is a frame the screen fills, and it logs the
 * screen's page view, with the screen's parameters, each time it comes to the front.
 */
public abstract class YelpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewIri iri = getScreenIri();
        if (iri != null) {
            AppData.logIri(iri, getParametersForIri(iri));
        }
    }

    /**
     * The page view this screen logs on resume; none unless the screen names one.
     */
    protected ViewIri getScreenIri() {
        return null;
    }

    /**
     * The parameters logged with an IRI of this screen; none unless the screen adds them.
     */
    public Map<String, Object> getParametersForIri(Iri iri) {
        return new HashMap<>();
    }
}
