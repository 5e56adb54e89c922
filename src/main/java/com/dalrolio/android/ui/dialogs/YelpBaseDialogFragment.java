package com.dalrolio.android.ui.dialogs;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the app's dialogs: a dialog that names a page view logs it when it comes up.
 */
public abstract class YelpBaseDialogFragment extends YelpDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged once per showing, not again when the dialog is recreated.
        Iri iri = getIri();
        if (iri != null && savedInstanceState == null) {
            AppData.logIri(iri, getParametersForIri(iri));
        }
    }

    /**
     * The page view this dialog logs when shown; none unless the dialog names one.
     */
    public Iri getIri() {
        return null;
    }

    /**
     * The parameters logged with an IRI of this dialog; none unless the dialog adds them.
     */
    public Map<String, Object> getParametersForIri(Iri iri) {
        return new HashMap<>();
    }

    protected AlertDialog.Builder createDialogBuilder() {
        return new AlertDialog.Builder(requireActivity());
    }
}
