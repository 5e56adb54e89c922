package com.dalrolio.android.phototeaser;

import android.app.Activity;
import android.view.View;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.helpers.StringBuilderFactory;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;

import java.util.Map;

/** Adds more photos to the business (its "id" parameter): the event is sent and the add-photo screen opens. */
public class AddMoreClickListener implements View.OnClickListener {
    private final Activity activity;
    private final Iri iri;
    private final Map<String, Object> params;

    public AddMoreClickListener(Activity activity, Iri iri, Map<String, Object> params) {
        this.activity = activity;
        this.iri = iri;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        AppData.logEvent(iri, params);
        activity.startActivity(StringBuilderFactory.mediaUploadRouter()
                .addPhotoIntent(activity, (String) params.get("id"), MediaUploadMode.DEFAULT));
    }
}
