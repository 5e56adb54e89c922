/*
 * Logs which app the user chose from a share chooser. When the broadcast names the chosen
 * component and carries a non-empty "iri" extra, it tracks that event with the extra "params" map
 * plus the chosen package as "app_id". Whatever the extras, it then records the share-sheet event
 * with the direct-share experiment cohort.
 */
package com.dalrolio.android.ui.activities.support;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.experiment.Experiment;

import java.io.Serializable;
import java.util.HashMap;

public class ShareReceiver extends BroadcastReceiver {

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public void onReceive(Context context, Intent intent) {
        String iri = intent.getExtras().getString("iri");
        ComponentName componentName = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);

        HashMap<String, String> params = new HashMap<String, String>();
        Serializable serializable = intent.getExtras().getSerializable("params");
        // An absent "params" extra leaves the map empty instead of failing.
        HashMap<String, String> stringParams = (HashMap<String, String>) serializable;
        if (stringParams != null) {
            params.putAll(stringParams);
        }
        if (componentName != null) {
            // Added after the copied params, so it overrides any "app_id" they held.
            params.put("app_id", componentName.getPackageName());
        }
        if (!TextUtils.isEmpty(iri) && componentName != null) {
            // The "iri" string must be the name of an EventIri constant.
            AppData.trackIri(EventIri.valueOf(iri), params);
        }

        // always record the direct_share.
        AppData.trackIriWithParam(EventIri.ShareSheetItemShared, "growth.android.direct_share", Experiment.DIRECT_SHARE.getCohort().name());
    }

}
