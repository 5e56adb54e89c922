/*
 * Shows the users who left feedback on one quick tip. The intent factories store the tip id under
 * KEY_QUICKTIP_ID. getRequest reads that id back to build a QuickTipListFeedbackRequest, unless a
 * retained request is passed in, and registers this object as the request's callback. onSuccess
 * adds the returned feedback entries, completes the list view and turns off loading.
 */
package com.dalrolio.android.ui.activities.reviewpage;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.QuickTipListFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.serializable.QuickTipFeedback;

import java.util.ArrayList;
import java.util.List;

public class WhoLikedThisQuickTip extends UserBadgeList implements ResultApiRequest.ResultCallback<List<QuickTipFeedback>> {

    private static final String KEY_QUICKTIP_ID = "QUICKTIP";

    @Override
    public ViewIri getIri() {
        return ViewIri.QuickTipFeedback;
    }

    @Override
    public QuickTipListFeedbackRequest getRequest(ApiRequest<?, ?, ?> retained) {
        // A retained request is reused as is; only a null one causes a new request built from the
        // intent's tip id.
        QuickTipListFeedbackRequest request = (QuickTipListFeedbackRequest) retained;
        if (request == null) {
            String quicktipId = getIntent().getStringExtra(KEY_QUICKTIP_ID);
            request = new QuickTipListFeedbackRequest(AppData.from(this).getHttpClient(), this, quicktipId);
        }
        // Set on both paths so that results reach this instance, including for a reused request.
        request.setCallback(this);
        return request;
    }

    @Override
    public void onSuccess(ResultApiRequest<List<QuickTipFeedback>> request, List<QuickTipFeedback> result) {
        add(result);
        getListView().complete();
        disableLoading();
    }

    public static Intent intentForNewFeedbacks(Context context, String quicktipId, ArrayList<QuickTipFeedback> newUsers) {
        return intentFor(context, quicktipId, newUsers);
    }

    public static Intent intentForAllFeedbacks(Context context, String quicktipId) {
        // Passes an empty list, so no users are marked as new.
        return intentFor(context, quicktipId, new ArrayList<QuickTipFeedback>());
    }

    private static Intent intentFor(Context context, String quciktipId, ArrayList<QuickTipFeedback> newUsers) {
        Intent intent = new Intent(context, WhoLikedThisQuickTip.class);
        intent.putExtra(KEY_QUICKTIP_ID, quciktipId);
        intentForUserBadges(intent, newUsers);
        return intent;
    }
}
