/*
 * Shows the list of feedback entries for a business photo on top of the shared user-badge list
 * screen. A caller builds the launch Intent with intentForBusinessPhoto, which stores the Photo
 * and a reference id as extras. Both extras are read back from the Intent: the photo for the
 * analytics parameters and the web request, the id for analytics only. getRequest reuses a
 * retained request when one is given, otherwise creates one for the photo, and in both cases
 * registers this screen as its callback. onSuccess then fills the list and ends loading.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Context;
import android.content.Intent;

import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.BusinessPhotoListFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.PhotoFeedback;
import com.dalrolio.android.ui.activities.reviewpage.UserBadgeList;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WhoLikedThisBizPhoto extends UserBadgeList implements ResultApiRequest.ResultCallback<List<PhotoFeedback>> {
    private static final String KEY_PHOTO = "photo";
    /**
     * Extra key for the reference id; it only has to match between intentForBusinessPhoto and
     * getAdditionalParametersForIri.
     */
    private static final String REF_ID = "some sort of id";

    /**
     * Expects the Photo extra set by intentForBusinessPhoto to be present, since photo is
     * dereferenced directly; the TreeMap keeps the parameters sorted by key.
     */
    public Map<String, String> getAdditionalParametersForIri(final IriWithCategory iriWithCategory) {
        Photo photo = getIntent().getParcelableExtra(KEY_PHOTO);

        TreeMap<String, String> bundle = new TreeMap<String, String>();
        bundle.put("photo_id", photo.getId());
        bundle.put("id", getIntent().getStringExtra(REF_ID));
        return bundle;
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.BusinessPhotoFeedbackList;
    }

    @Override
    public BusinessPhotoListFeedbackRequest getRequest(ApiRequest<?, ?, ?> retainedRequest) {
        // A non-null retained request is reused as is instead of starting a new one; the cast
        // assumes it is a BusinessPhotoListFeedbackRequest.
        BusinessPhotoListFeedbackRequest request = (BusinessPhotoListFeedbackRequest) retainedRequest;

        if (request == null) {
            final Photo photo = getIntent().getParcelableExtra(KEY_PHOTO);
            request = new BusinessPhotoListFeedbackRequest(AppData.from(this).getHttpClient(), this, photo);
        }

        // The callback is set on both paths, so a reused request also reports its result to this
        // screen.
        request.setCallback(this);
        return request;
    }

    @Override
    public void onSuccess(ResultApiRequest<List<PhotoFeedback>> apiRequest, List<PhotoFeedback> result) {
        // Adds the whole result in one call, then marks the list view complete and turns off the
        // loading state.
        this.add(result);
        getListView().complete();
        disableLoading();
    }

    public static Intent intentForBusinessPhoto(final Context context, final String id, final Photo photo) {
        Intent intent = new Intent(context, WhoLikedThisBizPhoto.class);
        intent.putExtra(KEY_PHOTO, photo);
        intent.putExtra(REF_ID, id);
        return intent;
    }
}
